/*
 * Multi-role object: the tests use it as an incoming method call, as a reply forwarder and as a
 * renderer factory. None of its methods reads kind; each just treats payload in its own way, so
 * the caller must pick the role that fits the payload.
 */
package unnamed;

import android.os.Handler;

import java.util.Map;

/**
 * Like MultiChannelHandler, kind decides what payload is. As a method call the payload is the
 * method name and arguments holds its arguments map; as a reply the payload is the ChannelReply
 * that the reply is handed on to; kind 11 builds the default renderer set from its source payload.
 */
public final class MultiPurposeCall implements ChannelReply, RendererSetFactory {
    public final int kind;
    public final Object payload;
    public Map arguments;

    public MultiPurposeCall(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    public Object argument(String key) {
        // Null when no arguments map was set, as for a reply wrapper; a key missing from the map
        // also gives null.
        return arguments == null ? null : arguments.get(key);
    }

    /**
     * Works only when payload is a ChannelReply; any other payload makes the cast throw
     * ClassCastException.
     */
    @Override
    public void reply(Object o) {
        ((ChannelReply) payload).reply(o);
    }

    @Override
    public MediaRenderer[] createRenderers(Handler handler, PlayerComponent videoListener, PlayerComponent audioListener, PlayerComponent textOutput, PlayerComponent metadataOutput) {
        // All four share payload as source and the same handler, differing only in output, in
        // video, audio, text, metadata order.
        return new MediaRenderer[]{
                new MediaRenderer(payload, handler, videoListener),
                new MediaRenderer(payload, handler, audioListener),
                new MediaRenderer(payload, handler, textOutput),
                new MediaRenderer(payload, handler, metadataOutput)};
    }
}
