/*
 * Tests SystemMediaPlayer over Robolectric's ShadowMediaPlayer. One media-info provider gives
 * every source a 5000 ms duration and whatever preparation delay the field holds when the source
 * is set. The create listener captures the platform MediaPlayer so that a test can fire errors
 * through its shadow. Events records every callback as a string. Most tests move playback on by
 * advancing the main looper's clock. The timeout and stall tests instead wait in real time for the
 * expected error, and the proxy test reads a real socket served by the player's local proxy.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.Backend;

/** The system player over Android's MediaPlayer: its events, error codes and watchdogs. */
@RunWith(RobolectricTestRunner.class)
public class SystemMediaPlayerTest {

    static class Events implements PlayerListener {
        /**
         * A copy-on-write list, because the real-time tests poll it while the player reports on
         * its own.
         */
        final List<String> heard = new CopyOnWriteArrayList<>();

        @Override
        public boolean onInfo(int what, int extra) {
            heard.add("info " + what);
            // Returning true tells the player that the event was handled.
            return true;
        }

        @Override
        public void onBufferingUpdate(int percent) {
            heard.add("buffering " + percent);
        }

        @Override
        public void onCompletion() {
            heard.add("completion");
        }

        @Override
        public void onSeekComplete() {
            heard.add("seek");
        }

        @Override
        public boolean onError(int what, int extra) {
            heard.add("error " + what + " " + extra);
            return true;
        }

        @Override
        public void onPrepared() {
            heard.add("prepared");
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            heard.add("size " + width + "x" + height);
        }
    }

    private final Events events = new Events();
    private MediaPlayer platformPlayer;
    private SystemMediaPlayer player;
    /**
     * Read by the provider lambda each time, so a test may change it before setting a source. -1
     * keeps ShadowMediaPlayer from ever completing preparation.
     */
    private int preparationDelay = 100;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, preparationDelay));
        // Captures the platform player that SystemMediaPlayer creates, for the tests that drive
        // its shadow.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> platformPlayer = mediaPlayer);
        player = new SystemMediaPlayer(events);
    }

    @After
    public void tearDown() {
        player.release();
        // Clears the provider and create listener set in setUp.
        ShadowMediaPlayer.resetStaticState();
    }

    private static void advance(long millis) {
        // Runs the main-looper tasks due within the given span of the fake clock. This is how
        // preparation and playback progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Polls every 50 ms for up to 10 s. On timeout it returns, and the assertion after it fails.
     */
    private static void waitFor(List<String> heard, String event) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!heard.contains(event) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    @Test
    public void aSourceIsPreparedPlayedToItsEndAndReported() {
        // setDataSource returns 0 for an accepted source and -1 for a refused one.
        assertEquals(0, player.setDataSource(new MediaSource("/sdcard/clip.mp4", 0)));
        player.prepareAsync();
        // 100 ms matches the preparation delay, so onPrepared fires. After start, 5000 ms more
        // reach the end of the 5000 ms clip.
        advance(100);
        player.start();
        assertTrue(player.isPlaying());
        assertEquals(5000, player.getDuration());
        advance(5000);

        assertEquals(Arrays.asList("prepared", "completion"), events.heard);
    }

    @Test
    public void platformErrorsAreMappedToThePlayersCodes() {
        player.setDataSource(new MediaSource("/sdcard/clip.mp4", 0));
        ShadowMediaPlayer shadow = shadowOf(platformPlayer);

        shadow.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        shadow.invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, MediaPlayer.MEDIA_ERROR_TIMED_OUT);
        shadow.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        shadow.invokeErrorListener(MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK, MediaPlayer.MEDIA_ERROR_IO);

        // The extras pass through as the platform's values. The "what" is mapped to the player's
        // own code, which also depends on the extra: UNKNOWN becomes -10002 with IO but -10004
        // with UNSUPPORTED.
        assertEquals(Arrays.asList("error -10002 -1004", "error -10005 -110", "error -10004 -1010", "error -10001 -1004"), events.heard);
    }

    @Test
    public void anUnknownSourceIsRefused() {
        assertEquals(-1, player.setDataSource(null));
        // A subclass reporting type 9 is refused just like null.
        assertEquals(-1, player.setDataSource(new MediaSource("", 0) {
            @Override
            public int getSourceType() {
                return 9;
            }
        }));
    }

    @Test
    public void aSourceThatNeverPreparesTimesOut() throws Exception {
        preparationDelay = -1;
        // Preparation never completes, so the only event is the player's own timeout error.
        player.setDataSource(new MediaSource("http://media.example/live.m3u8", 1).setTimeouts(3000, 3000));
        player.prepareAsync();
        waitFor(events.heard, "error -10501 0");

        assertEquals(Arrays.asList("error -10501 0"), events.heard);
    }

    @Test
    public void networkPlaybackThatStopsAdvancingIsReportedAsStalled() throws Exception {
        // Preparation completes after 100 ms, then the test seeks and starts. After that the
        // looper is no longer advanced, so the playback position stays put while waitFor spends
        // real time.
        player.setDataSource(new MediaSource("http://media.example/live.m3u8", 1).setTimeouts(0, 3000));
        player.prepareAsync();
        advance(100);
        player.seekTo(1000);
        advance(10);
        player.start();
        waitFor(events.heard, "error -10502 0");

        assertTrue(events.heard.contains("error -10502 0"));
    }

    @Test
    public void aProxiedNetworkSourcePlaysThroughTheLocalProxy() throws Exception {
        Backend backend = Backend.start();
        try {
            // setProxy makes the player serve this source through a local ProxyServer under the
            // path clip-1.
            player.setDataSource(new MediaSource("http://media.example/download?name=waimai-update.apk", 1).setProxy("clip-1", null));
            // The proxy is a private field, so reflection reads it to get its URL.
            java.lang.reflect.Field proxyField = SystemMediaPlayer.class.getDeclaredField("proxy");
            proxyField.setAccessible(true);
            String proxyUrl = ((ProxyServer) proxyField.get(player)).getProxyUrl();
            assertTrue(proxyUrl, proxyUrl.startsWith("http://127.0.0.1:") && proxyUrl.endsWith("/clip-1"));
            // The platform player is given the proxy URL, not the original one.
            assertEquals(DataSource.toDataSource(proxyUrl), shadowOf(platformPlayer).getDataSource());

            URI uri = URI.create(proxyUrl);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (Socket socket = new Socket(uri.getHost(), uri.getPort())) {
                OutputStream out = socket.getOutputStream();
                // A hand-written HTTP/1.1 request. transferTo reads until the connection closes,
                // so the test relies on the proxy closing it after one response.
                out.write("GET /clip-1 HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                InputStream in = socket.getInputStream();
                in.transferTo(body);
            }
            byte[] response = body.toByteArray();
            String text = new String(response, StandardCharsets.ISO_8859_1);
            // ISO-8859-1 maps one char to each byte, so the index found in the text is also the
            // body's offset in the byte array.
            int start = text.indexOf("\r\n\r\n") + 4;
            assertTrue(text.startsWith("HTTP/1.1 200"));
            // The body must equal the Backend's file named in the original URL's query.
            assertArrayEquals(backend.file("waimai-update.apk"), Arrays.copyOfRange(response, start, response.length));
        } finally {
            backend.stop();
        }
    }
}
