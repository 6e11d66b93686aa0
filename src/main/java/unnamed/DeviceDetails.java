/*
 * Empty value handed to PlayerListener.onDeviceChanged by a kind-12 handler.
 */
package unnamed;

public class DeviceDetails {
}
