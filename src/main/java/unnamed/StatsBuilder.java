/*
 * Mutable stats fields that kind-3, kind-4 and load-data handlers update.
 */
package unnamed;

public class StatsBuilder {
    public long x;
    public long y;
    public TrackInfo trackInfo;
    public int dataType;
}
