package unnamed;

import static org.junit.Assert.assertEquals;

import com.sankuai.android.nettraffic.NetTrafficManager;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aPostThroughTheTrafficAspectCountsTheBytesItWroteAndRead() {
        NetTrafficManager traffic = NetTrafficManager.getInstance();
        long sent = traffic.getSentBytes();
        long received = traffic.getReceivedBytes();

        String answer = HttpUtil.httpPost("http://plain.shop.example/plain/echo", Collections.singletonMap("city", "bj"));

        assertEquals("{\"city\":\"bj\"}", answer);
        assertEquals("city=bj".length(), traffic.getSentBytes() - sent);
        assertEquals(answer.length(), traffic.getReceivedBytes() - received);
    }

    @Test
    public void aGetThatFailsOverHttpsIsNotResentOverPlainHttp() {
        assertEquals("", HttpUtil.httpGet("https://plain.shop.example/plain/echo?q=1"));
        assertEquals("{\"q\":\"2\"}", HttpUtil.httpGet("http://plain.shop.example/plain/echo?q=2"));
    }
}
