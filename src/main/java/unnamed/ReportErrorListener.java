package unnamed;

import com.android.volley.VolleyError;

import org.json.JSONArray;

/**
 * The ad logs did not reach the server: they are stored as the backlog, which the next exposure or
 * splash sends again while the logs are inside the report period.
 */
public class ReportErrorListener implements Listeners.ErrorListener {
    private final WelcomeAdController controller;
    private final JSONArray logs;

    public ReportErrorListener(WelcomeAdController controller, JSONArray logs) {
        this.controller = controller;
        this.logs = logs;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLogger.logErrorFormat("welcome_ad", "report failed, keeping " + logs.length() + " logs", new Object[0]);
        TakeoutPrefs.putString3(controller.context, "welcome_ad_report", logs.toString());
    }
}
