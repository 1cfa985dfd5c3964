package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

/**
 * core.delay: replies to the page after params.time milliseconds (at once when absent).
 */
public class DelayApi extends PageHostApi {

    @Override
    public Object buildResult(final JsMessage message) {
        message.setStatus(10);
        JsonObject params = params();
        long time = params.has("time") ? params.get("time").getAsLong() : 0;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dispatch(message, ok(null));
            }
        }, Math.max(0, time));
        // the reply is sent when the time is up
        return null;
    }
}
