package unnamed;

import com.sankuai.meituan.takeoutnew.model.Order;

/**
 * Reads a past order back for "order again": its shop, lines, notes and delivery point.
 */
public class FoodListRequest extends ApiRequest<ApiResponse> {
    private static final String PATH = "/order/getfoodlist";

    public FoodListRequest(long orderId, int orderType, FoodListResponseListener listener, FoodListErrorListener errorListener) {
        super(Method.GET, ApiEnvConfig.getInstance().getApiVersion(PATH), PATH, listener, errorListener);
        addParam("order_id", String.valueOf(orderId));
        addParam("order_type", String.valueOf(orderType));
    }

    @Override
    public ApiResponse parseResponse(String response) throws Exception {
        return new ApiResponse(response, Order.class);
    }
}
