/*
 * Pairs a provider authority with its named root folders, in the form FileProvider.getPathStrategy
 * returns.
 */
package unnamed;

import java.io.File;
import java.util.Map;

public class RootPathStrategy {
    public final String authority;
    // Each root's name with its canonical folder.
    public final Map<String, File> roots;

    public RootPathStrategy(String authority, Map<String, File> roots) {
        this.authority = authority;
        this.roots = roots;
    }
}
