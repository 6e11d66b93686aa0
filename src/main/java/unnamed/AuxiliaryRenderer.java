/*
 * A MediaRenderer with no handler or output that keeps its whole RendererConfig.
 */
package unnamed;

public class AuxiliaryRenderer extends MediaRenderer {
    public final RendererConfig config;

    public AuxiliaryRenderer(RendererConfig config) {
        super(config.source, null, null);
        this.config = config;
    }
}
