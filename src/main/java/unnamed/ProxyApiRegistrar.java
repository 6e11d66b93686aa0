/*
 * Gives a kind-0 handler access to the InstanceManager via InstanceManagerHost.
 */
package unnamed;

public class ProxyApiRegistrar {
    public InstanceManager instanceManager;
}
