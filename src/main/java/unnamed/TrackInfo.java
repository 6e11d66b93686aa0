/*
 * Empty value a kind-4 handler stores into StatsBuilder.trackInfo.
 */
package unnamed;

public class TrackInfo {
}
