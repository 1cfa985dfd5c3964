/*
 * Checks HttpDnsResolver against the test backend's DNS endpoint, with wifi reported as the active
 * network in every test. Answers can be reused from memory, and both a host the server cannot
 * answer and an endpoint that refuses fall back to the system resolver. The request queue uses
 * HTTP DNS for the API host when the httpdns_switch preference is 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.meituan.passport.pojo.User;
import com.sankuai.meituan.takeoutnew.AppApplication;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class HttpDnsResolverTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        onWifi();
    }

    /** The device is on wifi, with the type name a device's network info carries. */
    static void onWifi() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // ShadowNetworkInfo.newInstance takes no type name, so the field is set by reflection.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) AppApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    @Test
    public void withTheSwitchOnTheRequestQueueResolvesTheApiHostThroughHttpDns() throws InterruptedException {
        TakeoutPrefs.putInt(AppApplication.instance, "httpdns_switch", 1);
        new RequestQueueManager.Initializer(AppApplication.instance).build();
        User user = new User();
        user.id = 1001;
        user.token = "token-1001-7";
        SessionController.getInstance(AppApplication.instance).loginSuccess(user);
        final ApiResponse[] answer = new ApiResponse[1];

        // The error listener rethrows as AssertionError, so a failed request surfaces as a failure
        // instead of a silent wait.
        RequestQueueManager.addRequest(new CheckStatusRequest(response -> answer[0] = response, e -> { throw new AssertionError(e); }), "dns");
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to ten seconds and idles the main looper each round, so a response posted
        // there is delivered.
        while (answer[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exactly one DNS query, for the API host alone.
        assertEquals(Collections.singletonList("api.shop.example"), backend.dnsQueries);
        assertEquals(0, answer[0].code);
        SessionController.getInstance(AppApplication.instance).logout();
    }

    @Test
    public void anAnswerIsKeptForItsTtl() throws Exception {
        HttpDnsResolver resolver = new HttpDnsResolver.Builder().build(AppApplication.instance);

        List<InetAddress> first = resolver.lookup("api.shop.example");
        // The second lookup of the API host is answered from memory and sends no query.
        resolver.lookup("api.shop.example");
        resolver.lookup("cdn.shop.example");
        // Both cdn lookups reach the backend, so that host's answer is not reused.
        resolver.lookup("cdn.shop.example");

        assertEquals("127.0.0.1", first.get(0).getHostAddress());
        assertEquals(Arrays.asList("api.shop.example", "cdn.shop.example", "cdn.shop.example"), backend.dnsQueries);
    }

    @Test
    public void aHostTheServerDoesNotKnowFallsBackToLocalDnsAndAfterThreeFailuresIsNoLongerAsked() throws Exception {
        HttpDnsResolver resolver = new HttpDnsResolver.Builder().build(AppApplication.instance);

        for (int i = 0; i < 4; i++) {
            assertEquals(InetAddress.getByName("localhost"), resolver.lookup("localhost").get(0));
        }

        // Four lookups send only three queries: after three failures the host is no longer sent to
        // the server.
        assertEquals(Collections.nCopies(3, "localhost"), backend.dnsQueries);
    }

    @Test
    public void aQueryTheServerRefusesFallsBackToLocalDns() throws Exception {
        // Points the resolver at a path that records no DNS queries, so the lookup below must fall
        // back.
        System.setProperty("httpdns.url", backend.url() + "/no-dns-here");
        HttpDnsResolver resolver = new HttpDnsResolver.Builder().build(AppApplication.instance);

        assertEquals(InetAddress.getByName("localhost"), resolver.lookup("localhost").get(0));
        assertEquals(Collections.emptyList(), backend.dnsQueries);
    }
}
