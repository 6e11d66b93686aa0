/*
 * Handles a method call and answers through MethodResult; package lookup or I/O failures reach its
 * caller.
 */
package unnamed;

import android.content.pm.PackageManager;

import java.io.IOException;

public interface PlatformMethodHandler {
    void onMethodCall(MultiPurposeCall call, MethodResult result) throws PackageManager.NameNotFoundException, IOException;
}
