/*
 * Fails with the message followed directly by the file's path, with no separator.
 */
package unnamed;

import java.io.File;

public final class PathErrors {
    private PathErrors() {
    }

    public static void failForFile(File file, String message) {
        Errors.fail(message + file);
    }
}
