package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.meituan.android.patch_service.PatchService;
import com.meituan.android.uptodate.model.VersionInfo;
import com.sankuai.meituan.takeoutnew.AppStart;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;

/** The app update: version check against the update server, download with progress, install offer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    static class Heard implements UpdateCallback {
        final List<Integer> results = new CopyOnWriteArrayList<>();
        final List<String> progress = new CopyOnWriteArrayList<>();

        @Override
        public void onProgress(long progress, long max) {
            this.progress.add(progress + "/" + max);
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public void onUpdateResult(int updateType, VersionInfo versionInfo) {
            results.add(updateType);
        }
    }

    private Backend backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        context = RuntimeEnvironment.getApplication();
        AppStart.prepareDevice((Application) context);
        for (Class<?> singleton : new Class<?>[]{UpdateManager.class, DownloadManager.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void tearDown() {
        PatchService.succeeds = false;
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private VersionInfo check(UpdateManager manager) throws InterruptedException {
        VersionInfo[] answer = new VersionInfo[1];
        manager.checkUpdate(0, context.getPackageName(), "waimai", 0, 0, false, info -> answer[0] = info);
        await(() -> answer[0] != null);
        return answer[0];
    }

    private void installVersion(int versionCode) throws Exception {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = versionCode;
    }

    @Test
    public void aNewerVersionIsDownloadedWithProgressAndOfferedForInstall() throws Exception {
        installVersion(100);
        UpdateManager manager = UpdateManager.getInstance(context);
        Heard heard = new Heard();
        manager.setListener(heard);

        VersionInfo info = check(manager);
        assertTrue(info.isUpdated);
        assertEquals(200, info.currentVersion);
        manager.handleVersionInfo(info, "mine");
        manager.update(false, "mine", false);
        await(() -> heard.results.contains(5));

        assertEquals(4, (int) heard.results.get(0));
        // Range progress is posted at most every 1.5 s, so a quick download reports only its size.
        assertTrue(heard.progress.toString(), heard.progress.get(0).endsWith("/300000"));
        File apk = new File(PathUtils.getApkPath(context));
        assertArrayEquals(backend.file("waimai-update.apk"), Files.readAllBytes(apk.toPath()));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(UpdateUtils.NOTIFICATION_ID));
    }

    @Test
    public void theMainScreensStartDownloadsANewerReleaseAndOffersIt() throws Exception {
        installVersion(100);
        AppStart.Result result = AppStart.run("MainActivity", null);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(notifications).getNotification(UpdateUtils.NOTIFICATION_ID) != null);
        result.close();

        assertNotNull(shadowOf(notifications).getNotification(UpdateUtils.NOTIFICATION_ID));
        assertArrayEquals(backend.file("waimai-update.apk"), Files.readAllBytes(new File(PathUtils.getApkPath(context)).toPath()));
    }

    @Test
    public void anUpToDateAppIsToldSo() throws Exception {
        installVersion(200);
        UpdateManager manager = UpdateManager.getInstance(context);
        Heard heard = new Heard();
        manager.setListener(heard);

        VersionInfo info = check(manager);
        assertFalse(info.isUpdated);
        manager.handleVersionInfo(info, "mine");
        manager.update(false, "mine", false);

        assertEquals(List.of(2), heard.results);
        assertTrue(backend.fileRequests.isEmpty());
    }

    @Test
    public void aFailedCheckGivesNoVersion() throws Exception {
        backend.stop();
        VersionInfo[] answer = {new VersionInfo()};
        boolean[] called = new boolean[1];
        UpdateManager.getInstance(context).checkUpdate(0, context.getPackageName(), "waimai", 0, 0, false, info -> {
            answer[0] = info;
            called[0] = true;
        });
        await(() -> called[0]);

        assertTrue(called[0]);
        assertEquals(null, answer[0]);
        backend = Backend.start();
    }

    /** Installs version 150, to which the stand-in offers a diff, and listens to the update. */
    private Heard listenToADiffUpdate() throws Exception {
        installVersion(150);
        File installed = new File(context.getCacheDir(), "installed.apk");
        Files.write(installed.toPath(), new byte[]{1, 2, 3});
        context.getApplicationInfo().sourceDir = installed.getPath();
        Heard heard = new Heard();
        UpdateManager.getInstance(context).setListener(heard);
        return heard;
    }

    @Test
    public void aDiffThatCannotBePatchedFallsBackToTheFullPackage() throws Exception {
        Heard heard = listenToADiffUpdate();
        UpdateManager manager = UpdateManager.getInstance(context);

        VersionInfo info = check(manager);
        assertNotNull(info.diffInfo);
        manager.handleVersionInfo(info, "mine");
        manager.update(false, "mine", false);
        // The diff arrives whole (6: ready to patch); the patch service cannot apply it.
        await(() -> heard.results.contains(6));
        assertTrue(backend.fileRequests.toString(), backend.fileRequests.get(0).contains("waimai-150-200.diff"));

        // When patching has not ended in time, the full package is fetched instead.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            return heard.results.contains(7);
        });
        await(() -> heard.results.lastIndexOf(5) > heard.results.indexOf(7));
        assertArrayEquals(backend.file("waimai-update.apk"), Files.readAllBytes(new File(PathUtils.getApkPath(context)).toPath()));
        assertFalse(new File(PathUtils.getDiffPath(context)).exists());
    }

    @Test
    public void aDiffPatchedInTimeIsNotFollowedByTheFullPackage() throws Exception {
        PatchService.succeeds = true;
        Heard heard = listenToADiffUpdate();
        UpdateManager manager = UpdateManager.getInstance(context);

        manager.handleVersionInfo(check(manager), "mine");
        manager.update(false, "mine", false);
        await(() -> heard.results.contains(6));
        // Well past the five minutes the patch is given.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            return heard.results.contains(7);
        });

        assertFalse(heard.results.toString(), heard.results.contains(7));
        assertFalse(backend.fileRequests.toString(), backend.fileRequests.toString().contains("waimai-update.apk"));
    }
}
