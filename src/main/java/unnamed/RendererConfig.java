/*
 * Holds the source that every renderer built by a kind-11 handler shares.
 */
package unnamed;

public class RendererConfig {
    public Object source;
}
