/*
 * Rates an object with an int score; MultiChannelHandler scores codecs this way.
 */
package unnamed;

public interface CodecScoreProvider {
    int score(Object o);
}
