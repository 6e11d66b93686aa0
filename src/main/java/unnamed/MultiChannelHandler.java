/*
 * Implements many single-method callback interfaces in one class, where an integer kind and an
 * untyped payload fixed at construction decide what each call does. The invoke method pushes stats
 * updates into a StatsBuilder or state changes into a PlayerListener. The reply method turns
 * channel replies into success or FailureResult values for callbacks, and onMessage removes an
 * instance and replies with a result list. The onMethodCall method serves app-install and
 * build-number calls for MainActivity. Every method casts payload to the type its use implies, so
 * a kind paired with the wrong payload fails with ClassCastException at call time.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.beamsolution.timecapsule.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiChannelHandler implements ChannelReply, RendererSetFactory, ValueSupplier, TimestampConverter, ChannelMessageHandler, PlatformMethodHandler, CodecScoreProvider, ListenerEvent {
    /**
     * Chooses the branch in invoke, get and reply; a kind with no case of its own falls into that
     * method's default branch.
     */
    public final int kind;
    /**
     * Untyped data the chosen branch casts and uses; its type must match what the kind expects.
     */
    public final Object payload;
    /**
     * The general constructor: the caller must pair kind with a payload of the type the matching
     * branch casts to.
     */
    public MultiChannelHandler(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Always builds kind 6, so invoke copies loadData.dataType; eventTime, loadInfo, error and
     * wasCanceled are not kept.
     */
    public MultiChannelHandler(EventTimeInfo eventTime,LoadInfo loadInfo,LoadDataInfo loadData,IOException error,boolean wasCanceled) {
        this.kind=6;
        this.payload=loadData;
    }

    /**
     * The eventTime argument is not stored; only kind and payload survive.
     */
    public MultiChannelHandler(EventTimeInfo eventTime, Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Always builds kind 5, whose invoke branch only null-checks its argument; eventTime and value
     * are not stored.
     */
    public MultiChannelHandler(EventTimeInfo eventTime, Object payload, long value) {
        this.kind = 5;
        this.payload = payload;
    }

    @Override
    public void invoke(Object o) {
        // Kinds 3 to 6 expect a StatsBuilder argument; 10 to 14 and the default expect a
        // PlayerListener, and the default reads payload as a List.
        switch (kind) {
            case 3:
                {
                    CounterDelta delta = (CounterDelta) payload;
                    StatsBuilder stats = (StatsBuilder) o;
                    // Deltas accumulate across calls: x of 4 with an xDelta of 3 becomes 7.
                    stats.x += delta.xDelta;
                    stats.y += delta.yDelta;
                    return;
                }
            case 4:
                {
                    TrackInfo trackInfo = (TrackInfo) payload;
                    StatsBuilder stats = (StatsBuilder) o;
                    stats.trackInfo=trackInfo;
                    return;
                }
            case 5:
                {
                    StatsBuilder stats = (StatsBuilder) o;
                    // getClass serves only as a null check and throws NullPointerException when o
                    // is null; the stats are left unchanged.
                    stats.getClass();
                    return;
                }
            case 6:
                {
                    LoadDataInfo loadData = (LoadDataInfo) payload;
                    StatsBuilder stats = (StatsBuilder) o;
                    // Null-checks stats before the field write below.
                    stats.getClass();
                    stats.dataType=loadData.dataType;
                    return;
                }
            case 10:
                {
                    PlayerState state = (PlayerState) payload;
                    PlayerListener listener = (PlayerListener) o;
                    listener.onStateChanged(state);
                    return;
                }
            case 11:
                {
                    AttributesInfo attributes = (AttributesInfo) payload;
                    PlayerListener listener = (PlayerListener) o;
                    listener.onAttributesChanged(attributes);
                    return;
                }
            case 12:
                {
                    DeviceDetails device = (DeviceDetails) payload;
                    PlayerListener listener = (PlayerListener) o;
                    listener.onDeviceChanged(device);
                    return;
                }
            case 13:
                {
                    PlayerComponent component = (PlayerComponent) payload;
                    PlayerListener listener = (PlayerListener) o;
                    // Reads the state from the component's player when the event is delivered, not
                    // a value captured at construction.
                    listener.onStateChanged(component.player.state);
                    return;
                }
            case 14:
                {
                    PlaybackParams params = (PlaybackParams) payload;
                    PlayerListener listener = (PlayerListener) o;
                    listener.onParametersChanged(params);
                    return;
                }
            default:
                {
                    // Kinds without their own case, such as 15, land here, so their payload must
                    // be a List.
                    List items = (List) payload;
                    PlayerListener listener = (PlayerListener) o;
                    listener.onItemsChanged(items);
                    return;
                }
        }
    }

    @Override
    public MediaRenderer[] createRenderers(Handler handler, PlayerComponent videoListener, PlayerComponent audioListener, PlayerComponent textOutput, PlayerComponent metadataOutput) {
        // Only payload is used; kind is not consulted here.
        RendererConfig config = (RendererConfig) payload;

        // Builds the default renderer set through a MultiPurposeCall of kind 11 wrapping
        // config.source.
        MediaRenderer[] renderers = new MultiPurposeCall(config.source, 11).createRenderers(handler, videoListener, audioListener, textOutput, metadataOutput);

        // Append one extra renderer to the default set
        renderers= Arrays.copyOf(renderers, renderers.length + 1);
        // After copyOf the new last slot holds null until filled: four default renderers become an
        // array of five, with the AuxiliaryRenderer at index 4.
        renderers[renderers.length - 1] = new AuxiliaryRenderer(config);
        return renderers;
    }

    @Override
    public void onMessage(Object message, MultiPurposeCall reply) {
        // The host supplies the registrar whose instance manager holds the instance to remove.
        InstanceManagerHost host = (InstanceManagerHost) payload;
        // The message must be a non-null List whose first element is a Long identifier; a failure
        // here happens outside the try below, so it throws to the caller instead of being sent as
        // a reply.
        message.getClass();
        Object obj = ((List) message).get(0);
        obj.getClass();
        long identifier = (Long) obj;

        List wrapped;
        // Only the removal and the wrapping are guarded, so any failure during removal becomes an
        // error reply rather than an exception.
        try {
            InstanceManager manager = host.registrar.instanceManager;
            RemovalCallback callback = new RemovalCallback(host);
            manager.remove(identifier, callback);
         // Success reply built from a null result.
         wrapped = ResultLists.wrapResult(null);
        } catch (Throwable exception) {
            // A ChannelError yields code, message and details. Any other Throwable, including
            // Errors, yields the simple class name, toString, and a text with the cause and stack
            // trace.
            wrapped = exception instanceof ChannelError
                    ? Lists.listOf(new Object[]{((ChannelError) exception).code, ((ChannelError) exception).message, ((ChannelError) exception).details})
                    : Lists.listOf(new String[]{
                    exception.getClass().getSimpleName(),
                    exception.toString(),
                    Strings.concatParts("Cause: ", exception.getCause(), ", Stacktrace: ", Log.getStackTraceString(exception))});
        }

        // Exactly one reply is sent, on success or failure.
        reply.reply(wrapped);
    }

    @Override
    public int score(Object o) {
        // Returns 1 only when the codec's MIME type equals the format's sample MIME type or its
        // alternative and the codec supports the format; otherwise 0.
        TrackFormat format = (TrackFormat) payload;
        CodecInfo codecInfo = (CodecInfo) o;
        // A codec whose MIME type matches neither scores 0 without checking format support.
        if (!codecInfo.mimeType.equals(format.sampleMimeType) && !codecInfo.mimeType.equals(CodecUtil.alternativeMimeType(format))) {
            return 0;
        }
        return codecInfo.isFormatSupported(format, false) ? 1 : 0;
    }

    @Override
    public long toTargetTime(long timeUs) {
        StreamMetadata metadata = (StreamMetadata) payload;
        // Converts microseconds to a sample index: 500000 us at 44100 Hz gives 22050. Negative
        // results clamp to 0, and times past the end clamp to totalSamples minus 1.
        return MathUtil.constrain((timeUs * metadata.sampleRate) / 1_000_000L, 0L, metadata.totalSamples - 1L);
    }

    @Override
    public Object get() {
        // Both branches return payload itself; the casts only check its type, with kind 8
        // expecting a SuppliedInstance and every other kind a MultiChannelHandler.
        switch (kind) {
            case 8:
                return (SuppliedInstance) payload;
            default:
                return (MultiChannelHandler) payload;
        }
    }

    @Override
    public void reply(Object o) {
        // Success value handed to callbacks when the reply carries no error.
        UnitValue unit = UnitValue.INSTANCE;
        switch (kind) {
            // Reply to a strong-reference removal; there is no callback to notify, so failures are
            // only logged with the identifier.
            case 0:
                {
                    StrongReferenceTask task = (StrongReferenceTask) payload;
                    long identifier = task.identifier;

                    // A List of more than one element is the error form code, message, details; a
                    // List of zero or one element means success and nothing is logged.
                    if (o instanceof List) {
                        List list = (List) o;
                        if (list.size() > 1) {
                            String code = (String) list.get(0);
                            // getClass rejects a null code or message with NullPointerException;
                            // details at index 2 may be null.
                            code.getClass();
                            String message = (String) list.get(1);
                            message.getClass();

                            new FailureResult(new ChannelError(code, message, (String) list.get(2)));
                            Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier);
                        }
                    } else {
                        // A non-List reply, including null, means the channel could not be
                        // reached.
                        new FailureResult(new ChannelError(
                                "channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.",
                                ""));
                        Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier);
                    }
                    return;
                }
            // Reply to a key event. The payload is another MultiChannelHandler whose own payload
            // is the responder.
            case 18:
                {
                    MultiChannelHandler handler = (MultiChannelHandler) payload;
                    // Stays false when o is null or the JSON cannot be read.
                    boolean handled = false;

                    if (o != null) {
                        try {
                            // getBoolean throws JSONException when the key is missing or not a
                            // boolean; the catch below logs it and handled stays false.
                            handled = ((JSONObject) o).getBoolean("handled");
                        } catch (JSONException e) {
                            Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
                        }
                    }

                    // The responder is answered on every path, even after a decode failure.
                    KeyEventResponder responder = (KeyEventResponder) handler.payload;
                    responder.respond(handled);
                    return;
                }
            // Reply to an instance-creation message: the callback gets exactly one CallResult
            // wrapping either unit or a FailureResult.
            case 21:
                {
                    ResultCallback callback = (ResultCallback) payload;
                    Object wrapped = unit;

                    // Same error form as kind 0: a List of more than one element carries code,
                    // message and details.
                    if (o instanceof List) {
                        List list = (List) o;
                        if (list.size() > 1) {
                            String code = (String) list.get(0);
                            code.getClass();
                            String message = (String) list.get(1);
                            message.getClass();
                            wrapped = new FailureResult(new ChannelError(code, message, (String) list.get(2)));
                        }
                    } else {
                        wrapped = new FailureResult(new ChannelError(
                                "channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.AndroidMessage.pigeon_newInstance'.",
                                ""));
                    }
                    callback.onResult(new CallResult(wrapped));
                    return;
                }
            // Same unpacking as kind 21; only the channel named in the error differs.
            case 22:
                {
                    ResultCallback callback = (ResultCallback) payload;
                    Object wrapped = unit;

                    if (o instanceof List) {
                        List list = (List) o;
                        if (list.size() > 1) {
                            String code = (String) list.get(0);
                            code.getClass();
                            String message = (String) list.get(1);
                            message.getClass();
                            wrapped = new FailureResult(new ChannelError(code, message, (String) list.get(2)));
                        }
                    } else {
                        wrapped = new FailureResult(new ChannelError(
                                "channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.Certificate.pigeon_newInstance'.",
                                ""));
                    }
                    callback.onResult(new CallResult(wrapped));
                    return;
                }
            // Same unpacking as kind 21, for another channel.
            case 23:
                {
                    ResultCallback callback = (ResultCallback) payload;
                    Object wrapped = unit;

                    if (o instanceof List) {
                        List list = (List) o;
                        if (list.size() > 1) {
                            String code = (String) list.get(0);
                            code.getClass();
                            String message = (String) list.get(1);
                            message.getClass();
                            wrapped = new FailureResult(new ChannelError(code, message, (String) list.get(2)));
                        }
                    } else {
                        wrapped = new FailureResult(new ChannelError(
                                "channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.pigeon_newInstance'.",
                                ""));
                    }
                    callback.onResult(new CallResult(wrapped));
                    return;
                }
            // Same unpacking as kind 21, for another channel.
            case 24:
                {
                    ResultCallback callback = (ResultCallback) payload;
                    Object wrapped = unit;

                    if (o instanceof List) {
                        List list = (List) o;
                        if (list.size() > 1) {
                            String code = (String) list.get(0);
                            code.getClass();
                            String message = (String) list.get(1);
                            message.getClass();
                            wrapped = new FailureResult(new ChannelError(code, message, (String) list.get(2)));
                        }
                    } else {
                        wrapped = new FailureResult(new ChannelError(
                                "channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ConsoleMessage.pigeon_newInstance'.",
                                ""));
                    }
                    callback.onResult(new CallResult(wrapped));
                    return;
                }
            // Same unpacking as kind 21, for another channel.
            case 25:
                {
                    ResultCallback callback = (ResultCallback) payload;
                    Object wrapped = unit;

                    if (o instanceof List) {
                        List list = (List) o;
                        if (list.size() > 1) {
                            String code = (String) list.get(0);
                            code.getClass();
                            String message = (String) list.get(1);
                            message.getClass();
                            wrapped = new FailureResult(new ChannelError(code, message, (String) list.get(2)));
                        }
                    } else {
                        wrapped = new FailureResult(new ChannelError(
                                "channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CookieManager.pigeon_newInstance'.",
                                ""));
                    }
                    callback.onResult(new CallResult(wrapped));
                    return;
                }
            // Same unpacking as kind 21, for another channel.
            case 26:
                {
                    ResultCallback callback = (ResultCallback) payload;
                    Object wrapped = unit;

                    if (o instanceof List) {
                        List list = (List) o;
                        if (list.size() > 1) {
                            String code = (String) list.get(0);
                            code.getClass();
                            String message = (String) list.get(1);
                            message.getClass();
                            wrapped = new FailureResult(new ChannelError(code, message, (String) list.get(2)));
                        }
                    } else {
                        wrapped = new FailureResult(new ChannelError(
                                "channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CustomViewCallback.pigeon_newInstance'.",
                                ""));
                    }
                    callback.onResult(new CallResult(wrapped));
                    return;
                }
            // Same unpacking as kind 21, for another channel.
            case 28:
                {
                    ResultCallback callback = (ResultCallback) payload;
                    Object wrapped = unit;

                    if (o instanceof List) {
                        List list = (List) o;
                        if (list.size() > 1) {
                            String code = (String) list.get(0);
                            code.getClass();
                            String message = (String) list.get(1);
                            message.getClass();
                            wrapped = new FailureResult(new ChannelError(code, message, (String) list.get(2)));
                        }
                    } else {
                        wrapped = new FailureResult(new ChannelError(
                                "channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FileChooserParams.pigeon_newInstance'.",
                                ""));
                    }
                    callback.onResult(new CallResult(wrapped));
                    return;
                }
            // Every kind without its own case, such as 27, uses this branch's channel name in the
            // error.
            default:
                {
                    ResultCallback callback = (ResultCallback) payload;
                    Object wrapped = unit;

                    if (o instanceof List) {
                        List list = (List) o;
                        if (list.size() > 1) {
                            String code = (String) list.get(0);
                            code.getClass();
                            String message = (String) list.get(1);
                            message.getClass();
                            wrapped = new FailureResult(new ChannelError(code, message, (String) list.get(2)));
                        }
                    } else {
                        wrapped = new FailureResult(new ChannelError(
                                "channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.pigeon_newInstance'.",
                                ""));
                    }
                    callback.onResult(new CallResult(wrapped));
                    return;
                }
        }


    }

    @Override
    public void onMethodCall(MultiPurposeCall call, MethodResult result) throws PackageManager.NameNotFoundException, IOException {
        // Payload is the activity used for package and settings access; call.payload carries the
        // method name.
        MainActivity main = (MainActivity) payload;
        String method = (String) call.payload;
        if ("canInstall".equals(method)) {
            // Below API 26 there is no per-app install permission to check, so true is returned;
            // from API 26 the answer is canRequestPackageInstalls.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !main.getPackageManager().canRequestPackageInstalls()) {
                result.success(false);
            } else {
                result.success(true);
            }
        } else if ("allowInstalls".equals(method)) {
            // Opens the unknown-sources settings page for this package.
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + main.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            main.startActivity(intent);
            // Returns as soon as the page is launched, not when the user comes back, so callers
            // must ask canInstall again to learn the outcome.
            result.success(null);
        } else if ("install".equals(method)) {
            // A missing path leaves file null, which the check below sends to the bad_path error.
            String arg = (String)call.argument("path");
            File file = arg != null ? new File(arg) : null;
            File folder = new File(main.getCacheDir(), "update");
            // The trailing separator keeps the prefix check at a folder boundary: a file in
            // cache/update2 does not start with cache/update plus the separator.
            String folderPath = folder.getCanonicalPath() + File.separator;

            // Check if file is in a specific folder
            if (file != null && file.getCanonicalPath().startsWith(folderPath) && file.isFile()) {
                // Use FileProvider with unique authority
                String authority = main.getPackageName() + ".fileprovider";
                // Looks up the FileProvider roots configured for the "<package>.fileprovider"
                // authority.
                RootPathStrategy pathStrategy = FileProvider.getPathStrategy(main, authority , 0);

                // Get canonical path of the file
                String canonicalPath = null;
                // If the path cannot be resolved, PathErrors.failForFile reports it and the method
                // returns.
                try {
                    canonicalPath = file.getCanonicalPath();
                } catch (IOException e) {
                    PathErrors.failForFile(file, "Failed to resolve canonical path for ");
                    return;
                }

                // Pick the most specific configured root that contains the file
                Map.Entry<String, File> root = null;
                // Keeps the longest root that is a prefix ending at a "/" boundary: with roots
                // /d/cache and /d/cache/update, the file /d/cache/update/a.apk picks
                // /d/cache/update.
                for (Map.Entry<String, File> candidate : pathStrategy.roots.entrySet()) {
                    String rootPath = candidate.getValue().getPath();
                    if (FileProvider.removeTrailingSlash(canonicalPath).startsWith(FileProvider.removeTrailingSlash(rootPath).concat("/"))
                            && (root == null || rootPath.length() > root.getValue().getPath().length())) {
                        root = candidate;
                    }
                }
                // No configured root contains the file, so Errors.fail is called and the method
                // returns.
                if (root == null) {
                    Errors.fail(Strings.concat("Failed to find configured root that contains ", canonicalPath));
                    return;
                }

                // Build the content URI from the matching root
                String rootPath = root.getValue().getPath();
                // Skips the separator after the root when the root lacks a trailing slash: root
                // /d/cache/update and file /d/cache/update/a.apk give a.apk.
                String relativePath = rootPath.endsWith("/")
                        ? canonicalPath.substring(rootPath.length())
                        : canonicalPath.substring(rootPath.length() + 1);
                // The root name is fully encoded, while the relative path keeps its "/"
                // separators: name updates and path sub dir/a.apk give updates/sub%20dir/a.apk.
                String contentPath = Uri.encode(root.getKey()) + "/" + Uri.encode(relativePath, "/");

                // encodedPath takes the string as already encoded, so it is not escaped a second
                // time.
                Uri apkURI = new Uri.Builder()
                        .scheme("content")
                        .authority(pathStrategy.authority)
                        .encodedPath(contentPath)
                        .build();

                // ACTION_VIEW with the APK MIME type hands the file to the package installer.
                Intent intent = new Intent(Intent.ACTION_VIEW);

                // Set data and type
                intent.setDataAndType(apkURI, "application/vnd.android.package-archive");

                // Set flags
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The read grant lets the installer open the content URI, and NEW_TASK allows
                // starting the activity with a new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                main.startActivity(intent);

                // Success means the installer was launched, not that installation finished.
                result.success(null);

            } else {
                // No path given, or the file is not in the update folder or not a regular file
                result.error("bad_path", "the file is not in the update folder", null);
            }
        } else if ("buildNumber".equals(method)) {
            // A NameNotFoundException from this lookup propagates out of onMethodCall, as its
            // signature declares.
            PackageInfo pinfo = main.getPackageManager().getPackageInfo(main.getPackageName(), 0);

            // From API 28 the long version code is returned; older releases widen the int
            // versionCode, so the caller always receives a long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                result.success(pinfo.getLongVersionCode());
            else
                result.success((long)pinfo.versionCode);
        } else {
            // Any other method name is reported as not implemented.
            result.notImplemented();
        }


    }
}
