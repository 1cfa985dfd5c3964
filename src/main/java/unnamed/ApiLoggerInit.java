package unnamed;

import com.android.volley.VolleyLog;

/**
 * Names the log tag of the request queue's lines.
 */
public class ApiLoggerInit {

    public static void init() {
        VolleyLog.setTag("waimai_api");
    }
}
