/*
 * Maps a track's sample MIME type to a fallback type that decoders of the base format accept.
 */
package unnamed;

public final class CodecUtil {
    private CodecUtil() {
    }

    // The MIME type a decoder of the base format may also play, or null when there is none.
    public static String alternativeMimeType(TrackFormat format) {
        if ("video/dolby-vision".equals(format.sampleMimeType)) {
            return "video/hevc";
        }
        if ("audio/eac3-joc".equals(format.sampleMimeType)) {
            return "audio/eac3";
        }
        // Any other type gives null, and so does a null sampleMimeType, since equals is called on
        // the constant.
        return null;
    }
}
