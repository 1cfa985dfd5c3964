package com.sankuai.meituan.takeoutnew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.ui.page.boot.SchemeDispatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Backend;
import unnamed.PermissionHelper;
import unnamed.RequestQueueManager;
import unnamed.SwitcherPreferences;

/**
 * The start command: runs the app in Robolectric as a device would, from its launcher screen.
 * Robolectric has already created AppApplication from the manifest; this starts the backend
 * stand-in, launches the launcher activity, follows the app's own startActivity calls and prints
 * what the last screen shows, with a PNG of its window under target/.
 * <p>
 * -Dscreen=NAME opens an activity of the manifest (its simple or full class name) and -Dlink=URI a
 * deep link (through SchemeDispatchActivity, as WelcomeActivity hands it on) instead; both begin
 * behind WelcomeActivity's signature check, as if the welcome screen had run.
 * <p>
 * {@code mvn -B test -Dtest=AppStart [-Dscreen=MainActivity] [-Dlink=meituanwaimai://waimai.meituan.com/orders]}
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** What a start ended with. */
    public static class Result {
        /** True when the app ended its own process; nothing is shown then. */
        public boolean processEnded;
        /** The activity in front at the end, null when the process ended. */
        public Activity screen;
        /** The activities started, in order. */
        public final List<String> started = new ArrayList<>();
        /** The screen's visible texts and view ids, one per line. */
        public final List<String> lines = new ArrayList<>();
        public File png;
        private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

        /** Takes the started screens down, as leaving the app does. */
        public void close() {
            for (ActivityController<? extends Activity> controller : controllers) {
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            }
        }
    }

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        try {
            Result result = run(System.getProperty("screen"), System.getProperty("link"));
            for (String name : result.started) {
                System.out.println("started " + name);
            }
            if (result.processEnded) {
                System.out.println("The app ended its own process (Process.killProcess in WelcomeActivity:"
                        + " the build is not signed with the maker's key), as it would on a device.");
                return;
            }
            System.out.println("screen " + result.screen.getClass().getName());
            for (String line : result.lines) {
                System.out.println("  " + line);
            }
            System.out.println("window drawn to " + result.png);
        } finally {
            awaitSwitchConfig();
            backend.stop();
        }
    }

    /**
     * Starts the app: from the launcher when screen and link are null, else the named screen or the
     * deep link. The backend stand-in must be running.
     */
    public static Result run(String screen, String link) throws Exception {
        AppApplication app = (AppApplication) org.robolectric.RuntimeEnvironment.getApplication();
        prepareDevice(app);
        // The device's network location is known, so the home tab can list the shops around it.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.99);
        fix.setLongitude(116.48);
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        location.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        // A screen or link opened directly starts behind the app's start-up, which builds the request
        // queue (AppLifecycleManager.onAppCreate).
        if ((link != null && !link.isEmpty()) || (screen != null && !screen.isEmpty())) {
            new RequestQueueManager.Initializer(app).build();
        }
        Result result = new Result();
        Intent intent;
        if (link != null && !link.isEmpty()) {
            AppApplication.welcomeShown = true;
            intent = SchemeDispatchActivity.buildIntent(app, Uri.parse(link), 1);
        } else if (screen != null && !screen.isEmpty()) {
            AppApplication.welcomeShown = true;
            intent = new Intent().setComponent(new ComponentName(app, activityClass(app, screen)));
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        Activity front = null;
        for (int hops = 0; intent != null && hops < 10; hops++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            result.started.add(cls.getName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
            result.controllers.add(controller);
            if (ShadowProcess.wasKilled(Process.myPid())) {
                result.processEnded = true;
                return result;
            }
            controller.start().postCreate(null).resume().visible();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // The screen's requests are answered on the queue's own threads, in real time.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (ShadowProcess.wasKilled(Process.myPid())) {
                result.processEnded = true;
                return result;
            }
            if (!controller.get().isFinishing() || front == null) {
                front = controller.get();
            }
            intent = shadowOf(app).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        result.screen = front;
        describe(front.getWindow().getDecorView(), result.lines);
        result.png = draw(front);
        return result;
    }

    /** The device of a start: the user allows what the app asks for on its first start; it is on WiFi and has its storage mounted. */
    public static void prepareDevice(Application app) {
        shadowOf(app).grantPermissions(PermissionHelper.PERMISSIONS);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric's default network has no type name.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    /**
     * Waits until the welcome screen's switch-config fetch, which runs on its own thread, has stored
     * its answer, so that it ends before the backend stand-in does.
     */
    public static void awaitSwitchConfig() {
        waitFor(() -> SwitcherPreferences.getLong("config_modified_time_key") > 0);
    }

    /** Runs the main looper in small steps, for up to about 7 s, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static String activityClass(AppApplication app, String screen) throws PackageManager.NameNotFoundException {
        ActivityInfo[] activities = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            if (info.name.equals(screen) || info.name.endsWith("." + screen)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("no activity " + screen + " in the manifest");
    }

    /** One line per shown view that has an id or a text: "id: text". */
    private static void describe(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = null;
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "0x" + Integer.toHexString(view.getId());
            }
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (id != null || !text.isEmpty()) {
            lines.add(view.getClass().getSimpleName() + (id != null ? " #" + id : "") + (text.isEmpty() ? "" : ": " + text)
                    + (view.isSelected() ? " [selected]" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), lines);
            }
        }
    }

    private static File draw(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", "start-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
