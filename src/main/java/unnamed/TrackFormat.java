/*
 * Sample MIME type, profile and level that codecs are checked and scored against.
 */
package unnamed;

public class TrackFormat {
    public String sampleMimeType;
    // 0 when the format names no profile.
    public int profile;
    public int level;
}
