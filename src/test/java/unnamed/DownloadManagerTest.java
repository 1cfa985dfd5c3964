package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private static final String FILE = "waimai-update.apk";
    private static final String URL = "https://download.exampleco.example/download?name=" + FILE;

    /** What DownloadManager reports; the callback's names contradict their roles. */
    static class Result implements ProgressCallback {
        long size;
        String path;
        boolean failed;

        @Override
        public void onProgress(long progress) {
            size = progress;
        }

        @Override
        public void onRangeProgress(long start, long end) {
        }

        /** Done. */
        @Override
        public void onError(String path) {
            this.path = path;
        }

        /** Failed. */
        @Override
        public void onComplete() {
            failed = true;
        }

        /** Timed out. */
        @Override
        public void onCancel() {
            failed = true;
        }
    }

    private Backend backend;
    private Context context;
    private String destDir;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        context = RuntimeEnvironment.getApplication();
        destDir = new File(context.getCacheDir(), "apk").getPath();
        // DownloadManager is a process-wide singleton: each test gets a new one on its own Application.
        Field instance = DownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private Result download(String url) throws InterruptedException {
        Result result = new Result();
        DownloadManager.getInstance(context).startDownload(url, destDir, "waimai", "meituan_platform", result);
        await(() -> result.path != null || result.failed);
        return result;
    }

    /** Runs the callbacks the worker posts to the main looper until done holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aDownloadSavesTheServersFileAndReportsSuccess() throws Exception {
        Result result = download(URL);

        assertEquals(300000, result.size);
        assertArrayEquals(backend.file(FILE), Files.readAllBytes(new File(result.path).toPath()));
        assertEquals(Arrays.asList("HEAD " + FILE, "GET " + FILE + " bytes=0-"), backend.fileRequests);
        assertEquals("success", backend.logs.get(0).getAsJsonObject("optional").get("cause").getAsString());
    }

    @Test
    public void aFinishedDownloadStartedAgainIsReportedDoneWithoutFetchingItAgain() throws Exception {
        download(URL);

        Result again = download(URL);

        assertFalse(again.failed);
        assertEquals(Arrays.asList("HEAD " + FILE, "GET " + FILE + " bytes=0-", "HEAD " + FILE), backend.fileRequests);
    }

    @Test
    public void aPartlyDownloadedFileIsResumedFromItsBreakPoint() throws Exception {
        byte[] bytes = backend.file(FILE);
        File partial = leaveAThirdDownloaded(bytes);

        Result result = download(URL);

        assertEquals(Arrays.asList("HEAD " + FILE, "GET " + FILE + " bytes=100000-"), backend.fileRequests);
        assertEquals(partial.getPath(), result.path);
        assertArrayEquals(bytes, Files.readAllBytes(partial.toPath()));
    }

    @Test
    public void aResumeThatTheServerAnswersWithTheWholeFileSavesItWhole() throws Exception {
        byte[] bytes = backend.file(FILE);
        File partial = leaveAThirdDownloaded(bytes);
        backend.ignoreRanges = true;

        Result result = download(URL);

        assertEquals(partial.getPath(), result.path);
        assertArrayEquals(bytes, Files.readAllBytes(partial.toPath()));
    }

    /** The first 100000 of the file's 300000 bytes on disk, with the state a broken download leaves. */
    private File leaveAThirdDownloaded(byte[] bytes) throws Exception {
        File partial = new File(DownloadFileUtils.getOrCreateDir(destDir, URL));
        try (RandomAccessFile file = new RandomAccessFile(partial, "rw")) {
            file.setLength(bytes.length);
            file.write(bytes, 0, 100000);
        }
        DownloadFileUtils.writeText(new File(DownloadFileUtils.getStatePath(context, URL)),
                "{\"isComplete\":false,\"breakPointBytes\":100000,\"totalBytes\":300000,\"retryCount\":0}");
        return partial;
    }

    @Test
    public void aFileTheServerDoesNotHaveIsReportedAsFailed() throws Exception {
        Result result = download("https://download.exampleco.example/download?name=missing.apk");

        assertTrue(result.failed);
        assertNull(result.path);
    }

    @Test
    public void aPausedDownloadFetchesNothingAndStartsAnewWhenStartedAgain() throws Exception {
        // Both pool threads are kept busy, so the download is still queued when it is paused.
        CountDownLatch busy = new CountDownLatch(2);
        CountDownLatch release = new CountDownLatch(1);
        for (int i = 0; i < 2; i++) {
            ThreadPoolHolder.getInstance().execute(() -> {
                busy.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                }
            });
        }
        busy.await();
        Result paused = new Result();
        DownloadManager.getInstance(context).startDownload(URL, destDir, "waimai", "meituan_platform", paused);
        DownloadManager.getInstance(context).pauseDownload(URL);
        release.countDown();

        Result result = download(URL);

        assertEquals(Arrays.asList("HEAD " + FILE, "GET " + FILE + " bytes=0-"), backend.fileRequests);
        assertNull(paused.path);
        assertFalse(paused.failed);
        assertArrayEquals(backend.file(FILE), Files.readAllBytes(new File(result.path).toPath()));
    }
}
