package unnamed;

import org.json.JSONObject;

/**
 * The user's order in progress that the bottom bar of the main page shows, if there is one.
 */
public class OrderInfo2 {
    public boolean hasOrder;
    public long orderId;
    public String poiName;
    public String statusDesc;

    public static OrderInfo2 fromJson(JSONObject json) {
        OrderInfo2 info = new OrderInfo2();
        if (json != null) {
            info.hasOrder = json.optBoolean("has_order");
            info.orderId = json.optLong("order_id");
            info.poiName = json.optString("poi_name");
            info.statusDesc = json.optString("status_desc");
        }
        return info;
    }
}
