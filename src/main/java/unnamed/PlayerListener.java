/*
 * Callbacks for player events; each method receives one changed value, and MultiChannelHandler
 * picks the method by kind.
 */
package unnamed;

import java.util.List;

public interface PlayerListener {
    void onStateChanged(PlayerState state);

    void onAttributesChanged(AttributesInfo attributes);

    void onDeviceChanged(DeviceDetails device);

    void onParametersChanged(PlaybackParams params);

    void onItemsChanged(List items);
}
