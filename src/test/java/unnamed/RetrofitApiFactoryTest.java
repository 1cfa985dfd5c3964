/*
 * Tests services built by RetrofitApiFactory against the backend's passport endpoints: the captcha
 * comes back as a Bitmap, sign-in as converted JSON, and a refusal as a BindPhoneRequest error
 * carrying the server's code. The Factory subclass wraps each raw call made over
 * HttpURLConnection. A test can queue IOExceptions that fail the next exchanges and count how many
 * exchanges ran. This shows a SocketException is sent once more while an SSLException is not.
 * await subscribes and waits up to 10 s for the stream to end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.meituan.passport.api.CaptchaApi;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;
import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class RetrofitApiFactoryTest {

    /** Sign-in on the passport API, as the sign-in screens call it. */
    interface SignInApi {
        @POST("login")
        @FormUrlEncoded
        ActivityInput<JsonObject> login(@Field("mobile") String mobile, @Field("password") String password);
    }

    /** The passport API factory over HttpURLConnection; each queued failure fails one exchange. */
    static class Factory extends RetrofitApiFactory {
        /**
         * Polled once per exchange, in the order queued; once it is empty, every exchange goes to
         * the network.
         */
        final Deque<IOException> failures = new ArrayDeque<>();
        /**
         * Counts every execute, failed or not, and the retry tests read it after the stream ends.
         */
        int exchanges;

        @Override
        public RawCall.Factory createRawCallFactory() {
            return request -> new RawCall() {
                // Made as soon as the wrapper is created, so request() and cancel() can delegate
                // even before execute runs.
                final RawCall call = UrlConnectionCallFactory.create().get(request);

                @Override
                public Request request() {
                    return call.request();
                }

                @Override
                public RawResponse execute() throws IOException {
                    // Counted before the failure check, so a thrown exchange still counts: one
                    // failure followed by a success makes 2.
                    exchanges++;
                    IOException failure = failures.poll();
                    if (failure != null) {
                        throw failure;
                    }
                    return call.execute();
                }

                @Override
                public void cancel() {
                    call.cancel();
                }
            };
        }
    }

    private Backend backend;
    private final Factory factory = new Factory();

    @Before
    public void startBackend() throws IOException {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static <T> TestSubscriber<T> await(ActivityInput<T> stream) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        stream.subscribe(subscriber);
        subscriber.awaitTerminalEvent(10, TimeUnit.SECONDS);
        return subscriber;
    }

    @Test
    public void theCaptchaServiceAnswersTheImageAsABitmap() {
        // The backend's captcha image is 120 pixels wide.
        TestSubscriber<Bitmap> captcha = await(factory.createService(CaptchaApi.class).captcha("uuid-1"));

        captcha.assertNoErrors();
        assertEquals(120, captcha.getOnNextEvents().get(0).getWidth());
    }

    @Test
    public void signInReturnsTheConvertedUser() {
        TestSubscriber<JsonObject> signIn = await(factory.createService(SignInApi.class).login("13800000001", "secret1"));

        signIn.assertNoErrors();
        assertEquals("diner", signIn.getOnNextEvents().get(0).getAsJsonObject("user").get("username").getAsString());
    }

    @Test
    public void aRefusalReachesTheCallerAsTheServersError() {
        // With a wrong password, the server's refusal arrives through onError rather than onNext,
        // with its code 102.
        TestSubscriber<JsonObject> signIn = await(factory.createService(SignInApi.class).login("13800000001", "wrong"));

        Throwable error = signIn.getOnErrorEvents().get(0);
        assertTrue(error instanceof BindPhoneRequest);
        assertEquals(102, ((BindPhoneRequest) error).getCode());
    }

    @Test
    public void aFailedHttpsExchangeIsSentOnceMore() {
        // One SocketException comes before a working exchange, so the call is sent again and
        // succeeds after two exchanges.
        factory.failures.add(new SocketException("connection reset"));

        TestSubscriber<JsonObject> signIn = await(factory.createService(SignInApi.class).login("13800000001", "secret1"));

        signIn.assertNoErrors();
        assertEquals(2, factory.exchanges);
    }

    @Test
    public void anSslFailureIsNotSentAgain() {
        // The SSLException reaches the subscriber after a single exchange, with no second attempt.
        factory.failures.add(new SSLException("handshake"));

        TestSubscriber<JsonObject> signIn = await(factory.createService(SignInApi.class).login("13800000001", "secret1"));

        assertTrue(signIn.getOnErrorEvents().get(0) instanceof SSLException);
        assertEquals(1, factory.exchanges);
    }
}
