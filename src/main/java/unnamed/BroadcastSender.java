package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's own receivers about a change of the passport session by a broadcast limited to
 * this package.
 */
public class BroadcastSender {
    public static final String ACTION_USER_STORE_EVENT = "com.sankuai.meituan.takeoutnew.action.USER_STORE_EVENT";
    /** The event's type name: LOGIN, UPDATE or LOGOUT. */
    public static final String EXTRA_TYPE = "type";
    /** The id of the user concerned, 0 when there is none. */
    public static final String EXTRA_USER_ID = "userId";

    public static void send(Context context, SessionController.UserStoreEvent event) {
        Intent intent = new Intent(ACTION_USER_STORE_EVENT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TYPE, event.type.name());
        intent.putExtra(EXTRA_USER_ID, event.user != null ? event.user.id : 0L);
        context.sendBroadcast(intent);
    }
}
