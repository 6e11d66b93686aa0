/*
 * Builds a renderer array from a handler and four outputs; each implementation decides the count
 * and order.
 */
package unnamed;

import android.os.Handler;

public interface RendererSetFactory {
    MediaRenderer[] createRenderers(Handler handler, PlayerComponent videoListener, PlayerComponent audioListener, PlayerComponent textOutput, PlayerComponent metadataOutput);
}
