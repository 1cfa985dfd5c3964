/*
 * Wraps one RawCall so that execute gets a second attempt after certain I/O failures. The first
 * call comes from FallbackCallFactory; a retry asks that factory's delegate for a new call for the
 * stored request, and an exception from that second execute propagates unchanged. request() and
 * cancel() act on the first call.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

import javax.net.ssl.SSLException;

public class FallbackRawCall implements RawCall {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RawCall call;
    final FallbackCallFactory factory;
    final Request request;

    FallbackRawCall(FallbackCallFactory fallbackCallFactory, RawCall rawCall, Request request) {
        this.factory = fallbackCallFactory;
        this.call = rawCall;
        this.request = request;
    }

    @Override
    public Request request() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31591, new Class[0], Request.class)) {
            return (Request) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31591, new Class[0], Request.class);
        }
        return this.call.request();
    }

    @Override
    public RawResponse execute() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31592, new Class[0], RawResponse.class)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31592, new Class[0], RawResponse.class);
        }
        try {
            return this.call.execute();
        } catch (SSLException e) {
            // SSLException is an IOException, so this clause must stay above the next one or TLS
            // failures would be retried as well.
            throw e;
        } catch (IOException e2) {
            // Other I/O failures of an HTTPS request are retried once over HTTPS.
            if (TextUtils.isEmpty(this.request.url()) || !this.request.url().contains("https://")) {
                throw e2;
            }
            return this.factory.delegate.get(this.request).execute();
        }
    }

    @Override
    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31593, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31593, new Class[0], Void.TYPE);
        } else {
            this.call.cancel();
        }
    }

    /**
     * Answers false whatever the wrapped call's state; neither this nor isCanceled consults call.
     */
    public boolean isExecuted() {
        return false;
    }

    public boolean isCanceled() {
        return false;
    }
}
