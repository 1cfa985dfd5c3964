package unnamed;

import org.json.JSONArray;

/** The ad logs reached the server, so the stored backlog, which they included, is dropped. */
public class ReportSuccessListener implements Listeners.Listener<Integer> {
    private final WelcomeAdController controller;
    private final JSONArray logs;

    public ReportSuccessListener(WelcomeAdController controller, JSONArray logs) {
        this.controller = controller;
        this.logs = logs;
    }

    @Override
    public void onResponse(Integer code) {
        AppLogger.logErrorFormat("welcome_ad", "reported " + logs.length() + " logs", new Object[0]);
        TakeoutPrefs.putString3(controller.context, "welcome_ad_report", null);
    }
}
