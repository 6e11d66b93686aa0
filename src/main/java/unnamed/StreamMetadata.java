/*
 * Sample rate and sample count used to turn microseconds into clamped sample indexes.
 */
package unnamed;

public class StreamMetadata {
    public int sampleRate;
    public long totalSamples;
}
