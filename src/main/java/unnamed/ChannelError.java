/*
 * Unchecked error carrying a channel error code, message and details; the message also becomes the
 * exception's own message.
 */
package unnamed;

public class ChannelError extends RuntimeException {
    public final String code;
    public final String message;
    public final String details;

    public ChannelError(String code, String message, String details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
