/*
 * Turns the data object of one order-list answer into plain public fields. fromJson reads the tab
 * dots and counts, then the orders, the top notices and the bottom notices, all with opt* reads,
 * so absent keys give defaults rather than errors. A null object yields an empty page with no
 * bottom info.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of an order list: the orders, the other list tabs' counts and dots, and the items of
 * the bars above and below the lists.
 */
public class OrderListData {
    public List<Order> orders = new ArrayList<>();
    public List<TopBarItem> topBarItems = new ArrayList<>();
    /**
     * Stays null when the answer has no bottom_bar_items array, unlike the two lists, which start
     * empty; OrderBottomBarController hides its bar for null as for an empty list.
     */
    public BottomBarInfo bottomBarInfo;
    public boolean middleTabDot;
    public boolean rightTabDot;
    public int middleTabCount;
    public int rightTabCount;

    /** An order of the list; an unpaid one carries what the cashier needs. */
    public static class Order {
        public long id;
        public String poiName;
        public String statusDesc;
        public double total;
        public boolean needPay;
        public String tradeNumber;
        public String payToken;
        public String payUrl;
    }

    /** A notice over the lists. */
    public static class TopBarItem {
        public String text;
    }

    /** The notices under the lists. */
    public static class BottomBarInfo {
        public List<String> items = new ArrayList<>();
    }

    public static OrderListData fromJson(JSONObject json) {
        OrderListData data = new OrderListData();
        if (json == null) {
            return data;
        }
        data.middleTabDot = json.optBoolean("middle_tab_dot");
        data.rightTabDot = json.optBoolean("right_tab_dot");
        data.middleTabCount = json.optInt("middle_tab_count");
        data.rightTabCount = json.optInt("right_tab_count");
        JSONArray orders = json.optJSONArray("orders");
        for (int i = 0; orders != null && i < orders.length(); i++) {
            JSONObject item = orders.optJSONObject(i);
            Order order = new Order();
            order.id = item.optLong("id");
            order.poiName = item.optString("poi_name");
            order.statusDesc = item.optString("status_desc");
            // optDouble gives NaN when total is missing or not a number.
            order.total = item.optDouble("total");
            // Only pay_status 0 marks an order unpaid; a missing key also reads as 0 through
            // optInt, so such an order counts as needing payment.
            order.needPay = item.optInt("pay_status") == 0;
            order.tradeNumber = item.optString("trade_number");
            order.payToken = item.optString("pay_token");
            order.payUrl = item.optString("pay_url");
            data.orders.add(order);
        }
        JSONArray top = json.optJSONArray("top_bar_items");
        for (int i = 0; top != null && i < top.length(); i++) {
            TopBarItem item = new TopBarItem();
            // Each top notice is a bare string in the array; optString turns any other non-null
            // entry into its text.
            item.text = top.optString(i);
            data.topBarItems.add(item);
        }
        JSONArray bottom = json.optJSONArray("bottom_bar_items");
        if (bottom != null) {
            data.bottomBarInfo = new BottomBarInfo();
            for (int i = 0; i < bottom.length(); i++) {
                data.bottomBarInfo.items.add(bottom.optString(i));
            }
        }
        return data;
    }
}
