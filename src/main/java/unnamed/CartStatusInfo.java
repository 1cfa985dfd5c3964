package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Where the user's carts stand: the shops whose carts can be ordered from here, and whether some
 * carts belong to shops that do not deliver here.
 */
public class CartStatusInfo {
    @SerializedName("global_shopcart_list")
    public List<ShopOrder> globalShopcartList;
    @SerializedName("non_delivery_info")
    public NonDeliveryInfo nonDeliveryInfo;

    public static class NonDeliveryInfo {
        @SerializedName("has_non_delivery_cart")
        public boolean hasNonDeliveryCart;
    }
}
