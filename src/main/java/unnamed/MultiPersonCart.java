package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A cart shared by several people ordering together at one shop. Status 1 means locked: the
 * owner is ordering and nobody can change it.
 */
public class MultiPersonCart implements Serializable {
    @SerializedName("poi_info")
    private PoiInfo poiInfo;
    @SerializedName("shopping_cart")
    private ShoppingCart shoppingCart;
    @SerializedName("cart_share_info")
    private CartShareInfo cartShareInfo;
    private int status;

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public ShoppingCart getShoppingCart() {
        return shoppingCart;
    }

    public CartShareInfo getCartShareInfo() {
        return cartShareInfo;
    }

    public int getStatus() {
        return status;
    }

    public static class PoiInfo implements Serializable {
        @SerializedName("poi_id")
        private long poiId;

        public long getPoiId() {
            return poiId;
        }
    }

    public static class ShoppingCart implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }

    /** What the invitation to the shared cart says. */
    public static class CartShareInfo implements Serializable {
    }
}
