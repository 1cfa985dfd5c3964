package unnamed;

/**
 * Answer of a ClearLocationRequest; nothing waits on it, so a refusal is only logged.
 */
public class ClearLocationListener implements Listeners.Listener<ApiResponse> {

    @Override
    public void onResponse(ApiResponse response) {
        if (response.code != 0) {
            AppLogger.logErrorFormat("location", "clear location failed: " + response.msg, new Object[0]);
        }
    }
}
