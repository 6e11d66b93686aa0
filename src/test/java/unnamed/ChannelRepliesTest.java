/*
 * Checks how MultiChannelHandler turns channel messages and replies into effects for several
 * kinds: kind 0 removing strong references or logging their failures, kinds 21 and 40 turning
 * replies into CallResults, kind 18 passing key-event replies on, and kinds 8 and 9 supplying
 * their payload. Replies that a handler sends land in the replies list through a MultiPurposeCall
 * wrapping a ChannelReply.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChannelRepliesTest {
    private final List<Object> replies = new ArrayList<>();
    /**
     * The method reference needs the ChannelReply cast as its target type, since payload is a
     * plain Object; reply then forwards each reply into the list.
     */
    private final MultiPurposeCall channel = new MultiPurposeCall((ChannelReply) replies::add, 0);

    /**
     * Builds the host, registrar and manager chain that a kind-0 handler walks; a null manager
     * ends the chain early.
     */
    private static InstanceManagerHost host(InstanceManager manager) {
        InstanceManagerHost host = new InstanceManagerHost();
        host.registrar = new ProxyApiRegistrar();
        host.registrar.instanceManager = manager;
        return host;
    }

    @Test
    public void removeStrongReferenceDropsTheInstance() {
        InstanceManager manager = new InstanceManager();
        manager.instances.put(7L, "web view");
        // The message is a one-element list holding the identifier; success is replied as a list
        // wrapping null.
        new MultiChannelHandler(0, host(manager)).onMessage(Collections.singletonList(7L), channel);
        assertTrue(manager.instances.isEmpty());
        assertEquals(Collections.singletonList(Collections.singletonList(null)), replies);
    }

    @Test
    public void removeStrongReferenceFailuresAreReplied() {
        // With a null manager the removal throws NullPointerException inside the handler, which
        // replies it as an error list instead of throwing.
        new MultiChannelHandler(0, host(null)).onMessage(Collections.singletonList(7L), channel);
        InstanceManager refusing = new InstanceManager() {
            @Override
            public Object remove(long identifier, RemovalCallback callback) {
                throw new ChannelError("gone", "no such instance", "7");
            }
        };
        new MultiChannelHandler(0, host(refusing)).onMessage(Collections.singletonList(7L), channel);

        // A caught exception other than ChannelError is replied as its simple class name, its
        // toString, and a "Cause: ..., Stacktrace: ..." text.
        List error = (List) replies.get(0);
        assertEquals(3, error.size());
        assertEquals("NullPointerException", error.get(0));
        assertTrue(((String) error.get(1)).startsWith("java.lang.NullPointerException"));
        assertTrue(((String) error.get(2)).startsWith("Cause: null, Stacktrace: java.lang.NullPointerException"));
        // A ChannelError is replied as its own code, message and details, in that order.
        assertEquals(Arrays.asList("gone", "no such instance", "7"), replies.get(1));
        // A null identifier is not caught: the NullPointerException reaches the caller and no
        // third reply is sent.
        assertThrows(NullPointerException.class, () -> new MultiChannelHandler(0, host(new InstanceManager()))
                .onMessage(Collections.singletonList(null), channel));
        assertEquals(2, replies.size());
    }

    @Test
    public void newInstanceRepliesGiveOneResultEach() {
        List<CallResult> results = new ArrayList<>();
        // Kind 21 reports into the ResultCallback; each reply gives exactly one CallResult.
        MultiChannelHandler handler = new MultiChannelHandler(21, (ResultCallback) results::add);
        handler.reply(Collections.singletonList(null));
        handler.reply(Arrays.asList("code", "message", "details"));
        handler.reply(null);
        new MultiChannelHandler(40, (ResultCallback) results::add).reply("not a list");

        // A one-element list maps to success with UnitValue, a three-element list to a
        // ChannelError built from it, and null or a non-list to a channel-error naming the
        // channel, which differs between kinds 21 and 40.
        assertEquals(4, results.size());
        assertSame(UnitValue.INSTANCE, results.get(0).value);
        ChannelError error = (ChannelError) ((FailureResult) results.get(1).value).exception;
        assertEquals(Arrays.asList("code", "message", "details"), Arrays.asList(error.code, error.message, error.details));
        error = (ChannelError) ((FailureResult) results.get(2).value).exception;
        assertEquals("channel-error", error.code);
        assertTrue(error.message.contains("'dev.flutter.pigeon.webview_flutter_android.AndroidMessage.pigeon_newInstance'"));
        error = (ChannelError) ((FailureResult) results.get(3).value).exception;
        assertTrue(error.message.contains("'dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.pigeon_newInstance'"));
    }

    @Test
    public void strongReferenceFailuresAreLoggedWithTheIdentifier() {
        // Kind 0 with a StrongReferenceTask does not reply; it only logs failures under
        // PigeonProxyApiRegistrar.
        StrongReferenceTask task = new StrongReferenceTask();
        task.identifier = 42;
        MultiChannelHandler handler = new MultiChannelHandler(0, task);
        handler.reply(Collections.emptyList());
        // An empty list counts as success, so nothing is logged.
        assertTrue(ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").isEmpty());
        handler.reply(Arrays.asList("code", "message", null));
        handler.reply(null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PigeonProxyApiRegistrar");
        // An error list and a null reply each log once, both naming the task's identifier, 42.
        assertEquals(2, logs.size());
        for (ShadowLog.LogItem log : logs) {
            assertEquals("Failed to remove Dart strong reference with identifier: 42", log.msg);
        }
    }

    @Test
    public void keyEventRepliesReachTheResponder() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        // Kind 18 wraps a kind-0 handler around the responder; the JSON handled flag is passed on,
        // and a null or missing flag gives false.
        MultiChannelHandler handler = new MultiChannelHandler(18, new MultiChannelHandler(0, (KeyEventResponder) handled::add));
        handler.reply(new JSONObject("{\"handled\":true}"));
        handler.reply(null);
        handler.reply(new JSONObject("{}"));
        assertEquals(Arrays.asList(true, false, false), handled);
        // Exactly one of the three replies leaves a KeyEventChannel log entry.
        assertEquals(1, ShadowLog.getLogsForTag("KeyEventChannel").size());
    }

    @Test
    public void getGivesThePayloadOfItsKind() {
        SuppliedInstance instance = new SuppliedInstance();
        MultiChannelHandler inner = new MultiChannelHandler(0, null);
        // get returns the payload unchanged for kinds 8 and 9, whether it is a plain object or
        // another handler.
        assertSame(instance, new MultiChannelHandler(8, instance).get());
        assertSame(inner, new MultiChannelHandler(9, inner).get());
    }
}
