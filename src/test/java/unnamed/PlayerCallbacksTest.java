/*
 * Drives MultiChannelHandler in its player roles: stats updates that invoke applies to a
 * StatsBuilder, listener events dispatched to PlayerListener methods, a renderer factory, codec
 * scoring and time-to-sample conversion. Several constructors choose the role by argument count
 * and kind, so each case shows which form it uses and what result that form yields.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerCallbacksTest {
    @Test
    public void statsEventsUpdateTheBuilder() {
        StatsBuilder stats = new StatsBuilder();
        stats.x = 1;
        stats.y = 2;
        CounterDelta delta = new CounterDelta();
        delta.xDelta = 3;
        delta.yDelta = 4;
        // Kind 3 adds the deltas: x becomes 1 + 3 = 4, and y becomes 2 + 4 = 6.
        new MultiChannelHandler(3, delta).invoke(stats);
        TrackInfo track = new TrackInfo();
        // Kind 4 stores the TrackInfo object itself in the builder.
        new MultiChannelHandler(4, track).invoke(stats);
        LoadDataInfo loadData = new LoadDataInfo();
        loadData.dataType = 2;
        // The five-argument form with a LoadDataInfo copies its dataType, 2, into the builder.
        new MultiChannelHandler(null, null, loadData, null, false).invoke(stats);

        assertEquals(4, stats.x);
        assertEquals(6, stats.y);
        assertSame(track, stats.trackInfo);
        assertEquals(2, stats.dataType);
        // The three-argument form with a Long payload throws NullPointerException on a null
        // target.
        assertThrows(NullPointerException.class, () -> new MultiChannelHandler(null, null, 5L).invoke(null));
    }

    @Test
    public void listenerEventsReachTheirMethod() {
        List<Object> calls = new ArrayList<>();
        PlayerListener listener = new PlayerListener() {
            public void onStateChanged(PlayerState state) {
                calls.add(state);
            }

            public void onAttributesChanged(AttributesInfo attributes) {
                calls.add(attributes);
            }

            public void onDeviceChanged(DeviceDetails device) {
                calls.add(device);
            }

            public void onParametersChanged(PlaybackParams params) {
                calls.add(params);
            }

            public void onItemsChanged(List items) {
                calls.add(items);
            }
        };
        PlayerState state = new PlayerState();
        AttributesInfo attributes = new AttributesInfo();
        DeviceDetails device = new DeviceDetails();
        PlaybackParams params = new PlaybackParams();
        PlayerComponent component = new PlayerComponent();
        component.player = new Player();
        component.player.state = new PlayerState();
        List<Object> items = Arrays.asList("a", "b");
        // Kinds 10, 11, 12 and 14 hand the payload straight to onStateChanged,
        // onAttributesChanged, onDeviceChanged and onParametersChanged.
        new MultiChannelHandler(10, state).invoke(listener);
        new MultiChannelHandler(11, attributes).invoke(listener);
        new MultiChannelHandler(12, device).invoke(listener);
        new MultiChannelHandler(14, params).invoke(listener);
        // Kind 13 does not pass the component on but reads component.player.state and reports
        // that.
        new MultiChannelHandler(13, component).invoke(listener);
        // The three-argument form with kind 15 reports its list through onItemsChanged.
        new MultiChannelHandler(null, items, 15).invoke(listener);

        // Calls are recorded in send order, which is why params comes before the component's
        // state.
        assertEquals(Arrays.asList(state, attributes, device, params, component.player.state, items), calls);
    }

    @Test
    public void renderersAreTheDefaultSetThenTheAuxiliaryOne() {
        RendererConfig config = new RendererConfig();
        config.source = "context";
        Handler handler = new Handler(Looper.getMainLooper());
        PlayerComponent[] outputs = {new PlayerComponent(), new PlayerComponent(), new PlayerComponent(), new PlayerComponent()};
        // Kind 11 with a RendererConfig builds the default four from config.source, then one
        // AuxiliaryRenderer.
        MediaRenderer[] renderers = new MultiChannelHandler(11, config).createRenderers(handler, outputs[0], outputs[1], outputs[2], outputs[3]);

        assertEquals(5, renderers.length);
        // Each default renderer gets source "context", the shared handler and the matching output,
        // in video, audio, text, metadata order.
        for (int i = 0; i < 4; i++) {
            assertArrayEquals(new Object[]{"context", handler, outputs[i]},
                    new Object[]{renderers[i].source, renderers[i].handler, renderers[i].output});
        }
        // The fifth entry keeps the very same config object.
        assertSame(config, ((AuxiliaryRenderer) renderers[4]).config);
    }

    @Test
    public void codecsScoreOnlyForTheirTypeAndProfile() {
        CodecInfo codec = new CodecInfo();
        codec.mimeType = "video/hevc";
        // The codec caps profile 1 at level 256 while the format asks for 512, so the scores below
        // show that the level is not checked.
        codec.maxLevels.put(1, 256);
        TrackFormat format = new TrackFormat();
        format.profile = 1;
        format.level = 512;

        format.sampleMimeType = "video/avc";
        // Another MIME type scores 0.
        assertEquals(0, new MultiChannelHandler(0, format).score(codec));
        format.sampleMimeType = "video/hevc";
        assertEquals(1, new MultiChannelHandler(0, format).score(codec));
        format.sampleMimeType = "video/dolby-vision";
        // A dolby-vision format still scores 1 against the hevc codec, the pairing that
        // CodecUtil.alternativeMimeType gives.
        assertEquals(1, new MultiChannelHandler(0, format).score(codec));
        format.profile = 2;
        // An unlisted profile scores 0 even when the type matches.
        assertEquals(0, new MultiChannelHandler(0, format).score(codec));
    }

    @Test
    public void timesBecomeSampleIndexesInRange() {
        StreamMetadata metadata = new StreamMetadata();
        metadata.sampleRate = 44_100;
        metadata.totalSamples = 100_000;
        MultiChannelHandler handler = new MultiChannelHandler(0, metadata);
        // 1.5 s at 44,100 Hz: 1,500,000 × 44,100 / 1,000,000 = 66,150.
        assertEquals(66_150, handler.toTargetTime(1_500_000));
        // Negative times clamp to sample 0.
        assertEquals(0, handler.toTargetTime(-1_000_000));
        // 60 s would be 2,646,000, so it clamps to totalSamples − 1 = 99,999.
        assertEquals(99_999, handler.toTargetTime(60_000_000));
    }
}
