/*
 * Empty value handed to PlayerListener.onAttributesChanged by a kind-11 handler.
 */
package unnamed;

public class AttributesInfo {
}
