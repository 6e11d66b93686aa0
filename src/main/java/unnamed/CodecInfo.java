/*
 * Describes one codec by MIME type and the highest level it reaches per profile, to decide whether
 * a track format can play.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CodecInfo {
    public String mimeType;
    // Each supported profile with the highest level the codec reaches in it.
    public final Map<Integer, Integer> maxLevels = new HashMap<>();

    // A format without a profile is supported. Otherwise the profile must be listed and, when
    // checkLevel is set, its highest level must reach the format's level.
    public boolean isFormatSupported(TrackFormat format, boolean checkLevel) {
        if (format.profile == 0) {
            return true;
        }
        Integer maxLevel = maxLevels.get(format.profile);
        // E.g. profile 1 capped at level 256 against format level 512 gives false with checkLevel
        // and true without; an unlisted profile gives false.
        return maxLevel != null && (!checkLevel || maxLevel >= format.level);
    }
}
