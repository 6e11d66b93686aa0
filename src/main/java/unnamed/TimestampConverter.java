/*
 * Maps a microsecond time to a target time; MultiChannelHandler yields sample indexes.
 */
package unnamed;

public interface TimestampConverter {
    long toTargetTime(long timeUs);
}
