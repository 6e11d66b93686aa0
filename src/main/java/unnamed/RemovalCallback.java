/*
 * Carries the InstanceManagerHost along with a removal into InstanceManager.remove.
 */
package unnamed;

public class RemovalCallback {
    public final InstanceManagerHost host;

    public RemovalCallback(InstanceManagerHost host) {
        this.host = host;
    }
}
