/*
 * Builds and sends the order request for a shop's cart and routes the answer to a Callback.
 * Builder collects the fields. start() binds the callback to the builder's screen and context,
 * adds every field as a POST parameter, runs onStart and queues the request. The response body is
 * parsed into an ApiResponse carrying a Result. onResponse first lets an optional
 * RetryStateManager claim the answer, then chooses success or failure; transport errors always end
 * in onOrderFailed with the fallback message.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.takeoutnew.manager.order.retail.RetailOrderManager;
import com.sankuai.meituan.takeoutnew.model.AddressItem;
import com.sankuai.meituan.takeoutnew.model.RetailBillingItem;
import com.sankuai.meituan.takeoutnew.model.ShopCartItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The order request of a checkout: the server makes an unpaid order of a shop's cart lines, prices
 * it itself and answers the order id, trade number and pay token. Filled through Builder; start()
 * sends it and the callback hears the answer.
 */
public class OpenAccountRequestParam {
    /**
     * Used both as the endpoint path and as the key for looking up the API version.
     */
    private static final String PATH = "/order/preview";
    /**
     * Fallback text used when a failed response carries no message and on every transport error.
     */
    private static final String DEFAULT_ERROR = "网络不给力，请稍后再试";

    /**
     * Hears the answer of an order request. The request hands it the screen and source first.
     */
    public abstract static class Callback implements Listeners.Listener<ApiResponse>, Listeners.ErrorListener {
        /**
         * These fields are filled only by bind() during start(), so they are null or 0 until a
         * request has been started. Subclasses read them in their handlers.
         */
        protected Activity activity;
        protected long poiId;
        protected UserListener fromType;
        protected String title;
        private RetryStateManager retryStateManager;

        /**
         * Called by start() before the request is queued, so the fields are already set when any
         * answer arrives.
         */
        void bind(Builder builder) {
            this.activity = builder.activity;
            this.poiId = builder.poiId;
            this.fromType = builder.fromType;
            this.title = builder.title;
            this.retryStateManager = builder.retryStateManager;
        }

        /** Runs as the request is sent. */
        protected void onStart() {
        }

        /**
         * Receives the parsed order only when the code is 0 and the data parsed as a Result.
         */
        protected abstract void onOrderCreated(Result result);

        /**
         * Receives either the retry manager's message, the server's message or the fallback text.
         */
        protected abstract void onOrderFailed(String message);

        @Override
        public void onResponse(ApiResponse response) {
            // The retry manager gets the first look. When it claims the response, its own error
            // message is reported and the code is never checked. With no manager set, this step is
            // skipped.
            if (retryStateManager != null && retryStateManager.handleResponse(response)) {
                onOrderFailed(retryStateManager.getErrorMessage());
            } else if (response.code == 0 && response.data instanceof Result) {
                onOrderCreated((Result) response.data);
            } else {
                // For example, a nonzero code with an empty msg reports the fallback text.
                onOrderFailed(TextUtils.isEmpty(response.msg) ? DEFAULT_ERROR : response.msg);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Any transport error is reduced to the fallback message, and its details are dropped.
            onOrderFailed(DEFAULT_ERROR);
        }
    }

    /** The order the server made. */
    public static class Result {
        @SerializedName("order_id")
        public long orderId;
        @SerializedName("trade_number")
        public String tradeNumber;
        @SerializedName("pay_token")
        public String payToken;
        @SerializedName("total_price")
        public double totalPrice;
    }

    static class OrderRequest extends ApiRequest<ApiResponse> {
        OrderRequest(Callback callback) {
            // The callback serves as both the success and the error listener, so every outcome
            // reaches one of its two handlers.
            super(Method.POST, ApiEnvConfig.getInstance().getApiVersion(PATH), PATH, callback, callback);
        }

        @Override
        public ApiResponse parseResponse(String response) throws Exception {
            // The body is parsed with Result as the data type, which is what onResponse checks
            // with instanceof.
            return new ApiResponse(response, Result.class);
        }
    }

    public static class Builder {
        /**
         * The only required field; every other field keeps its default when its setter is not
         * called.
         */
        private final Activity activity;
        private long poiId;
        private String userId;
        private String couponId;
        private List<ShopCartItem> cartItems;
        private double totalPrice;
        private AddressItem address;
        private int addressType;
        private String invoiceTitle;
        private String restaurantNote;
        private String taxpayerId;
        private String orderPayType;
        private boolean useBalance;
        private String expectedArrivalTime;
        private int arrivalTimeType;
        private String longitude;
        private String latitude;
        private String shoppingCartId;
        private boolean previewOnly;
        private RetryStateManager retryStateManager;
        private String remark;
        private String title;
        private String subtitle;
        private int payType;
        private UserListener fromType;
        /**
         * Without a callback, start() sends nothing.
         */
        private Callback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setPoiId(long poiId) {
            this.poiId = poiId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCouponId(String couponId) {
            this.couponId = couponId;
            return this;
        }

        public Builder setCartItems(List<ShopCartItem> cartItems) {
            this.cartItems = cartItems;
            return this;
        }

        public Builder setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
            return this;
        }

        public Builder setAddress(AddressItem address) {
            this.address = address;
            return this;
        }

        public Builder setAddressType(int addressType) {
            this.addressType = addressType;
            return this;
        }

        public Builder setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
            return this;
        }

        public Builder setRestaurantNote(String restaurantNote) {
            this.restaurantNote = restaurantNote;
            return this;
        }

