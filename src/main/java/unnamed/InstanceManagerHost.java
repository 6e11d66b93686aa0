/*
 * Holds the registrar through which a kind-0 handler reaches the instance manager.
 */
package unnamed;

public class InstanceManagerHost {
    public ProxyApiRegistrar registrar;
}
