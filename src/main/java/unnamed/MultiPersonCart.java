package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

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
    @SerializedName("is_owner")
    private boolean owner;
    @SerializedName("participants")
    private List<Participant> participants;
    @SerializedName("total_price")
    private double totalPrice;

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

    /** Whether the user of this app made the cart (and so may lock, unlock and check it out). */
    public boolean isOwner() {
        return owner;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    /** One person's part of the cart: their goods and remark. */
    public static class Participant implements Serializable {
        @SerializedName("user_id")
        public long userId;
        @SerializedName("is_owner")
        public boolean owner;
        public String head;
        public String remark;
        @SerializedName("food_list")
        public List<Food> foods;
    }

    public static class Food implements Serializable {
        @SerializedName("spu_id")
        public long spuId;
        public String name;
        public int count;
        public double price;
    }

    public static class PoiInfo implements Serializable {
        @SerializedName("poi_id")
        private long poiId;
        @SerializedName("poi_name")
        public String poiName;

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
        @SerializedName("share_title")
        public String shareTitle;
    }
}