        public Builder setTaxpayerId(String taxpayerId) {
            this.taxpayerId = taxpayerId;
            return this;
        }

        public Builder setOrderPayType(String orderPayType) {
            this.orderPayType = orderPayType;
            return this;
        }

        public Builder setUseBalance(boolean useBalance) {
            this.useBalance = useBalance;
            return this;
        }

        public Builder setExpectedArrivalTime(String expectedArrivalTime) {
            this.expectedArrivalTime = expectedArrivalTime;
            return this;
        }

        public Builder setArrivalTimeType(int arrivalTimeType) {
            this.arrivalTimeType = arrivalTimeType;
            return this;
        }

        public Builder setLongitude(String longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setLatitude(String latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setShoppingCartId(String shoppingCartId) {
            this.shoppingCartId = shoppingCartId;
            return this;
        }

        public Builder setPreviewOnly(boolean previewOnly) {
            this.previewOnly = previewOnly;
            return this;
        }

        public Builder setRetryStateManager(RetryStateManager retryStateManager) {
            this.retryStateManager = retryStateManager;
            return this;
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setPayType(int payType) {
            this.payType = payType;
            return this;
        }

        public Builder setFromType(UserListener fromType) {
            this.fromType = fromType;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /** Sends the request; nothing is sent without a callback to hear it. */
        public void start() {
            if (callback == null) {
                return;
            }
            // Binding comes before onStart and queuing, so the callback's fields are ready even
            // for an immediate answer.
            callback.bind(this);
            OrderRequest request = new OrderRequest(callback);
            // Numbers are sent as strings; an unset shop id goes out as "0".
            request.addParam("poi_id", String.valueOf(poiId));
            // String fields go to addParam exactly as set, so an unset one is passed as null.
            request.addParam("user_id", userId);
            request.addParam("coupon_id", couponId);
            request.addParam("products", products().toString());
            request.addParam("total_price", String.valueOf(totalPrice));
            // The three address parameters are added only when an address is set, but the address
            // type is always sent.
            if (address != null) {
                request.addParam("addr_lat", String.valueOf(address.lat));
                request.addParam("addr_lng", String.valueOf(address.lng));
                request.addParam("addr_brief", address.addrBrief);
            }
            request.addParam("address_type", String.valueOf(addressType));
            request.addParam("invoice_title", invoiceTitle);
            request.addParam("taxpayer_id", taxpayerId);
            request.addParam("caution", restaurantNote);
            request.addParam("wm_order_pay_type", orderPayType);
            // Boolean flags are sent as "1" or "0".
            request.addParam("use_balance", useBalance ? "1" : "0");
            request.addParam("expected_arrival_time", expectedArrivalTime);
            request.addParam("arrival_time_type", String.valueOf(arrivalTimeType));
            request.addParam("wm_longitude", longitude);
            request.addParam("wm_latitude", latitude);
            request.addParam("shopping_cart_id", shoppingCartId);
            request.addParam("preview_only", previewOnly ? "1" : "0");
            request.addParam("remark", remark);
            request.addParam("title", title);
            request.addParam("subtitle", subtitle);
            request.addParam("pay_type", String.valueOf(payType));
            // onStart runs once all parameters are added and before the request is queued.
            callback.onStart();
            // Queuing ends the method; the answer arrives later through the callback.
            RequestQueueManager.addRequest(request, null);
        }

        /**
         * The lines that can be ordered (on sale, not sold out), pocket headers left out. A cart
         * with none orders the retail item bought straight away, if it is of this shop.
         */
        private JSONArray products() {
            JSONArray products = new JSONArray();
            try {
                if (cartItems != null) {
                    for (ShopCartItem item : cartItems) {
                        // Null items and items without a food are skipped.
                        OrderedFood food = item == null ? null : item.food;
                        // A line is also skipped when it carries a pocket, has a status other than
                        // 0, or has a stock of exactly 0.
                        if (food == null || item.pocket != null || food.getStatus() != 0 || food.getStock() == 0) {
                            continue;
                        }
                        // Attribute ids are collected in their stored order; a null attribute list
                        // gives an empty array.
                        JSONArray attrs = new JSONArray();
                        if (food.getAttrIds() != null) {
                            for (int i = 0; i < food.getAttrIds().length; i++) {
                                attrs.put(food.getAttrIds()[i].id);
                            }
                        }
                        // Each kept line sends its spu, sku, count, attributes and its cart id as
                        // package_id.
                        products.put(new JSONObject().put("spu_id", food.getSpuId()).put("sku_id", food.getSkuId())
                                .put("count", food.getCount()).put("attrs", attrs).put("package_id", food.getCartId()));
                    }
                }
                RetailBillingItem retail = RetailOrderManager.getInstance().getRetailBillingItem();
                // The fallback applies only when no cart line qualified and the retail item's shop
                // equals this shop. For example, a cart of only sold-out lines plus a retail item
                // from the same shop sends that single item, with empty attributes and no
                // package_id.
                if (products.length() == 0 && retail != null && retail.poiId == poiId) {
                    products.put(new JSONObject().put("spu_id", retail.spuId).put("sku_id", retail.skuId)
                            .put("count", retail.count).put("attrs", new JSONArray()));
                }
            } catch (JSONException e) {
                // A JSON failure is rethrown unchecked, so start() fails before anything is
                // queued.
                throw new IllegalStateException(e);
            }
            return products;
        }
    }
}
