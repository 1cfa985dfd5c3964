/*
 * Tests the video preload path against the local backend. A download thread fills a cache file up
 * to a target size and writes the response head into a file beside it. A second download resumes
 * from there with a byte range. The proxy then serves a ranged read from that cache to a player
 * socket. Each test starts a fresh backend and stops it afterwards, and both tests use the same
 * cache path under the app's cache directory.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sankuai.meituan.takeoutnew.AppApplication;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class PlayerCacheDownloadThreadTest {

    /**
     * The backend serves the file named by the name parameter, and the tests compare the cache
     * with it byte for byte through backend.file.
     */
    private static final String VIDEO = "http://video.shop.example/download?name=waimai-update.apk";

    private Backend backend;
    private File cached;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        cached = new File(AppApplication.instance.getCacheDir(), "video/v1.mp4");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Runs one download on the thread's own thread. join waits at most 10 s and does not fail on
     * timeout, so a download still running at that point leaves the assertions to see a partial
     * file.
     */
    private static void download(String url, String path, int targetSize) throws InterruptedException {
        PlayerCacheDownloadThread thread = new PlayerCacheDownloadThread(url, path, targetSize);
        thread.startDownload();
        thread.join(10000);
    }

    @Test
    public void aPreloadStopsPastItsTargetWithTheHeadBesideItAndALaterDownloadResumesFromThere() throws Exception {
        // With a target of 100000 and 1024-byte reads, 97 reads give 99328 bytes, which is still
        // short of the target. The 98th read gives 100352, so the file stops there.
        download(VIDEO, cached.getPath(), 100000);

        // Whole 1 KiB reads: the first read at or past the target is the 98th.
        assertEquals(98 * 1024, cached.length());
        // The head file holds the raw status line and headers as received, ending at the blank
        // line that separates them from the body.
        String head = new String(Files.readAllBytes(new File(cached.getPath() + ".header").toPath()), StandardCharsets.UTF_8);
        assertTrue(head, head.startsWith("HTTP/1.1 200 OK\r\n") && head.endsWith("\r\n\r\n"));

        // Target 0 fetches the rest of the file. The request log below shows it asks only from
        // byte 100352, the cached length, onward.
        download(VIDEO, cached.getPath(), 0);

        // backend.fileRequests records each file request with its Range value. This proves exactly
        // two requests were made, the second resuming at the cached length.
        assertEquals(Arrays.asList("GET waimai-update.apk", "GET waimai-update.apk bytes=100352-"), backend.fileRequests);
        assertArrayEquals(backend.file("waimai-update.apk"), Files.readAllBytes(cached.toPath()));
    }

    @Test
    public void theProxyAnswersARangedReadFromTheCacheAsPartialContent() throws Exception {
        // A full download first, so the cache holds the whole file for the proxy to read.
        download(VIDEO, cached.getPath(), 0);
        byte[] answer;
        // A loopback socket pair: the proxy writes to the accepted end, and the test reads the
        // player end as a media player would.
        try (ServerSocket server = new ServerSocket(0); Socket player = new Socket("127.0.0.1", server.getLocalPort()); Socket proxied = server.accept()) {
            PreloadProxy proxy = new PreloadProxy(proxied, VIDEO);
            final int[] written = new int[1];
            // sendCachedBuffer writes until done, so it runs on its own thread while this one
            // drains the player socket. shutdownOutput then ends the stream, so readAllBytes can
            // return.
            Thread sender = new Thread(() -> {
                written[0] = proxy.sendCachedBuffer(cached.getPath(), 1000, true);
                try {
                    proxied.shutdownOutput();
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            });
            sender.start();
            answer = player.getInputStream().readAllBytes();
            sender.join(10000);
            // Content-Range ends at 299999, so the file is 300000 bytes. The range from offset
            // 1000 to the end is 300000 - 1000 = 299000, the count sendCachedBuffer returns.
            assertEquals(299000, written[0]);
        }

        // ISO-8859-1 maps each byte to one char, so string indices equal byte offsets and body
        // marks where the body starts in answer.
        String text = new String(answer, StandardCharsets.ISO_8859_1);
        int body = text.indexOf("\r\n\r\n") + 4;
        String head = text.substring(0, body);
        assertTrue(head, head.startsWith("HTTP/1.1 206 Partial Content\r\n") && head.contains("Content-Length: 299000\r\n")
                && head.contains("Content-Range: bytes 1000-299999/"));
        byte[] file = backend.file("waimai-update.apk");
        assertArrayEquals(Arrays.copyOfRange(file, 1000, file.length), Arrays.copyOfRange(answer, body, answer.length));
    }

    @Test
    public void aRedirectIsFollowedToItsFinalAddress() {
        // Expects the address the redirect ends at, on the same host, rather than the moved
        // address that was asked for.
        assertEquals("http://video.shop.example/download?name=a.mp4",
                PreloadProxy.resolveRedirect("http://video.shop.example/moved?to=/download?name=a.mp4"));
    }
}
