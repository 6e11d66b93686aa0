/*
 * Single-method sink that accepts a reply value sent back over a channel.
 */
package unnamed;

public interface ChannelReply {
    void reply(Object o);
}
