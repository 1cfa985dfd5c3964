/*
 * Drives the traffic aspect's two around-advice methods the way woven BaseHelper code would, and
 * checks that NetTrafficManager counts the bytes of two POSTs to the backend's echo endpoint. Each
 * request holds a closure state array of helper, connection and join point. It stores a join point
 * for the HttpURLConnection stream call in slot 2 and passes the linked closure to
 * aroundGetOutputStream. Once the body is written, it does the same for aroundGetInputStream on
 * the same connection. The backend runs for one test at a time, and the counters are checked as
 * differences from their values at the start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.sankuai.android.nettraffic.NetTrafficManager;
import com.sankuai.meituan.takeoutnew.AppApplication;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/**
 * The union-id helper's stream calls as the weaver hands them to the traffic aspect: the closures
 * carry the helper, the connection and the join point.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseHelperStreamCallTest {

    /**
     * A fresh backend for each test, so the echo endpoint holds nothing from an earlier test.
     */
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
    public void bothRequestsOfTheHelperAreCountedByTheTrafficAspect() throws Exception {
        BaseHelper helper = UnionIdManager.getInstance(AppApplication.instance);
        // Static join-point parts for calls to HttpURLConnection.getOutputStream and
        // getInputStream that declare IOException, in the form the weaver would make for
        // BaseHelper.java.
        Factory factory = new Factory("BaseHelper.java", BaseHelper.class);
        JoinPoint.StaticPart output = factory.makeSJP("method-call", factory.makeMethodSig("1", "getOutputStream", "java.net.HttpURLConnection", "", "", "java.io.IOException", "java.io.OutputStream"), 0);
        JoinPoint.StaticPart input = factory.makeSJP("method-call", factory.makeMethodSig("1", "getInputStream", "java.net.HttpURLConnection", "", "", "java.io.IOException", "java.io.InputStream"), 0);
        NetTrafficManager traffic = NetTrafficManager.getInstance();
        // NetTrafficManager is a singleton whose totals may already include other traffic, so only
        // the growth after these two reads is asserted.
        long sent = traffic.getSentBytes();
        long received = traffic.getReceivedBytes();

        // Slot 2 starts null; post fills it with the join point before the closure is linked.
        String first = post(helper, "a=1", new GetOutputStreamCall(new Object[]{helper, connection(), null}), output, input, false);
        String second = post(helper, "b=22", new GetOutputStreamCallAlt(new Object[]{helper, connection(), null}), output, input, true);

        assertEquals("{\"a\":\"1\"}", first);
        assertEquals("{\"b\":\"22\"}", second);
        // The sent bodies are 3 + 4 = 7 characters, all ASCII, so 7 bytes.
        assertEquals("a=1b=22".length(), traffic.getSentBytes() - sent);
        // The echoed bodies are 9 + 10 = 19 characters, and as ASCII that is 19 bytes received.
        assertEquals((first + second).length(), traffic.getReceivedBytes() - received);
    }

    private HttpURLConnection connection() throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(backend.url() + "/plain/echo").openConnection();
        // HttpURLConnection refuses getOutputStream unless doOutput is set, so the output advice
        // could not open the body without this.
        con.setDoOutput(true);
        con.setRequestMethod("POST");
        return con;
    }

    /** One woven POST: the output closure's connection is written, then read through the matching input closure. */
    private static String post(BaseHelper helper, String body, org.aspectj.runtime.internal.AroundClosure outputCall,
            JoinPoint.StaticPart output, JoinPoint.StaticPart input, boolean second) throws Exception {
        // The connection is read back from slot 1 so the input closure below works on the same
        // connection that was written.
        HttpURLConnection con = (HttpURLConnection) outputCall.getState()[1];
        outputCall.getState()[2] = Factory.makeJP(output, helper, con);
        // Closing the output stream at the end of this block finishes the body before the response
        // is read.
        try (OutputStream out = HertzTrafficAspect.getInstance().aroundGetOutputStream(outputCall.linkClosureAndJoinPoint(4112))) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        Object[] state = {helper, con, Factory.makeJP(input, helper, con)};
        // The first request pairs GetOutputStreamCall with GetInputStreamCallAlt, and the second
        // pairs GetOutputStreamCallAlt with GetInputStreamCall.
        org.aspectj.runtime.internal.AroundClosure inputCall = second ? new GetInputStreamCall(state) : new GetInputStreamCallAlt(state);
        try (InputStream in = HertzTrafficAspect.getInstance().aroundGetInputStream(inputCall.linkClosureAndJoinPoint(4112))) {
            // Reading to the end lets the input advice see every byte of the response.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
