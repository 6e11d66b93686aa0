/*
 * Increments that a kind-3 MultiChannelHandler adds to a StatsBuilder's x and y.
 */
package unnamed;

public class CounterDelta {
    public long xDelta;
    public long yDelta;
}
