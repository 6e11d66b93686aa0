/*
 * Empty value a kind-14 handler passes to PlayerListener.onParametersChanged.
 */
package unnamed;

public class PlaybackParams {
}
