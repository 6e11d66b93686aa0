/*
 * Receives one decoded channel message together with the call that takes its reply.
 */
package unnamed;

public interface ChannelMessageHandler {
    void onMessage(Object message, MultiPurposeCall reply);
}
