/*
 * Robolectric tests that run the app's push channel against an in-process backend and check what
 * reaches a listener registered with SharkPushManager. setUp points the network at WiFi, replaces
 * the push singletons by reflection, starts the backend and adds the listener; tearDown removes
 * the listener and stops the backend. Each test starts push, waits until the backend holds a token
 * registered for PUSH_COMMAND, then pushes messages, drops sessions or waits for heartbeats.
 * Because loopers are paused, waitFor must advance the push thread's clock and drain the main
 * looper for anything to happen.
 */
package com.dianping.sharkpush;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import server.Backend;
import unnamed.DataCallback;
import unnamed.PushEventBus;
import unnamed.PushMonitor;
import unnamed.PushTunnel;
import unnamed.PushThread;
import unnamed.RequestQueueManager;
import unnamed.SharkPushManager;
import unnamed.TakeoutPrefs;

/**
 * In PAUSED mode no looper runs by itself, so every push-thread timer and main-thread callback
 * here fires only when waitFor or an explicit idleFor drives it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SharkPushServiceTest {

    private static final String DEVICE = "push-test-device";

    private Backend backend;
    /**
     * Entries are "type:payload" with the payload decoded as UTF-8, kept in arrival order, which
     * the tests compare against single-element lists.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final DataCallback listener = new DataCallback() {
        @Override
        public void onStatusChanged(boolean state) {
        }

        @Override
        public void onDataReceived(String type, byte[] data) {
            received.add(type + ":" + new String(data, StandardCharsets.UTF_8));
        }
    };

    @Before
    public void setUp() throws IOException {
        // The device is on WiFi (Robolectric's default network has no type name).
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        // ShadowNetworkInfo.newInstance leaves the type name unset, so it is written into the
        // field directly so that getTypeName answers "WIFI".
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) AppApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // The push channel's singletons start afresh: Robolectric resets the loopers between tests.
        // The last test's push thread ends, so its service asks the new tunnel nothing.
        ReflectionHelpers.setStaticField(PushEventBus.class, "instance", ReflectionHelpers.callConstructor(PushEventBus.class));
        ReflectionHelpers.setStaticField(PushTunnel.class, "instance", null);
        // The old looper is quit while the static thread field still points at it; clearing the
        // field first would leave the previous test's thread running.
        PushThread.looper().quit();
        ReflectionHelpers.setStaticField(PushThread.class, "thread", null);
        ReflectionHelpers.setStaticField(SharkPushService.class, "instance", null);
        // The manager singleton outlives each test, so its request field is cleared the same way
        // as the other singletons.
        ReflectionHelpers.setField(SharkPushManager.getInstance(), "request", null);
        backend = Backend.start();
        AppInfo.sUuid = DEVICE;
        TakeoutPrefs.putBoolean2(AppApplication.instance, "shark_switch", true);
        new RequestQueueManager.Initializer(AppApplication.instance).build();
        SharkPushManager.getInstance().addListener(listener);
    }

    @After
    public void tearDown() {
        SharkPushManager.getInstance().removeListener(listener);
        backend.stop();
    }

    /** Lets the push thread's clock run by a second at a time and runs what reaches the main thread. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Wall-clock deadline of 15 s with a 50 ms sleep per round allows at most about 300
        // rounds, that is up to roughly 300 s of push-thread time at 1 s per round; on timeout it
        // returns quietly and the caller's assertions report the failure.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(PushThread.looper()).idleFor(Duration.ofSeconds(1));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The token that registered the app's push command (under the device's uuid, which an earlier
     * test's uuid work may still set while this one runs).
     */
    private String registeredToken() throws InterruptedException {
        // The lambda's value cannot be returned, so the map is scanned again after waiting; the
        // result is null if the deadline passed first.
        waitFor(() -> tokenWithCommand() != null);
        return tokenWithCommand();
    }

    private String tokenWithCommand() {
        // Returns the first token, in the map's own order, whose registered set contains
        // PUSH_COMMAND, or null when none does.
        for (java.util.Map.Entry<String, java.util.Set<String>> registered : backend.push.commands.entrySet()) {
            if (registered.getValue().contains(SharkPushManager.PUSH_COMMAND)) {
                return registered.getKey();
            }
        }
        return null;
    }

    @Test
    public void theAppStartsPushAndAPushedCommandReachesTheListenersAndIsAcked() throws InterruptedException {
        // The app's next start, with the switch that a stored config left on.
        AppApplication.instance.onCreate();
        String token = registeredToken();
        assertNotNull(token);

        // The last argument is a positive 60000 here, and the ack recorded for a delivered push is
        // "<id> command 0".
        long id = backend.push.push(SharkPushManager.PUSH_COMMAND, "reload".getBytes(StandardCharsets.UTF_8), 60000);
        waitFor(() -> !received.isEmpty() && !backend.push.acks.isEmpty());

        assertEquals(List.of("command:reload"), received);
        assertEquals(List.of(id + " command 0"), backend.push.acks);
        assertTrue(PushMonitor.getInstance().records.stream().anyMatch(r -> r.startsWith("sharkpush/login 200")));
    }

    @Test
    public void anExpiredPushIsNotDeliveredAndIsAckedAsExpired() throws InterruptedException {
        SharkPushManager.getInstance().start();
        registeredToken();

        // A negative -1000 is already past, so the client withholds the data from the listener and
        // acks with code -3 instead of 0.
        long id = backend.push.push(SharkPushManager.PUSH_COMMAND, "late".getBytes(StandardCharsets.UTF_8), -1000);
        waitFor(() -> !backend.push.acks.isEmpty());

        assertEquals(List.of(id + " command -3"), backend.push.acks);
        assertTrue(received.isEmpty());
    }

    @Test
    public void heartbeatsKeepGoingAtTheIntervalTheServerGave() throws InterruptedException {
        backend.push.heartbeatSeconds = 2;
        SharkPushManager.getInstance().start();
        String token = registeredToken();

        // The first beat comes after the initial 300 s tick; later ones every 2 s.
        shadowOf(PushThread.looper()).idleFor(Duration.ofSeconds(300));
        waitFor(() -> backend.push.heartbeats.size() >= 3);

        assertTrue(backend.push.heartbeats.size() >= 3);
        // Heartbeats are recorded as the token that sent them, so the first must match the token
        // that registered the command.
        assertEquals(token, backend.push.heartbeats.get(0));
    }

    @Test
    public void aBrokenTunnelReconnectsAndRegistersTheCommandAgain() throws InterruptedException {
        SharkPushManager.getInstance().start();
        String token = registeredToken();
        // Clearing the registrations makes registeredToken wait for a fresh registration after the
        // sessions drop, and the equality check shows the reconnect keeps the same token.
        backend.push.commands.clear();
        backend.push.dropSessions();

        assertEquals(token, registeredToken());
        backend.push.push(SharkPushManager.PUSH_COMMAND, "again".getBytes(StandardCharsets.UTF_8), 60000);
        waitFor(() -> !received.isEmpty());
        assertEquals(List.of("command:again"), received);
    }
}
