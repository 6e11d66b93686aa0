/*
 * Keeps instances by long identifier in a map; remove drops a single entry.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class InstanceManager {
    public final Map<Long, Object> instances = new HashMap<>();

    // Drops the instance kept under the identifier and returns it, or null when none was kept.
    public Object remove(long identifier, RemovalCallback callback) {
        // A missing identifier gives null and changes nothing; the long is boxed to match the Long
        // keys.
        return instances.remove(identifier);
    }
}
