/*
 * Keeps one shared shopping cart per shop id on top of a cart cache and cart store taken from
 * ShopCartManager2, and adds a second per-shop list of ordered foods held only here. Each shop
 * also gets a last-change time, and a single dirty flag notes unsynced changes. buildShopCarts
 * merges the cache entries and the ordered foods into ShopCart payloads, which the sync, upload
 * and extra-info requests send through RequestQueueManager. After changes, registered listeners
 * get the total item count, which getTotalCount sums from the store plus the ordered foods. Almost
 * every method first asks the Robust PatchProxy whether a patch replaces it; if so, accessDispatch
 * runs the patch instead of the body.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.util.LongSparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.model.ShopCartItem;
import com.sankuai.waimai.ceres.model.goods.GoodsAttr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopCartManager3 {
    /**
     * Robust patch hook passed to every PatchProxy check; while it is null, each method runs its
     * own body.
     */
    public static ChangeQuickRedirect redirect;
    private static ShopCartManager3 instance;
    /**
     * Set by markDirty and cleared by clearDirty or initFromOrders; syncThen sends a sync request
     * only while it is true.
     */
    public boolean dirty;
    /**
     * Per shop id, foods kept apart from the cart store; addFood and initFromOrders fill it, and
     * buildShopCarts and getTotalCount read it.
     */
    private LongSparseArray<List<OrderedFood>> orderedFoods;
    /**
     * Per shop id, the time of the last markDirty call; shops never marked count as 0.
     */
    private LongSparseArray<Long> updateTimes;
    private ShopCartManager2 cartManager;
    private CartCache cartCache;
    private ShopCartManager cartStore;
    /**
     * Plain list, so a listener added twice is notified twice and removeListener drops one
     * occurrence.
     */
    private List<CartListener> listeners;
    private List<ShopCartItem> shopCartItems;

    private ShopCartManager3() {
        // The cart manager must be obtained first, because the cache and the store below are read from it.
        cartManager = ShopCartManager2.getInstance();
        updateTimes = new LongSparseArray<>();
        cartCache = cartManager.getCartCache();
        cartStore = cartManager.getCartStore();
        orderedFoods = new LongSparseArray<>();
        listeners = new ArrayList<>();
    }

    /**
     * The first call builds the single instance, and every later call returns that same object.
     */
    public static ShopCartManager3 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, 14737, new Class[0], ShopCartManager3.class)) {
            return (ShopCartManager3) PatchProxy.accessDispatch(new Object[0], null, redirect, true, 14737, new Class[0], ShopCartManager3.class);
        }
        if (instance == null) {
            instance = new ShopCartManager3();
        }
        return instance;
    }

    /**
     * Copies sku, spu and count, and turns the attribute objects into their ids in order; for
     * example attributes with ids 5 and 7 give attrs [5, 7], and a null or empty array gives an
     * empty list, never null.
     */
    private CartProduct toCartProduct(OrderedFood orderedFood) {
        if (PatchProxy.isSupport(new Object[]{orderedFood}, this, redirect, false, 14748, new Class[]{OrderedFood.class}, CartProduct.class)) {
            return (CartProduct) PatchProxy.accessDispatch(new Object[]{orderedFood}, this, redirect, false, 14748, new Class[]{OrderedFood.class}, CartProduct.class);
        }
        CartProduct cartProduct = new CartProduct();
        cartProduct.skuId = orderedFood.getSkuId();
        cartProduct.spuId = orderedFood.getSpuId();
        cartProduct.count = orderedFood.getCount();
        List<Long> arrayList = new ArrayList();
        GoodsAttr[] attrIds = orderedFood.getAttrIds();
        if (attrIds != null && attrIds.length > 0) {
            int length = attrIds.length;
            for (int i = 0; i < length; i++) {
                arrayList.add(Long.valueOf(attrIds[i].id));
            }
        }
        cartProduct.attrs = arrayList;
        return cartProduct;
    }

    /**
     * Starts a login through UserController and hands the activity to a LoginListener, which
     * handles what follows once the login finishes.
     */
    public static void loadCart(Activity activity) {
        if (!PatchProxy.isSupport(new Object[]{activity}, null, redirect, true, 14752, new Class[]{Activity.class}, Void.TYPE)) {
            UserController.loginWithCallback(activity, new LoginListener(activity));
            return;
        }
        PatchProxy.accessDispatch(new Object[]{activity}, null, redirect, true, 14752, new Class[]{Activity.class}, Void.TYPE);
    }

    /**
     * Folds ordered foods into the cart's product list: an equal product (by CartProduct.equals)
     * gets its count raised, and anything else is appended; for example an existing product of
     * count 2 plus an equal food of count 3 becomes 5.
     */
    private void mergeOrderedFoods(ShopCart shopCart, List<OrderedFood> list) {
        if (!PatchProxy.isSupport(new Object[]{shopCart, list}, this, redirect, false, 14747, new Class[]{ShopCart.class, List.class}, Void.TYPE)) {
            List productList = shopCart.productList;
            for (OrderedFood orderedFood : list) {
                CartProduct cartProduct = toCartProduct(orderedFood);
                if (productList.contains(cartProduct)) {
                    ((CartProduct) productList.get(productList.indexOf(cartProduct))).count += orderedFood.getCount();
                } else {
                    productList.add(cartProduct);
                }
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{shopCart, list}, this, redirect, false, 14747, new Class[]{ShopCart.class, List.class}, Void.TYPE);
    }

    /**
     * Picks one status code for the tracking event: 3 when the global shop cart list is non-empty,
     * else 2 when nonDeliveryInfo is missing or reports a non-delivery cart, else 1.
     */
    void reportCartStatus(CartStatusInfo cartStatusInfo) {
        if (!PatchProxy.isSupport(new Object[]{cartStatusInfo}, this, redirect, false, 14760, new Class[]{CartStatusInfo.class}, Void.TYPE)) {
            int status;
            if (!ListUtils.isEmpty(cartStatusInfo.globalShopcartList)) {
                status = 3;
            } else if (cartStatusInfo.nonDeliveryInfo == null || cartStatusInfo.nonDeliveryInfo.hasNonDeliveryCart) {
                status = 2;
            } else {
                status = 1;
            }
            EventTracker.mgeViewEvent("b_dzi6b1yu").withIntValue("status", status).send();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{cartStatusInfo}, this, redirect, false, 14760, new Class[]{CartStatusInfo.class}, Void.TYPE);
    }

    /**
     * Merges cart-cache items into the product list the same way mergeOrderedFoods does, adding to
     * the count of an equal product or appending a new one.
     */
    private void addCartItems(List<CartProduct> list, List<ShopCartItem> cartItems) {
        if (!PatchProxy.isSupport(new Object[]{list, cartItems}, this, redirect, false, 14746, new Class[]{List.class, List.class}, Void.TYPE)) {
            // Counting starts at index 1, so the first entry is never converted; buildShopCarts
            // only calls this when the list has more than one entry.
            for (int i = 1; i < cartItems.size(); i++) {
                ShopCartItem shopCartItem = cartItems.get(i);
                // Only entries without a pocket and with a food become products.
                if (shopCartItem.pocket == null && shopCartItem.food != null) {
                    OrderedFood orderedFood = shopCartItem.food;
                    CartProduct cartProduct = toCartProduct(orderedFood);
                    if (list.contains(cartProduct)) {
                        list.get(list.indexOf(cartProduct)).count += orderedFood.getCount();
                    } else {
                        list.add(cartProduct);
                    }
                }
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{list, cartItems}, this, redirect, false, 14746, new Class[]{List.class, List.class}, Void.TYPE);
    }

    /**
     * Applies fresh stock data to one food in both the store and the cache.
     */
    private void updateFood(long poiId, OrderedFood orderedFood) {
        if (!PatchProxy.isSupport(new Object[]{new Long(poiId), orderedFood}, this, redirect, false, 14759, new Class[]{Long.TYPE, OrderedFood.class}, Void.TYPE)) {
            // Zero stock removes the food from the store and marks it sold out in the cache; any
            // other stock marks it in stock and then trims the stored count to that stock.
            if (orderedFood.getStock() == 0) {
                this.cartStore.removeItem(poiId, orderedFood);
                this.cartCache.onSoldOut(poiId, orderedFood);
                return;
            }
            this.cartCache.onInStock(poiId, orderedFood);
            this.cartStore.trimToStock(poiId, orderedFood);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Long(poiId), orderedFood}, this, redirect, false, 14759, new Class[]{Long.TYPE, OrderedFood.class}, Void.TYPE);
    }

    /**
     * Seeds the cart from past orders, splitting each order's items into valid and invalid foods;
     * for example an item with status 0, count 1 and minimum count 2 is invalid.
     */
    void initFromOrders(List<ShopOrder> list) {
        if (!PatchProxy.isSupport(new Object[]{list}, this, redirect, false, 14749, new Class[]{List.class}, Void.TYPE)) {
            // A null or empty order list returns at once, without notifying listeners or clearing
            // the dirty flag.
            if (list != null && list.size() >= 1) {
                for (ShopOrder shopOrder : list) {
                    if (!(shopOrder == null || shopOrder.productList == null || shopOrder.productList.size() < 1)) {
                        long poiId = shopOrder.poiId;
                        List validFoods = new ArrayList();
                        // Unavailable foods or foods below their minimum count are kept aside per shop
                        List invalidFoods = new ArrayList();
                        for (ShopOrder.OrderItem orderItem : shopOrder.productList) {
                            OrderedFood orderedFood = ShopOrder.OrderItem.convert2OrderedFood(orderItem);
                            if (orderedFood.getStatus() != 0 || orderedFood.getCount() < orderedFood.getMinCount()) {
                                invalidFoods.add(orderedFood);
                            } else {
                                validFoods.add(orderedFood);
                            }
                        }
                        // Valid foods are written only when the store holds nothing for that shop,
                        // so a cart the user already has is not overwritten.
                        if (!this.cartStore.hasItems(poiId)) {
                            this.cartManager.setCartItems(poiId, CartCache.toCartItems(validFoods), false);
                        }
                        // Invalid foods are kept only when the shop has no entry yet; an existing
                        // entry, even an empty one, stays as it is.
                        if (this.orderedFoods.indexOfKey(poiId) < 0) {
                            this.orderedFoods.put(poiId, invalidFoods);
                        }
                    }
                }
                // The seeded state counts as already synced, so listeners get the new total and
                // the dirty flag is reset.
                notifyListeners();
                clearDirty();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{list}, this, redirect, false, 14749, new Class[]{List.class}, Void.TYPE);
    }

    /**
     * Records that a shop's cart changed: sets the dirty flag, stamps the shop with the current
     * time for later ShopCart payloads, and pushes the new total to listeners.
     */
    public void markDirty(long poiId) {
        if (!PatchProxy.isSupport(new Object[]{new Long(poiId)}, this, redirect, false, 14738, new Class[]{Long.TYPE}, Void.TYPE)) {
            this.dirty = true;
            this.updateTimes.put(poiId, AppInitializer.currentTime());
            notifyListeners();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Long(poiId)}, this, redirect, false, 14738, new Class[]{Long.TYPE}, Void.TYPE);
    }

    /**
     * Creates the shop's list on first use. A food equal to one already listed adds its count to
     * that entry, and the passed object is not stored; for example an entry of count 1 plus an
     * equal food of count 2 becomes 3.
     */
    public void addFood(long poiId, OrderedFood orderedFood) {
        if (!PatchProxy.isSupport(new Object[]{new Long(poiId), orderedFood}, this, redirect, false, 14750, new Class[]{Long.TYPE, OrderedFood.class}, Void.TYPE)) {
            List<OrderedFood> list = this.orderedFoods.get(poiId);
            if (list == null) {
                List<OrderedFood> arrayList = new ArrayList<>();
                this.orderedFoods.put(poiId, arrayList);
                list = arrayList;
            }
            if (list.contains(orderedFood)) {
                OrderedFood existingFood = list.get(list.indexOf(orderedFood));
                existingFood.setCount(existingFood.getCount() + orderedFood.getCount());
                return;
            }
            list.add(orderedFood);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Long(poiId), orderedFood}, this, redirect, false, 14750, new Class[]{Long.TYPE, OrderedFood.class}, Void.TYPE);
    }

    /**
     * Does nothing for an empty list or for a shop with no ordered foods; each non-null cart item
     * removes the first equal food from the shop's list.
     */
    public void removeFoods(long poiId, List<ShopCartItem> list) {
        if (!PatchProxy.isSupport(new Object[]{new Long(poiId), list}, this, redirect, false, 14761, new Class[]{Long.TYPE, List.class}, Void.TYPE)) {
            if (!ListUtils.isEmpty(list)) {
                List foods = (List) this.orderedFoods.get(poiId);
                if (foods == null) {
                    return;
                }
                for (ShopCartItem shopCartItem : list) {
                    if (shopCartItem != null && foods.contains(shopCartItem.food)) {
                        foods.remove(shopCartItem.food);
                    }
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Long(poiId), list}, this, redirect, false, 14761, new Class[]{Long.TYPE, List.class}, Void.TYPE);
    }

    /**
     * Reads stock updates from a JSON array; elements that are not objects, or whose "id" is
     * missing (read as -1), are skipped.
     */
    public void loadFoodsFromJson(long poiId, JSONArray jsonArray) {
        if (!PatchProxy.isSupport(new Object[]{new Long(poiId), jsonArray}, this, redirect, false, 14758, new Class[]{Long.TYPE, JSONArray.class}, Void.TYPE)) {
            if (jsonArray != null && jsonArray.length() > 0) {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        OrderedFood orderedFood = new OrderedFood();
                        if (jsonObject.optInt("id", -1) != -1) {
                            orderedFood.setSpuId(jsonObject.optLong("spu_id"));
                            orderedFood.setSkuId(jsonObject.optLong("id"));
                            orderedFood.setName(jsonObject.optString("name"));
                            // Count and stock both come from "stock", so updateFood either removes
                            // the food (stock 0) or trims the store to that amount.
                            orderedFood.setCount(jsonObject.optInt("stock"));
                            orderedFood.setStock(jsonObject.optInt("stock"));
                            updateFood(poiId, orderedFood);
                        }
                    }
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Long(poiId), jsonArray}, this, redirect, false, 14758, new Class[]{Long.TYPE, JSONArray.class}, Void.TYPE);
    }

    /**
     * Queues a shop info request under the given tag; ShopInfoListener gets this manager and the
     * caller's callback.
     */
    public void fetchShopInfo(ShopInfoCallback shopInfoCallback, String tag) {
        if (!PatchProxy.isSupport(new Object[]{shopInfoCallback, tag}, this, redirect, false, 14739, new Class[]{ShopInfoCallback.class, String.class}, Void.TYPE)) {
            RequestQueueManager.addRequest(new ShopInfoTask(new ShopInfoListener(this, shopInfoCallback)), tag);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{shopInfoCallback, tag}, this, redirect, false, 14739, new Class[]{ShopInfoCallback.class, String.class}, Void.TYPE);
    }

    /**
     * Calls the callback at once when nothing is dirty; otherwise it queues a sync of the current
     * carts, and SyncListener is given the callback. This method does not clear the flag itself.
     */
    public void syncThen(Callback2 callback) {
        if (!PatchProxy.isSupport(new Object[]{callback}, this, redirect, false, 14744, new Class[]{Callback2.class}, Void.TYPE)) {
            if (this.dirty) {
                RequestQueueManager.addRequest(new CartSyncTask(buildShopCarts(), new SyncListener(this, callback)), null);
            } else {
                callback.onReady();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{callback}, this, redirect, false, 14744, new Class[]{Callback2.class}, Void.TYPE);
        }
    }

    /**
     * Queues a food detail request under the given tag, with a listener that wraps the caller's
     * callback.
     */
    public void fetchFoodDetail(FoodDetailCallback foodDetailCallback, String tag) {
        if (!PatchProxy.isSupport(new Object[]{foodDetailCallback, tag}, this, redirect, false, 14741, new Class[]{FoodDetailCallback.class, String.class}, Void.TYPE)) {
            RequestQueueManager.addRequest(new FoodDetailTask(new FoodDetailListener(this, foodDetailCallback)), tag);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{foodDetailCallback, tag}, this, redirect, false, 14741, new Class[]{FoodDetailCallback.class, String.class}, Void.TYPE);
    }

    public void addListener(CartListener cartListener) {
        if (!PatchProxy.isSupport(new Object[]{cartListener}, this, redirect, false, 14755, new Class[]{CartListener.class}, Void.TYPE)) {
            this.listeners.add(cartListener);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{cartListener}, this, redirect, false, 14755, new Class[]{CartListener.class}, Void.TYPE);
    }

    /**
     * Holds the given list reference as it is; getShopCartItems returns it, or null until this is
     * called.
     */
    public void setShopCartItems(List<ShopCartItem> list) {
        this.shopCartItems = list;
    }

    /**
     * Queues a sync of the given carts; the listener also gets the same list.
     */
    public void syncShops(List<ShopCart> list, ShopsCallback shopsCallback, String tag) {
        if (!PatchProxy.isSupport(new Object[]{list, shopsCallback, tag}, this, redirect, false, 14742, new Class[]{List.class, ShopsCallback.class, String.class}, Void.TYPE)) {
            RequestQueueManager.addRequest(new ShopsSyncTask(list, new ShopsListener(this, shopsCallback, list)), tag);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{list, shopsCallback, tag}, this, redirect, false, 14742, new Class[]{List.class, ShopsCallback.class, String.class}, Void.TYPE);
    }

    /**
     * Returns the time stored by markDirty for the shop, or 0 if it was never marked or was
     * cleared by clearCart.
     */
    public long getUpdateTime(long poiId) {
        if (PatchProxy.isSupport(new Object[]{new Long(poiId)}, this, redirect, false, 14754, new Class[]{Long.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{new Long(poiId)}, this, redirect, false, 14754, new Class[]{Long.TYPE}, Long.TYPE)).longValue();
        }
        Long l = this.updateTimes.get(poiId);
        if (l == null) {
            return 0;
        }
        return l.longValue();
    }

    /**
     * Only resets the flag; listeners are not told.
     */
    public void clearDirty() {
        this.dirty = false;
    }

    /**
     * The carts are built when this is called, so the request carries the cart state at that
     * moment.
     */
    public void fetchShopExtra(ShopInfoCallback shopInfoCallback, String tag) {
        if (!PatchProxy.isSupport(new Object[]{shopInfoCallback, tag}, this, redirect, false, 14740, new Class[]{ShopInfoCallback.class, String.class}, Void.TYPE)) {
            RequestQueueManager.addRequest(new ShopExtraTask(buildShopCarts(), new ShopExtraListener(this, shopInfoCallback)), tag);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{shopInfoCallback, tag}, this, redirect, false, 14740, new Class[]{ShopInfoCallback.class, String.class}, Void.TYPE);
    }

    public void removeListener(CartListener cartListener) {
        if (!PatchProxy.isSupport(new Object[]{cartListener}, this, redirect, false, 14756, new Class[]{CartListener.class}, Void.TYPE)) {
            this.listeners.remove(cartListener);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{cartListener}, this, redirect, false, 14756, new Class[]{CartListener.class}, Void.TYPE);
    }

    /**
     * Uploads the current carts with no tag, whether or not the dirty flag is set.
     */
    public void uploadCart() {
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, 14743, new Class[0], Void.TYPE)) {
            RequestQueueManager.addRequest(new CartUploadTask(buildShopCarts(), new UploadListener(this)), null);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, redirect, false, 14743, new Class[0], Void.TYPE);
    }

    /**
     * Builds one ShopCart for each shop in the cart cache map. Shops that only have ordered foods
     * here and no cache entry get no ShopCart.
     */
    public List<ShopCart> buildShopCarts() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 14745, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 14745, new Class[0], List.class);
        }
        Map cartItemMap = this.cartCache.getCartItemMap();
        List<ShopCart> arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) cartItemMap.entrySet()) {
            long longValue = ((Long) entry.getKey()).longValue();
            ShopCart shopCart = new ShopCart();
            shopCart.poiId = longValue;
            Long l = this.updateTimes.get(longValue);
            long updateTime = l == null ? 0 : l.longValue();
            shopCart.updateTime = updateTime;
            shopCart.productList = new ArrayList();
            List list = (List) entry.getValue();
            // Cache lists of size 0 or 1 add nothing here, because addCartItems skips index 0.
            if (list != null && list.size() > 1) {
                addCartItems(shopCart.productList, list);
            }
            List list2 = (List) this.orderedFoods.get(longValue);
            if (list2 != null && list2.size() > 0) {
                mergeOrderedFoods(shopCart, list2);
            }
            // A shop with no products is still sent, flagged for deletion; for example a cache
            // list of one entry and no ordered foods gives an empty product list and isDelete
            // true.
            if (shopCart.productList.size() == 0) {
                shopCart.isDelete = true;
            }
            arrayList.add(shopCart);
        }
        return arrayList;
    }

    /**
     * Drops the update times, the ordered foods and the ShopCartManager2 data, then tells
     * listeners; the dirty flag is left as it is.
     */
    public void clearCart() {
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, 14751, new Class[0], Void.TYPE)) {
            this.updateTimes.clear();
            this.orderedFoods.clear();
            this.cartManager.clearAllData();
            notifyListeners();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, redirect, false, 14751, new Class[0], Void.TYPE);
    }

    /**
     * Sums the counts of each stored food per shop in the cart store, plus that shop's ordered
     * foods. For example, store counts 2 and 1 plus an ordered food of 3 give 6. Ordered foods for
     * shops missing from the store map are not counted.
     */
    public int getTotalCount() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 14753, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 14753, new Class[0], Integer.TYPE)).intValue();
        }
        int total = 0;
        for (Map.Entry entry : (Set<Map.Entry>) this.cartStore.getCartItems().entrySet()) {
            long shopId = ((Long) entry.getKey()).longValue();
            List<OrderedFood> cartFoods = (List) entry.getValue();
            if (cartFoods != null) {
                for (OrderedFood food : cartFoods) {
                    total += food.getCount();
                }
            }
            List<OrderedFood> ordered = (List) this.orderedFoods.get(shopId);
            if (ordered != null) {
                for (OrderedFood food : ordered) {
                    total += food.getCount();
                }
            }
        }
        return total;
    }

    /**
     * Works out the total once and passes that same value to each listener, in the order they were
     * added.
     */
    public void notifyListeners() {
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, 14757, new Class[0], Void.TYPE)) {
            int totalCount = getTotalCount();
            for (CartListener listener : this.listeners) {
                listener.onCountChanged(totalCount);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, redirect, false, 14757, new Class[0], Void.TYPE);
    }

    public List<ShopCartItem> getShopCartItems() {
        return this.shopCartItems;
    }

    /**
     * Called by syncThen right away when nothing is dirty, so the caller can go on without waiting
     * for a request.
     */
    public interface Callback2 {
        void onReady();
    }
}
