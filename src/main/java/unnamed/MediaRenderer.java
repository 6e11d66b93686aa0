/*
 * Record of a renderer's source, the Handler it uses and the PlayerComponent it outputs to;
 * MultiPurposeCall builds four of these.
 */
package unnamed;

import android.os.Handler;

public class MediaRenderer {
    public final Object source;
    public final Handler handler;
    public final PlayerComponent output;

    public MediaRenderer(Object source, Handler handler, PlayerComponent output) {
        this.source = source;
        this.handler = handler;
        this.output = output;
    }
}
