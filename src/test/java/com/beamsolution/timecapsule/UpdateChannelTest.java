/*
 * Runs the activity's update channel handler under Robolectric with fake method calls, collecting
 * every answer the MethodResult receives in order. Each test builds a fresh activity, sends one or
 * more calls through call(), and checks both the answer list and any intent the activity started.
 * Together the tests pin canInstall, allowInstalls, install and buildNumber, the bad_path refusals
 * and the not-implemented fallback.
 */
package com.beamsolution.timecapsule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MethodResult;
import unnamed.MultiPurposeCall;

@RunWith(RobolectricTestRunner.class)
public class UpdateChannelTest {
    private MainActivity activity;
    private final List<Object> answers = new ArrayList<>();
    /**
     * Each outcome becomes one list entry: a success value as is, so null stays null, an error as
     * "error " plus its code, or the word notImplemented.
     */
    private final MethodResult result = new MethodResult() {
        @Override
        public void success(Object value) {
            answers.add(value);
        }

        @Override
        public void error(String code, String message, Object details) {
            answers.add("error " + code);
        }

        @Override
        public void notImplemented() {
            answers.add("notImplemented");
        }
    };

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void call(String method, String path) throws Exception {
        // Kind 0 with the method name as payload; arguments stay null unless a path is given, so
        // argument("path") then gives null.
        MultiPurposeCall call = new MultiPurposeCall(method, 0);
        if (path != null) {
            call.arguments = Collections.singletonMap("path", path);
        }
        activity.updateChannel.onMethodCall(call, result);
    }

    /**
     * Creates an empty file under the cache folder, parent folders first, so install has a real
     * target; an existing file is left as it is.
     */
    private File cacheFile(String path) throws Exception {
        File file = new File(activity.getCacheDir(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    @Test
    public void canInstallFollowsThePermission() throws Exception {
        call("canInstall", null);
        // The first answer comes before the shadow grants the install permission, so the expected
        // order is false then true.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        call("canInstall", null);
        assertEquals(Arrays.asList(false, true), answers);
    }

    @Test
    public void allowInstallsOpensTheSettingsOfThisPackage() throws Exception {
        call("allowInstalls", null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, intent.getAction());
        // The data URI names this app's own package, so the settings screen opens on its entry.
        assertEquals("package:com.beamsolution.timecapsule", intent.getDataString());
        assertEquals(Collections.singletonList(null), answers);
    }

    @Test
    public void installViewsTheApkThroughTheFileProvider() throws Exception {
        call("install", cacheFile("update/a.apk").getPath());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The cache file comes back as a content URI of the app's file provider, with update as
        // the first segment after the authority.
        assertEquals("content://com.beamsolution.timecapsule.fileprovider/update/a.apk", intent.getDataString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // Exactly these two flags: read access for the receiving installer, and a new task.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        assertEquals(Collections.singletonList(null), answers);
    }

    @Test
    public void installRefusesPathsOutsideTheUpdateFolder() throws Exception {
        // Three refusals: no path, a sibling folder whose name merely starts with update, and the
        // update folder itself rather than a file inside it; none starts an activity.
        call("install", null);
        call("install", cacheFile("update2/a.apk").getPath());
        call("install", cacheFile("update/a.apk").getParent());
        assertEquals(Collections.nCopies(3, "error bad_path"), answers);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void buildNumberIsTheManifestVersionCode() throws Exception {
        call("buildNumber", null);
        // The version code is answered as a Long, 1L, not as an Integer.
        assertEquals(Collections.singletonList(1L), answers);
    }

    @Test
    public void otherMethodsAreNotImplemented() throws Exception {
        // Any unknown method name, here restart, falls through to notImplemented.
        call("restart", null);
        assertEquals(Collections.singletonList("notImplemented"), answers);
    }
}
