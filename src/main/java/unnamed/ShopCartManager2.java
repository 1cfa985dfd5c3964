/*
 * Keeps the app-wide shop cart as a lazily created singleton. Most cart changes go first to the
 * ShopCartManager store (cartStore), are then mirrored into CartCache and recorded in CartTracker,
 * and many end with notifyRefreshListeners so registered RefreshListeners can redraw. Static
 * helpers start a food-list request or reopen a restaurant from an earlier Order, refilling the
 * cart through replaceCartItems and setCartItems before launching RestaurantActivity or
 * RestrictRestaurantActivity. The instance also holds order text (restaurant, delivery and
 * customer notes, the caution tag, pending key and tag, source tag and page) and reads the static
 * multiPersonMode flag. Each non-trivial method first asks PatchProxy.isSupport whether
 * changeQuickRedirect takes the call; if so, it returns PatchProxy.accessDispatch's result and
 * skips its own body.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.manager.order.retail.RetailOrderManager;
import com.sankuai.meituan.takeoutnew.model.AddressItem;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.sankuai.meituan.takeoutnew.model.DinersOption;
import com.sankuai.meituan.takeoutnew.model.Invoice;
import com.sankuai.meituan.takeoutnew.model.Order;
import com.sankuai.meituan.takeoutnew.model.Poi;
import com.sankuai.meituan.takeoutnew.model.ShopCartItem;
import com.sankuai.meituan.takeoutnew.ui.poi.shop.OrderAgainProxyActivity;
import com.sankuai.meituan.takeoutnew.ui.poi.shop.RestaurantActivity;
import com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson.RestrictRestaurantActivity;
import com.sankuai.waimai.ceres.model.goods.GoodsAttr;
import com.sankuai.waimai.ceres.model.goods.GoodsSpu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopCartManager2 {

    /**
     * Static hook passed to every PatchProxy.isSupport check in this class; while it claims no
     * call, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and shared by all callers: syncCartItems does nothing unless it is true, and
     * openRestaurantWithOrder launches RestrictRestaurantActivity instead of RestaurantActivity
     * when it is set.
     */
    public static boolean multiPersonMode = false;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ShopCartManager2 shopCartManager;
    private long currentPoiId;
    private DinersOption dinersOption;
    /**
     * Read and written through setTag/getTag; openRestaurantWithOrder fills it from the order's
     * caution and clearCart resets it to "".
     */
    private String caution;
    /**
     * Holds the OrderedFood lists keyed by cart id; most methods change it first and then bring
     * cartCache and cartTracker in line with what it returns.
     */
    private ShopCartManager cartStore;
    private String sourceTag;
    private String sourcePage;
    private CartCache cartCache;
    private RetailOrderManager retailOrderManager;
    private String deliveryNote;
    private String customerNote;
    private String restaurantNote;
    /**
     * Stays null until the first addUriListener, which is why dispatchUri and removeUriListener
     * check for null.
     */
    private List<UriCallback> uriListeners;
    private CartTracker cartTracker;
    /**
     * Stays null until the first addRefreshListener; notifyRefreshListeners and
     * removeRefreshListener check for null.
     */
    private List<RefreshListener> refreshListeners;
    private boolean restricted;
    private String pendingKey;
    /**
     * Set by setCartItemList as the caller's own list reference and read only by syncCartItems.
     */
    private List<CartEntry> cartItems;
    private String pendingTag;
    /**
     * Built during field initialisation, before the constructor body runs, so it already exists
     * when the constructor registers it with cartStore.
     */
    private ShopCartManager.CartListener storeListener = new CartStoreListener(this);

    /**
     * Private, so getInstance is the only way to create an instance. The note fields and caution
     * start as "", so their getters return "" until set; sourceTag, sourcePage, pendingKey,
     * pendingTag, dinersOption and cartItems stay null until their setters run.
     */
    private ShopCartManager2() {
        currentPoiId = 0;
        restaurantNote = "";
        caution = "";
        deliveryNote = "";
        customerNote = "";
        restricted = false;
        cartStore = new ShopCartManager();
        cartCache = new CartCache();
        retailOrderManager = RetailOrderManager.getInstance();
        cartTracker = new CartTracker();
        // The listener is registered only after cartStore exists, so events from the store reach
        // CartStoreListener, which was built with this manager.
        cartStore.setListener(storeListener);
    }

    /**
     * Builds the instance on the first call and returns the same one on every later call, unless
     * changeQuickRedirect takes the call and returns its own object.
     */
    public static ShopCartManager2 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 9952, new Class[0], ShopCartManager2.class)) {
            return (ShopCartManager2) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 9952, new Class[0], ShopCartManager2.class);
        }
        if (shopCartManager == null) {
            shopCartManager = new ShopCartManager2();
        }

        return shopCartManager;
    }

    /**
     * Searches spus in order for the first spu whose id equals spuId, then searches that spu's sku
     * list for skuId; the first match wins. It builds an OrderedFood with that spu and sku, the
     * entry's package id as cart id and the entry's count, and copies attributes only when the
     * entry has some. It returns null when nothing matches, and syncCartItems uses that null to
     * drop the entry. Example: with spus [A(id 5, skus 10 and 11)], spuId 5 and skuId 11 give a
     * food for A/11, while skuId 12 gives null.
     */
    private OrderedFood buildCartItem(List<GoodsSpu> spus, long spuId, long skuId, CartEntry cartEntry) {
        if (PatchProxy.isSupport(new Object[]{spus, spuId, skuId, cartEntry}, this, changeQuickRedirect, false, 9983, new Class[]{List.class, Long.TYPE, Long.TYPE, CartEntry.class}, OrderedFood.class)) {
            return (OrderedFood) PatchProxy.accessDispatch(new Object[]{spus, spuId, skuId, cartEntry}, this, changeQuickRedirect, false, 9983, new Class[]{List.class, Long.TYPE, Long.TYPE, CartEntry.class}, OrderedFood.class);
        } else {
            for (int i = 0; i < spus.size(); i += 1) {
                GoodsSpu spu1 = spus.get(i);
                if (spu1.getId() == spuId) {
                    // The sku list is untyped, and each element is cast to SkuItem, so an element
                    // of another type throws ClassCastException here.
                    List skus = spu1.getSkuList();
                    for (int n = 0; n < skus.size(); n += 1) {
                        SkuItem sku = (SkuItem) skus.get(n);
                        if (sku.getSkuId() == skuId) {
                            OrderedFood food = new OrderedFood();
                            food.spu = spu1;
                            food.sku = sku;
                            food.setCartId(cartEntry.getPackageId());
                            food.setCount(cartEntry.getCount());
                            List attrs = cartEntry.getAttrs();
                            if (!CollectionUtils.isCollectionEmpty(attrs)) {
                                // The array has the same size as the attribute list, and each
                                // element is cast to GoodsAttr in list order.
                                GoodsAttr[] attrArr = new GoodsAttr[attrs.size()];
                                for (int m = 0; m < attrs.size(); m += 1) {
                                    attrArr[m] = (GoodsAttr) attrs.get(m);
                                }
                                food.setAttrIds(attrArr);
                            }
                            return food;
                        }
                    }
                }
            }

            return null;
        }
    }

    /**
     * Turns each JSON object in dataArray into an OrderedFood and registers it with
     * PageStateManager under the given spuId. The spu id comes from "spu_id", the sku id from
     * "id", and "stock" fills both count and stock. Elements that are not objects are skipped, as
     * are objects whose "id" is missing or equals -1, because optInt returns -1 as its default.
     * Example: {"id":7,"spu_id":3,"name":"n","stock":4} adds sku 7 of spu 3 with count 4 and stock
     * 4.
     */
    public static void addSkuStocks(long spuId, JSONArray dataArray) {
        if (PatchProxy.isSupport(new Object[]{spuId, dataArray}, null, changeQuickRedirect, true, 9985, new Class[]{Long.TYPE, JSONArray.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{spuId, dataArray}, null, changeQuickRedirect, true, 9985, new Class[]{Long.TYPE, JSONArray.class}, Void.TYPE);
        } else {
            int length = dataArray.length();
            for (int i = 0; i < length; i += 1) {
                JSONObject item = dataArray.optJSONObject(i);
                if (item != null) {
                    OrderedFood cartItem = new OrderedFood();
                    // The "id" value is read here only to check that it is present; the sku id
                    // itself is read again below with optLong.
                    int stock = item.optInt("id", -1);
                    if (stock != -1) {
                        cartItem.setSpuId(item.optLong("spu_id"));
                        cartItem.setSkuId(item.optLong("id"));
                        cartItem.setName(item.optString("name"));
                        cartItem.setCount(item.optInt("stock"));
                        cartItem.setStock(item.optInt("stock"));
                        PageStateManager.getInstance().addSkuItem(spuId, cartItem);
                    }
                }
            }
        }
    }

    /**
     * Returns without doing anything when activity is null or finishing, or when stock is 0.
     * Otherwise it builds a FoodListRequest for spuId and skuId. The success listener gets the
     * activity, names, stock, user listener and res, and the error listener gets the activity. The
     * request is bound to traceTag under "/order/getfoodlist" and then queued under req.
     */
    public static void openFoodListPage(Activity activity, long spuId, int skuId, long stock, String skuName, UserListener userListener, String res, String req, String skuMap, String traceTag) {
        if (PatchProxy.isSupport(new Object[]{activity, spuId, skuId, stock, skuName, userListener, res, req, skuMap, traceTag}, null, changeQuickRedirect, true, 9974, new Class[]{Activity.class, Long.TYPE, Integer.TYPE, Long.TYPE, String.class, UserListener.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, spuId, skuId, stock, skuName, userListener, res, req, skuMap, traceTag}, null, changeQuickRedirect, true, 9974, new Class[]{Activity.class, Long.TYPE, Integer.TYPE, Long.TYPE, String.class, UserListener.class, String.class, String.class, String.class, String.class}, Void.TYPE);
        } else if (activity != null && !activity.isFinishing() && stock != 0) {
            FoodListRequest request = new FoodListRequest(spuId, skuId, new FoodListResponseListener(activity, skuName, skuMap, stock, userListener, res), new FoodListErrorListener(activity));
            TraceTagStatistics.getInstance().bindBlock("/order/getfoodlist", traceTag, request);
            RequestQueueManager.addRequest(request, req);

        }
    }

    /**
     * Forwards to openFoodListPage with skuId 0 and with this method's skuId in the stock slot.
     * Because openFoodListPage stops on a stock of 0, a skuId of 0 here sends no request.
     */
    public static void openPoiPage(Activity activity, long spuId, long skuId, String skuName, UserListener userListener, String res, String userName, String skuCart, String arg) {
        if (PatchProxy.isSupport(new Object[]{activity, spuId, skuId, skuName, userListener, res, userName, skuCart, arg}, null, changeQuickRedirect, true, 9973, new Class[]{Activity.class, Long.TYPE, Long.TYPE, String.class, UserListener.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, spuId, skuId, skuName, userListener, res, userName, skuCart, arg}, null, changeQuickRedirect, true, 9973, new Class[]{Activity.class, Long.TYPE, Long.TYPE, String.class, UserListener.class, String.class, String.class, String.class, String.class}, Void.TYPE);
        } else {
            openFoodListPage(activity, spuId, 0, skuId, skuName, userListener, res, userName, skuCart, arg);
        }
    }

    // Entry points used by the food-list request callbacks.
    static void invokeFixCartItem(Context context) {
        fixCartItem(context);
    }

    /**
     * Package-visible bridge so callbacks in the same package can reach the private
     * openRestaurantWithOrder; all arguments are passed on unchanged.
     */
    static void invokeOpenRestaurant(Order order, String orderPoiName, String gField, Activity context, long poiId, UserListener userListener, String userName, String poiName) {
        openRestaurantWithOrder(order, orderPoiName, gField, context, poiId, userListener, userName, poiName);
    }

    /**
     * Returns true only when at least one item in the cart was moved out as invalid. It returns
     * false without scanning when mode is 1, spuMap is null, cartStore has no items for the id,
     * the id is below 0, or the item list is empty. Each item is looked up by its own spu id; it
     * stays only when isItemInvalid is false and validateItem is true, and kept items get the
     * fresh spu in both the food and cartCache. An item whose spu id is absent from spuMap gets a
     * null spu, and isItemInvalid and validateItem decide its fate.
     */
    private boolean syncCartWithSpus(long spuId, int skuId, Map<Long, GoodsSpu> spuMap) {
        ArrayList orderedFoods;
        if (PatchProxy.isSupport(new Object[]{spuId, skuId, spuMap}, this, changeQuickRedirect, false, 9970, new Class[]{Long.TYPE, Integer.TYPE, Map.class}, Boolean.TYPE)) {

            return ((Boolean) PatchProxy.accessDispatch(new Object[]{spuId, skuId, spuMap}, this, changeQuickRedirect, false, 9970, new Class[]{Long.TYPE, Integer.TYPE, Map.class}, Boolean.TYPE)).booleanValue();
        } else {
            boolean dirty = false;
            if (skuId != 1 && spuMap != null && cartStore.hasItems(spuId) && spuId > -1 && (orderedFoods = cartStore.getItems(spuId)) != null && !orderedFoods.isEmpty()) {
                // Invalid items are gathered here and removed in a second loop, so the scan over
                // orderedFoods ends before cartStore.removeItem changes anything.
                ArrayList invalidFoods = new ArrayList();

                int m;
                for (m = 0; m < orderedFoods.size(); m += 1) {
                    OrderedFood food = (OrderedFood) orderedFoods.get(m);
                    GoodsSpu spu = spuMap.get(Long.valueOf(food.getSpuId()));
                    boolean valid = !cartStore.isItemInvalid(food, spu);
                    boolean validated = cartStore.validateItem(food, spu);
                    if (valid && validated) {
                        food.updateGoodSpu(spu);
                        cartCache.updateSpu(spuId, spu);
                    } else {
                        invalidFoods.add(food);
                    }
                }

                for (m = 0; m < invalidFoods.size(); m += 1) {
                    OrderedFood invalid = (OrderedFood) invalidFoods.get(m);
                    // Each invalid item is taken out of the store, put into cartCache, and passed
                    // to ShopCartManager3.addFood under the same id.
                    cartStore.removeItem(spuId, invalid);
                    cartCache.putItem(spuId, invalid);
                    ShopCartManager3.getInstance().addFood(spuId, invalid);
                }

                if (invalidFoods.size() > 0) {
                    dirty = true;
                }
            }

            return dirty;
        }
    }

    /**
     * Maps each spu to its id. A null list returns null, and for duplicate ids the first spu is
     * kept because a put happens only when the id is absent; for example, [A(1), B(1), C(2)] gives
     * {1: A, 2: C}. A null element throws at getId.
     */
    private Map<Long, GoodsSpu> indexSpusById(List<GoodsSpu> resources) {
        if (PatchProxy.isSupport(new Object[]{resources}, this, changeQuickRedirect, false, 9971, new Class[]{List.class}, Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{resources}, this, changeQuickRedirect, false, 9971, new Class[]{List.class}, Map.class);
        } else if (resources == null) {
            return null;
        } else {
            HashMap spuMap = new HashMap();
            Iterator resourcesIterator = resources.iterator();

            while (resourcesIterator.hasNext()) {
                GoodsSpu resource = (GoodsSpu) resourcesIterator.next();

                // The long id is boxed to Long for both get and put, which matches the
                // Long.valueOf lookup in syncCartWithSpus.
                long idd = resource.getId();
                if (spuMap.get(idd) == null) {
                    spuMap.put(idd, resource);
                }
            }

            return spuMap;
        }
    }

    /**
     * Finishes the context only when it is an OrderAgainProxyActivity; any other context, and
     * null, fails the instanceof check and is ignored.
     */
    private static void fixCartItem(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 9976, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 9976, new Class[]{Context.class}, Void.TYPE);
        } else if (context instanceof OrderAgainProxyActivity) {
            ((OrderAgainProxyActivity) context).finish();
        }
    }

    /**
     * Always sets the order's poi name, and does nothing else when the order has no food list.
     * When canOrder accepts, it replaces the poiId cart with the order's foods, copies the diners
     * option, invoice, delivery coordinates and caution, then launches the restaurant page. When
     * canOrder refuses, the UserController listener is set only if context is a
     * RestaurantActivity.
     */
    private static void openRestaurantWithOrder(Order order, String orderPoiName, String gField, Activity context, long poiId, UserListener userListener, String userName, String poiName) {
        if (PatchProxy.isSupport(new Object[]{order, orderPoiName, gField, context, poiId, userListener, userName, poiName}, null, changeQuickRedirect, true, 9975, new Class[]{Order.class, String.class, String.class, Activity.class, Long.TYPE, UserListener.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order, orderPoiName, gField, context, poiId, userListener, userName, poiName}, null, changeQuickRedirect, true, 9975, new Class[]{Order.class, String.class, String.class, Activity.class, Long.TYPE, UserListener.class, String.class, String.class}, Void.TYPE);
            return;
        }
        boolean openRestaurant = context instanceof RestaurantActivity;
        order.setPoiName(orderPoiName);
        if (order.getFoodList() != null) {
            if (!TextUtils.isEmpty(gField)) {
                // The global field is gField followed by the order's poi id, for example "x" and 42
                // give "x42".
                AppInfo.setGField(gField + order.getPoiId());
            }

            if (CheckoutLauncher.getInstance().canOrder(context, poiId, userListener)) {
                // The cart is refilled before the notes are set, because setCartItems calls
                // clearCart, which resets restaurantNote and caution to ""; setting them first
                // would erase them.
                getInstance().replaceCartItems(poiId, order.getFoodList());
                if (order.getDinersOption() != null) {
                    getInstance().setDinersOption(order.getDinersOption());
                }

                // An empty invoice title leaves the restaurant note and saved invoice as they are.
                // Otherwise the title becomes the restaurant note, and an Invoice built from the
                // title and taxpayer id is saved as the checked invoice for context.
                if (!TextUtils.isEmpty(order.getInvoiceTitle())) {
                    getInstance().setRestaurantNote(order.getInvoiceTitle());
                    Invoice selectedInvoice = new Invoice(-1L, order.getInvoiceTitle(), order.getInvoiceTaxpayerId());
                    Invoice.saveCheckedInvoice(context, selectedInvoice);
                }

                // Only latitude and longitude are copied from the order into the saved delivery
                // location; the other AddressItem fields keep their defaults.
                AddressItem destination = new AddressItem();
                destination.lat = order.getLatitude();
                destination.lng = order.getLongitude();
                LocationUtil.saveDeliveryLocation(context, destination);
                if (!TextUtils.isEmpty(order.getCaution())) {
                    getInstance().setTag(order.getCaution());
                }

                // The static multiPersonMode flag chooses which activity opens; both get the same
                // poi id, names and a true final argument.
                if (multiPersonMode) {
                    RestrictRestaurantActivity.launch(context, poiId, orderPoiName, userName, poiName, true);
                } else {
                    RestaurantActivity.launch(context, poiId, orderPoiName, userName, poiName, true);
                }
            } else if (openRestaurant) {
                // Reached only when canOrder refuses and the context is a RestaurantActivity; no
                // cart change or launch happens in that case.
                UserController.getInstance().setListener(UserListener.FROM_PRODUCT_LIST_PREORDER);
            }
        }

    }

    /**
     * Passes the id on as the cart id to setCartItems with refreshPrice true, so everything
     * setCartItems does, including clearCart's resets, happens here as well.
     */
    private void replaceCartItems(long spuId, List<OrderedFood> pendingItems) {
        if (!PatchProxy.isSupport(new Object[]{spuId, pendingItems}, this, changeQuickRedirect, false, 9977, new Class[]{Long.TYPE, List.class}, Void.TYPE)) {
            setCartItems(spuId, pendingItems, true);
        } else {
            PatchProxy.accessDispatch(new Object[]{spuId, pendingItems}, this, changeQuickRedirect, false, 9977, new Class[]{Long.TYPE, List.class}, Void.TYPE);
        }
    }

    public void setCurrentPoiId(long poiId) {
        this.currentPoiId = poiId;
    }

    /**
     * Does nothing, not even a notify, when spus is null or empty. Otherwise it indexes the spus
     * by id and removes items that are no longer valid, then calls refreshCart with whether
     * anything was removed. Tracking for the cart is then rebuilt from the remaining store items,
     * and refresh listeners are notified. The tracking is rebuilt after the sync and refresh, so
     * it matches the cart once invalid items are gone.
     */
    public void updateCartFromSpus(long cartId, int mode, List<GoodsSpu> spus) {
        if (!PatchProxy.isSupport(new Object[]{cartId, mode, spus}, this, changeQuickRedirect, false, 9969, new Class[]{Long.TYPE, Integer.TYPE, List.class}, Void.TYPE)) {
            if (spus != null && !spus.isEmpty()) {
                Map spuMap = this.indexSpusById(spus);
                if (spuMap != null) {
                    boolean changed = this.syncCartWithSpus(cartId, mode, spuMap);
                    this.cartStore.refreshCart(cartId, changed);
                    this.cartTracker.resetTracking(cartId);
                    List items = this.cartStore.getItems(cartId);
                    if (items != null && items.size() != 0) {
                        Iterator iterator = items.iterator();

                        while (iterator.hasNext()) {
                            OrderedFood food = (OrderedFood) iterator.next();
                            this.cartTracker.trackItem(cartId, food);
                        }
                    }

                    this.notifyRefreshListeners();
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{cartId, mode, spus}, this, changeQuickRedirect, false, 9969, new Class[]{Long.TYPE, Integer.TYPE, List.class}, Void.TYPE);
        }

    }

    /**
     * Calls cartStore.reduceItem for this spu, sku and attributes and records in cartCache whether
     * the returned food is below its minimum count. The tracker gets the minimum count in that
     * case and 1 otherwise; a null food counts as not below. Example: a returned count of 1 with a
     * minimum of 2 tracks 2. A CartItemException from the store propagates before the cache or
     * tracker is touched, and no notify happens then.
     */
    public void addSku(long cartId, GoodsSpu spu, SkuItem sku, GoodsAttr[] attrs) throws CartItemException {
        if (!PatchProxy.isSupport(new Object[]{cartId, spu, sku, attrs}, this, changeQuickRedirect, false, 9962, new Class[]{Long.TYPE, GoodsSpu.class, SkuItem.class, GoodsAttr[].class}, Void.TYPE)) {
            OrderedFood food = this.cartStore.reduceItem(cartId, spu, sku, attrs);
            boolean belowMin = food != null && food.getCount() < food.getMinCount();
            this.cartCache.putItemFlag(cartId, food, belowMin);
            CartTracker tracker = this.cartTracker;
            int count;
            if (belowMin) {
                count = food.getMinCount();
            } else {
                count = 1;
            }

            tracker.trackSpuCount(cartId, spu, count);
            this.notifyRefreshListeners();
        } else {
            PatchProxy.accessDispatch(new Object[]{cartId, spu, sku, attrs}, this, changeQuickRedirect, false, 9962, new Class[]{Long.TYPE, GoodsSpu.class, SkuItem.class, GoodsAttr[].class}, Void.TYPE);
        }

    }

    /**
     * exists is read before addItem, so it shows whether the item was in the cart before this add.
     * The cache and tracker both get the requested count. Unlike addSku, this method does not
     * notify refresh listeners.
     */
    public void addSkuWithCount(long cartId, GoodsSpu spu, SkuItem sku, GoodsAttr[] attrs, int count) throws CartItemException {
        if (!PatchProxy.isSupport(new Object[]{cartId, spu, sku, attrs, Integer.valueOf(count)}, this, changeQuickRedirect, false, 9961, new Class[]{Long.TYPE, GoodsSpu.class, SkuItem.class, GoodsAttr[].class, Integer.TYPE}, Void.TYPE)) {
            boolean exists = this.cartStore.findItem(cartId, spu.getId(), sku.getSkuId(), attrs) != null;
            OrderedFood food = this.cartStore.addItem(cartId, spu, sku, attrs, count);
            this.cartCache.putItemFlagCount(cartId, food, exists, count);
            this.cartTracker.trackSpuChange(cartId, spu, count);
        } else {
            PatchProxy.accessDispatch(new Object[]{cartId, spu, sku, attrs, Integer.valueOf(count)}, this, changeQuickRedirect, false, 9961, new Class[]{Long.TYPE, GoodsSpu.class, SkuItem.class, GoodsAttr[].class, Integer.TYPE}, Void.TYPE);
        }

    }

    /**
     * Calls cartStore.removeItem with the food, puts it into cartCache and tracks its spu with the
     * food's own count. No refresh listener is notified; addShopCartItems calls this for each
     * item.
     */
    public void addCartItem(long cartId, OrderedFood food) {
        if (!PatchProxy.isSupport(new Object[]{cartId, food}, this, changeQuickRedirect, false, 9965, new Class[]{Long.TYPE, OrderedFood.class}, Void.TYPE)) {
            this.cartStore.removeItem(cartId, food);
            this.cartCache.putItem(cartId, food);
            this.cartTracker.trackSpuCount(cartId, food.spu, food.getCount());
        } else {
            PatchProxy.accessDispatch(new Object[]{cartId, food}, this, changeQuickRedirect, false, 9965, new Class[]{Long.TYPE, OrderedFood.class}, Void.TYPE);
        }

    }

    /**
     * A null food returns without any change or notify. With both spu and sku set, the store's
     * reduceItem is used; otherwise reduceItemCount lowers the count by 1. The count argument goes
     * only to cartCache.setFlagCount. The tracker gets the reduced food's minimum count when it
     * fell below it, and 1 otherwise, always under food.spu.
     */
    public void changeItemCount(long cartId, OrderedFood food, int count) throws CartItemException {
        if (!PatchProxy.isSupport(new Object[]{cartId, food, Integer.valueOf(count)}, this, changeQuickRedirect, false, 9964, new Class[]{Long.TYPE, OrderedFood.class, Integer.TYPE}, Void.TYPE)) {
            if (food == null) {
                return;
            }

            OrderedFood reduced;
            if (food.spu != null && food.sku != null) {
                reduced = this.cartStore.reduceItem(cartId, food.spu, food.sku, food.getAttrIds());
            } else {
                reduced = this.cartStore.reduceItemCount(cartId, food, 1);
            }

            boolean belowMin = reduced != null && reduced.getCount() < reduced.getMinCount();
            this.cartCache.setFlagCount(cartId, belowMin, count);
            CartTracker tracker = this.cartTracker;
            GoodsSpu spu = food.spu;
            int trackedCount;
            if (belowMin) {
                trackedCount = reduced.getMinCount();
            } else {
                trackedCount = 1;
            }

            tracker.trackSpuCount(cartId, spu, trackedCount);
            this.notifyRefreshListeners();
        } else {
            PatchProxy.accessDispatch(new Object[]{cartId, food, Integer.valueOf(count)}, this, changeQuickRedirect, false, 9964, new Class[]{Long.TYPE, OrderedFood.class, Integer.TYPE}, Void.TYPE);
        }

    }

    /**
     * Needs a non-null spus list and a cart with items. It looks for the first non-null spu whose
     * id equals the food's spu id and whose sku list is non-empty. A food stock of 0 removes the
     * sku from store and cache; otherwise the cache entry is deleted and the store trims the item
     * to its stock. Either way the store's returned count is tracked, listeners are notified once,
     * and the loop stops. When no spu matches, nothing is notified.
     */
    public void updateItemStock(long cartId, OrderedFood food, List<GoodsSpu> spus) {
        if (!PatchProxy.isSupport(new Object[]{cartId, food, spus}, this, changeQuickRedirect, false, 9967, new Class[]{Long.TYPE, OrderedFood.class, List.class}, Void.TYPE)) {
            if (spus != null && this.cartStore.hasItems(cartId)) {
                int size = spus.size();

                for (int i = 0; i < size; ++i) {
                    GoodsSpu spu = spus.get(i);
                    if (spu != null && spu.getId() == food.getSpuId()) {
                        List skus = spu.getSkuList();
                        if (skus != null && skus.size() > 0) {
                            int count;
                            if (food.getStock() == 0) {
                                // A spu whose only sku ran out gets status 1 before the item is
                                // removed; spus with several skus keep their status.
                                if (skus.size() == 1) {
                                    spu.setStatus(1);
                                }

                                count = this.cartStore.removeItem(cartId, food);
                                this.cartCache.removeSku(cartId, spu, food.getSkuId());
                                this.cartTracker.trackSpuCount(cartId, spu, count);
                            } else {
                                this.cartCache.deleteItem(cartId, food);
                                count = this.cartStore.trimToStock(cartId, food);
                                this.cartTracker.trackSpuCount(cartId, spu, count);
                            }

                            this.notifyRefreshListeners();
                            break;
                        }
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{cartId, food, spus}, this, changeQuickRedirect, false, 9967, new Class[]{Long.TYPE, OrderedFood.class, List.class}, Void.TYPE);
        }

    }

    /**
     * Returns without a notify when foods is null or empty, or when the cart has no items. Each
     * food is trimmed by cartStore.trimToActivityStock, lowered in cartCache, and tracked with the
     * count the store returns. Listeners are notified once after the whole list rather than once
     * per food.
     */
    public void decreaseCartItems(long cartId, List<OrderedFood> foods) {
        if (PatchProxy.isSupport(new Object[]{cartId, foods}, this, changeQuickRedirect, false, 9968, new Class[]{Long.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cartId, foods}, this, changeQuickRedirect, false, 9968, new Class[]{Long.TYPE, List.class}, Void.TYPE);
        } else {
            if (foods != null && !foods.isEmpty()) {
                if (!this.cartStore.hasItems(cartId)) {
                    return;
                }

                Iterator iterator = foods.iterator();

                while (iterator.hasNext()) {
                    OrderedFood food = (OrderedFood) iterator.next();
                    int count = this.cartStore.trimToActivityStock(cartId, food);
                    this.cartCache.decreaseItem(cartId, food);
                    this.cartTracker.trackSpuCount(cartId, food.spu, count);
                }

                this.notifyRefreshListeners();
            }

        }
    }

    /**
     * Replaces a cart's contents with clones of the given foods. foods must be non-null, since the
     * for-each throws on null. The cart is cleared first, which also resets the delivery note,
     * pending key, restaurant note and caution. The clones are then merged through cartCache, and
     * the merged values are appended to the store's list for the cart. After that the price is
     * refreshed as asked, the items are tracked and listeners are notified.
     */
    public void setCartItems(long cartId, List<OrderedFood> foods, boolean refreshPrice) {
        if (PatchProxy.isSupport(new Object[]{cartId, foods, refreshPrice ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, 9984, new Class[]{Long.TYPE, List.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cartId, foods, refreshPrice ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, 9984, new Class[]{Long.TYPE, List.class, Boolean.TYPE}, Void.TYPE);
        } else {
            ArrayList clonedFoods = new ArrayList();

            for (OrderedFood food : foods) {
                // Null foods are skipped, and a negative count drops a food only when it has a
                // name. Example: name "" with count -1 is kept, name "a" with count -1 is dropped,
                // and name "a" with count 0 is kept.
                if (food != null && (TextUtils.isEmpty(food.getName()) || food.getCount() >= 0)) {
                    // The cart receives the results of food.clone(), not the caller's objects.
                    clonedFoods.add(food.clone());
                }
            }

            // Clearing before the merge keeps the old items out of the new list.
            this.clearCart(cartId);
            Set entries = this.cartCache.mergeItems(cartId, clonedFoods).entrySet();
            ArrayList cartFoods = this.cartStore.getItems(cartId);
            // When the store has no list, or an empty one, a new list is put into getCartItems
            // under the cart id, so the appends below land in the map the store reads.
            if (cartFoods == null || cartFoods.isEmpty()) {
                cartFoods = new ArrayList();
                this.cartStore.getCartItems().put(cartId, cartFoods);
            }

            if (cartFoods != null) {
                Iterator iterator = entries.iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // Items are appended in the iteration order of the map returned by
                    // cartCache.mergeItems, not in the order of the input list.
                    cartFoods.add(entry.getValue());
                }
            }

            this.cartStore.refreshPrice(cartId, refreshPrice);
            if (cartFoods != null) {
                this.cartTracker.trackItems(cartId, cartFoods);
                this.notifyRefreshListeners();
            }

        }
    }

    /**
     * exists and the current count are both read before addItemWithHint changes the cart, and
     * adjustCount then adjusts that count for the sku. The cache gets the exists flag with the
     * adjusted count, and the tracker records the same count as a change before listeners are
     * notified.
     */
    public void addSkuFromContext(Context context, long cartId, GoodsSpu spu, SkuItem sku, GoodsAttr[] attrs) throws CartItemException {
        if (!PatchProxy.isSupport(new Object[]{context, cartId, spu, sku, attrs}, this, changeQuickRedirect, false, 9960, new Class[]{Context.class, Long.TYPE, GoodsSpu.class, SkuItem.class, GoodsAttr[].class}, Void.TYPE)) {
            boolean exists = this.cartStore.findItem(cartId, spu.getId(), sku.getSkuId(), attrs) != null;
            int count = this.cartStore.getItemCount(cartId, spu.getId(), sku.getSkuId(), attrs);
            count = this.cartStore.adjustCount(sku, count);
            OrderedFood food = this.cartStore.addItemWithHint(context, cartId, spu, sku, attrs);
            this.cartCache.putItemFlagCount(cartId, food, exists, count);
            this.cartTracker.trackSpuChange(cartId, spu, count);
            this.notifyRefreshListeners();
        } else {
            PatchProxy.accessDispatch(new Object[]{context, cartId, spu, sku, attrs}, this, changeQuickRedirect, false, 9960, new Class[]{Context.class, Long.TYPE, GoodsSpu.class, SkuItem.class, GoodsAttr[].class}, Void.TYPE);
        }

    }

    /**
     * A null food returns without a notify. The item goes up by one step: addItemWithHint when spu
     * and sku are both set, otherwise increaseItemCount by 1. The count argument is only written
     * to cartCache.setCount, and the tracker always records a change of 1 for food.spu.
     */
    public void changeItemCountFromContext(Context context, long cartId, OrderedFood food, int count) throws CartItemException {
        if (!PatchProxy.isSupport(new Object[]{context, cartId, food, Integer.valueOf(count)}, this, changeQuickRedirect, false, 9963, new Class[]{Context.class, Long.TYPE, OrderedFood.class, Integer.TYPE}, Void.TYPE)) {
            if (food == null) {
                return;
            }

            if (food.spu != null && food.sku != null) {
                this.cartStore.addItemWithHint(context, cartId, food.spu, food.sku, food.getAttrIds());
            } else {
                this.cartStore.increaseItemCount(cartId, food, 1);
            }

            this.cartCache.setCount(cartId, count);
            this.cartTracker.trackSpuChange(cartId, food.spu, 1);
            this.notifyRefreshListeners();
        } else {
            PatchProxy.accessDispatch(new Object[]{context, cartId, food, Integer.valueOf(count)}, this, changeQuickRedirect, false, 9963, new Class[]{Context.class, Long.TYPE, OrderedFood.class, Integer.TYPE}, Void.TYPE);
        }

    }

    public void setDinersOption(DinersOption option) {
        this.dinersOption = option;
    }

    /**
     * Stores the poi's numDiscountRestrict and toastDiscountRestrict as limit info keyed by the
     * poi id; a null poi or a null store does nothing. clearCartItems removes this entry by id and
     * clearCartStore removes all of them.
     */
    public void applyPoiDiscount(Poi poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, changeQuickRedirect, false, 9979, new Class[]{Poi.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{poi}, this, changeQuickRedirect, false, 9979, new Class[]{Poi.class}, Void.TYPE);
        } else {
            if (this.cartStore != null && poi != null) {
                this.cartStore.putLimitInfo(poi.getId(), poi.numDiscountRestrict, poi.toastDiscountRestrict);
            }

        }
    }

    /**
     * The list is created on the first add. Adding the same listener twice means it is notified
     * twice, and removeRefreshListener removes only one of the two, because
     * ArrayList.remove(Object) removes the first match.
     */
    public void addRefreshListener(RefreshListener listener) {
        if (!PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 9957, new Class[]{RefreshListener.class}, Void.TYPE)) {
            if (this.refreshListeners == null) {
                this.refreshListeners = new ArrayList();
            }

            this.refreshListeners.add(listener);
        } else {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 9957, new Class[]{RefreshListener.class}, Void.TYPE);
        }

    }

    /**
     * The list is created on the first add, and duplicates are kept, as with refresh listeners.
     */
    public void addUriListener(UriCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 9953, new Class[]{UriCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 9953, new Class[]{UriCallback.class}, Void.TYPE);
        } else {
            if (this.uriListeners == null) {
                this.uriListeners = new ArrayList();
            }

            this.uriListeners.add(callback);
        }

    }

    public void setRestaurantNote(String note) {
        this.restaurantNote = note;
    }

    /**
     * Calls each callback in the order it was registered, with the same key and uri. If a callback
     * adds or removes a URI listener during the loop, the ArrayList iterator throws
     * ConcurrentModificationException.
     */
    public void dispatchUri(String key, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{key, uri}, this, changeQuickRedirect, false, 9956, new Class[]{String.class, Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, uri}, this, changeQuickRedirect, false, 9956, new Class[]{String.class, Uri.class}, Void.TYPE);
        } else {
            if (this.uriListeners != null) {
                Iterator iterator = this.uriListeners.iterator();

                while (iterator.hasNext()) {
                    UriCallback callback = (UriCallback) iterator.next();
                    callback.onUriResult(key, uri);
                }
            }

        }
    }

    /**
     * Stores the caller's list reference; syncCartItems reads it later, so changes made to that
     * list before the sync are seen.
     */
    public void setCartItemList(List<CartEntry> entries) {
        this.cartItems = entries;
    }

    /**
     * Runs only in multiPersonMode and when resources is non-empty. An empty or null
     * entry list clears the cart and notifies listeners. Otherwise entries that match no spu and
     * sku are dropped, and the rest replace the cart with prices refreshed.
     */
    public void syncCartItems(List<GoodsSpu> resources, long cartId) {
        if (PatchProxy.isSupport(new Object[]{resources, cartId}, this, changeQuickRedirect, false, 9982, new Class[]{List.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resources, cartId}, this, changeQuickRedirect, false, 9982, new Class[]{List.class, Long.TYPE}, Void.TYPE);
        } else if (multiPersonMode && !CollectionUtils.isCollectionEmpty(resources)) {
            if (CollectionUtils.isCollectionEmpty(this.cartItems)) {
                // With no stored entries the cart is emptied and listeners are notified directly,
                // without going through replaceCartItems.
                getInstance().clearCart(cartId);
                getInstance().notifyRefreshListeners();
            } else {
                ArrayList foods = new ArrayList();

                for (int i = 0; i < this.cartItems.size(); ++i) {
                    CartEntry entry = this.cartItems.get(i);
                    // Each entry is matched by its own spu and sku id; entries that match nothing
                    // come back null and are not added.
                    OrderedFood food = this.buildCartItem(resources, entry.getSpuId(), entry.getSkuId(), entry);
                    if (food != null) {
                        foods.add(food);
                    }
                }

                // CartCache.toCartItems converts the built foods before they replace the cart with
                // prices refreshed, which in turn runs clearCart and notifies listeners.
                this.replaceCartItems(cartId, CartCache.toCartItems(foods));
            }

        }
    }

    public void setRestricted(boolean isRestricted) {
        this.restricted = isRestricted;
    }

    public String getRestaurantNote() {
        return this.restaurantNote;
    }

    /**
     * Clears the cache, store and tracking for this cart id only, then resets the delivery note,
     * pending key, restaurant note and caution to "". Those text fields are held once for the
     * whole manager, not per cart, so clearing any cart id resets them. The pending tag, customer
     * note and diners option are left alone, and no listener is notified.
     */
    public void clearCart(long cartId) {
        if (PatchProxy.isSupport(new Object[]{cartId}, this, changeQuickRedirect, false, 9966, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cartId}, this, changeQuickRedirect, false, 9966, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.cartCache.clearAll(cartId);
            this.cartStore.clearItems(cartId);
            this.cartTracker.resetTracking(cartId);
            this.resetDeliveryNote();
            this.resetPendingKey();
            this.setRestaurantNote("");
            this.setTag("");
        }
    }

    /**
     * Passes the item to cartStore.updateItem and then to cartCache.updateItem; the tracker is not
     * updated and no listener is notified.
     */
    public void removeCartItem(long cartId, OrderedFood item) {
        if (PatchProxy.isSupport(new Object[]{cartId, item}, this, changeQuickRedirect, false, 9972, new Class[]{Long.TYPE, OrderedFood.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cartId, item}, this, changeQuickRedirect, false, 9972, new Class[]{Long.TYPE, OrderedFood.class}, Void.TYPE);
        } else {
            this.cartStore.updateItem(cartId, item);
            this.cartCache.updateItem(cartId, item);
        }
    }

    /**
     * Runs each item's food through addCartItem in list order, then passes the whole list to
     * ShopCartManager3.removeFoods. items must be non-null. No refresh listener is notified here.
     */
    public void addShopCartItems(long cartId, List<ShopCartItem> items) {
        if (PatchProxy.isSupport(new Object[]{cartId, items}, this, changeQuickRedirect, false, 9986, new Class[]{Long.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cartId, items}, this, changeQuickRedirect, false, 9986, new Class[]{Long.TYPE, List.class}, Void.TYPE);
        } else {
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                ShopCartItem item = (ShopCartItem) iterator.next();
                this.addCartItem(cartId, item.food);
            }

            ShopCartManager3.getInstance().removeFoods(cartId, items);
        }
    }

    /**
     * A null list, or a listener that was never added, leaves everything unchanged.
     */
    public void removeRefreshListener(RefreshListener refreshListener) {
        if (PatchProxy.isSupport(new Object[]{refreshListener}, this, changeQuickRedirect, false, 9958, new Class[]{RefreshListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refreshListener}, this, changeQuickRedirect, false, 9958, new Class[]{RefreshListener.class}, Void.TYPE);
        } else {
            if (this.refreshListeners != null) {
                this.refreshListeners.remove(refreshListener);
            }

        }
    }

    public void removeUriListener(UriCallback uriCallback) {
        if (PatchProxy.isSupport(new Object[]{uriCallback}, this, changeQuickRedirect, false, 9954, new Class[]{UriCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uriCallback}, this, changeQuickRedirect, false, 9954, new Class[]{UriCallback.class}, Void.TYPE);
        } else {
            if (this.uriListeners != null) {
                this.uriListeners.remove(uriCallback);
            }

        }
    }

    /**
     * Stores the text in the caution field, which getTag returns and clearCart resets to "".
     */
    public void setTag(String tag) {
        this.caution = tag;
    }

    public String getTag() {
        return this.caution;
    }

    /**
     * Only removes the store's limit info for this id, as written by applyPoiDiscount; the cart's
     * items, cache and tracking are not touched.
     */
    public void clearCartItems(long cartId) {
        if (PatchProxy.isSupport(new Object[]{cartId}, this, changeQuickRedirect, false, 9981, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cartId}, this, changeQuickRedirect, false, 9981, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            if (this.cartStore != null) {
                this.cartStore.removeLimitInfo(cartId);
            }

        }
    }

    public void setPendingKey(String pendingKey) {
        this.pendingKey = pendingKey;
    }

    public CartTracker getCartTracker() {
        return this.cartTracker;
    }

    public void setPendingTag(String pendingTag) {
        this.pendingTag = pendingTag;
    }

    /**
     * Sends an empty key and a null uri to every registered URI callback through dispatchUri.
     */
    public void dispatchEmptyUri() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9955, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9955, new Class[0], Void.TYPE);
        } else {
            this.dispatchUri("", (Uri) null);
        }
    }

    public void setCustomerNote(String customerNote) {
        this.customerNote = customerNote;
    }

    /**
     * Calls onRefresh on each listener in the order it was added. A listener that adds or removes
     * a refresh listener from inside onRefresh makes the ArrayList iterator throw
     * ConcurrentModificationException.
     */
    public void notifyRefreshListeners() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9959, new Class[0], Void.TYPE)) {
            if (this.refreshListeners != null) {
                Iterator iterator = this.refreshListeners.iterator();

                while (iterator.hasNext()) {
                    RefreshListener listener = (RefreshListener) iterator.next();
                    listener.onRefresh();
                }
            }

        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9959, new Class[0], Void.TYPE);
        }
    }

    public void setDeliveryNote(String note) {
        this.deliveryNote = note;
    }

    /**
     * Resets to "", while a manager that was never given a key still holds null, so readers of
     * pendingKey may see either value.
     */
    public void resetPendingKey() {
        this.pendingKey = "";
    }

    public void setSourceTag(String tag) {
        this.sourceTag = tag;
    }

    /**
     * Resets to "" even though the field starts as null; clearCart does not call this.
     */
    public void resetPendingTag() {
        this.pendingTag = "";
    }

    public void setSourcePage(String page) {
        this.sourcePage = page;
    }

    public long getCurrentPoiId() {
        return this.currentPoiId;
    }

    public String getCustomerNote() {
        return this.customerNote;
    }

    public String getDeliveryNote() {
        return this.deliveryNote;
    }

    /**
     * Called by clearCart, so clearing any cart also empties the delivery note.
     */
    public void resetDeliveryNote() {
        this.deliveryNote = "";
    }

    /**
     * Returns the store itself, so changes made through it skip cartCache, cartTracker and the
     * refresh listeners.
     */
    public ShopCartManager getCartStore() {
        return this.cartStore;
    }

    public CartCache getCartCache() {
        return this.cartCache;
    }

    /**
     * Clears the store, cache and tracking for every cart. Unlike clearCart, it leaves the note,
     * tag and pending fields as they are and notifies no listener.
     */
    public void clearAllData() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9978, new Class[0], Void.TYPE)) {
            this.cartStore.clearAll();
            this.cartCache.clearAll();
            this.cartTracker.clearTracking();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9978, new Class[0], Void.TYPE);
        }
    }

    public RetailOrderManager getRetailOrderManager() {
        return this.retailOrderManager;
    }

    /**
     * Removes every limit info entry from the store; cart items, cache and tracking stay as they
     * are.
     */
    public void clearCartStore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9980, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9980, new Class[0], Void.TYPE);
        } else {
            if (this.cartStore != null) {
                this.cartStore.clearLimitInfos();
            }

        }
    }

    public String getSourceTag() {
        return this.sourceTag;
    }

    public String getSourcePage() {
        return this.sourcePage;
    }

    public boolean isRestricted() {
        return this.restricted;
    }

}
