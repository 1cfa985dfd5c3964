/*
 * Keeps shopping carts in memory for several shops at once, working out their totals and discount
 * caps. Each shop id maps to a list of OrderedFood lines, to a ShopCartPrice holding running
 * totals and a hint flag, and optionally to a LimitInfo giving a per-shop cap on discounted units.
 * Adding, reducing, removing and trimming lines change the lists, and most of them then call
 * refreshPrice, which notifies the listener and rebuilds that shop's totals in recalculatePrice.
 * Before a line grows, addItemWithHint checks stock and the discount caps (per-sku restrictNum,
 * per-sku activity stock, the shop cap and N-for-x activities) and shows a toast or dialog at the
 * unit where a discount stops applying. Most methods first ask PatchProxy whether a redirect is
 * installed and, if so, return its result instead of running their own body.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.model.ShopCartPrice;
import com.sankuai.waimai.ceres.model.goods.GoodsAttr;
import com.sankuai.waimai.ceres.model.goods.GoodsSpu;
import com.sankuai.waimai.ceres.util.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShopCartManager {
    /**
     * When PatchProxy.isSupport accepts this static redirect for a method's fixed number, that
     * method returns accessDispatch's result and skips its own body; while it stays null, every
     * body runs as written.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Nullable
    private LongSparseArray<LimitInfo> limitInfos;
    /**
     * Entries are created lazily by the discount checks, reduceItem and recalculatePrice. Besides
     * the totals, each entry carries hasTipsOrderNumLimit, which records that the shop-cap hint
     * was already shown. setPriceMap swaps in a caller's map, and every later read and write goes
     * to that map.
     */
    private HashMap<Long, ShopCartPrice> priceMap = new HashMap<>();
    /**
     * A line is identified by spu id, sku id and attributes (findItem). reduceItem and
     * reduceItemCount drop a shop's key once its list is empty. clearItems and removeItem leave an
     * empty list in place, so code reading this map has to handle both a missing key and an empty
     * list.
     */
    private HashMap<Long, ArrayList<OrderedFood>> cartItems = new HashMap<>();
    /**
     * refreshPrice with notifyListener true and clearItems call this without a null check, so
     * setListener must run before either is used.
     */
    private CartListener listener;

    /**
     * A stock of -1 means no cap and the count passes through unchanged. Any other value caps the
     * count and floors it at 0. Examples: count 5 with stock 3 gives 3, count 2 with stock 3 gives
     * 2, and any count with stock -2 gives 0. recalculatePrice uses this to cap N-for-x discounted
     * units at the first sku's activity stock.
     */
    private int clampCount(int count, int stock) {
        if(PatchProxy.isSupport(new Object[]{count, stock}, this, quickRedirect, false, 10023,
                new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{count, stock}, this, quickRedirect, false, 10023, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        } else if(stock == -1) {
            return count;
        } else {
            stock = Math.min(count, stock);
            return Math.max(0, stock);
        }
    }

    /**
     * Every check uses counts taken before the add, so the hint appears on the tap that reaches a
     * cap. The order matters: the shop-cap hint comes first; if it does not fire, the
     * activity-stock dialog comes next and returns early; only then can the restrictNum toast
     * appear. When the line is already past a cap or the shop flag is set, nothing is shown.
     */
    private void showLimitHint(Context context, long shopId, GoodsSpu spu, SkuItem sku, int currentCount, int addCount) {
        if(PatchProxy.isSupport(new Object[]{context, Long.valueOf(shopId), spu, sku, Integer.valueOf(currentCount), Integer.valueOf(addCount)}, this, quickRedirect, false, 10011, new Class[]{Context.class, Long.TYPE, GoodsSpu.class, SkuItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, Long.valueOf(shopId), spu, sku, Integer.valueOf(currentCount), Integer.valueOf(addCount)}, this, quickRedirect, false, 10011, new Class[]{Context.class, Long.TYPE, GoodsSpu.class, SkuItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (!this.exceedsDiscountLimit(shopId, spu, sku, currentCount)) {
            // reachesDiscountLimit also sets hasTipsOrderNumLimit. A second call, such as the
            // attribute-total call in addItemWithHint, then stops at exceedsDiscountLimit and does
            // not repeat this toast.
            if (this.reachesDiscountLimit(shopId, spu, sku, currentCount, addCount)) {
                int limit = this.getDiscountLimit(shopId);
                String tip = this.getLimitTip(shopId);
                // TextUtils.isEmpty is true for both null and "", so a LimitInfo stored with a
                // null tip also falls back to the message built from the limit value.
                if (TextUtils.isEmpty(tip)) {
                    ToastUtils.show(context, "每单折扣菜品限购" + limit + "份，超过" + limit + "份恢复原价");
                } else {
                    ToastUtils.show(context, tip);
                }
            } else {
                if (this.exceedsActivityStock(spu, sku, currentCount, addCount)) {
                    String message = String.format("'%s'活动库存不足，已恢复原价", new Object[]{spu.getName()});
                    (new CustomDialog.Builder(context)).setTitle((CharSequence) null).setMessage(message).setPositiveButton("知道了", null).show();
                    // The return keeps the restrictNum toast from showing on top of the
                    // activity-stock dialog for the same tap.
                    return;
                }

                if (this.exceedsRestrictNum(spu, sku, currentCount, addCount)) {
                    ToastUtils.show(context, "折扣菜品限购" + sku.getRestrictNum() + "份，超过" + sku.getRestrictNum() + "份恢复原价");
                }
            }

        }
    }

    /**
     * Only discount goods can return true. The result is true if the line count is past a positive
     * restrictNum, past a non-negative activity stock, if the shop's discounted units are already
     * over the shop cap, or if the hint flag is set. showLimitHint uses true to mean the user has
     * already been told, so no new hint is shown.
     */
    private boolean exceedsDiscountLimit(long shopId, GoodsSpu spu, SkuItem sku, int count) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), spu, sku, Integer.valueOf(count)}, this, quickRedirect, false, 10005, new Class[]{Long.TYPE, GoodsSpu.class, SkuItem.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), spu, sku, Integer.valueOf(count)}, this, quickRedirect, false, 10005, new Class[]{Long.TYPE, GoodsSpu.class, SkuItem.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else {
            if (spu.isDiscountGood()) {
                int restrictNum = sku.getRestrictNum();
                if (restrictNum > 0 && count > restrictNum) {
                    return true;
                }

                int activityStock = sku.getActivityStock();
                if (activityStock >= 0 && count > activityStock) {
                    return true;
                }

                // getDiscountedCount uses the countDiscountNum values from the last
                // recalculatePrice, so this reflects the cart as it was at the last refresh, not
                // any count changed since.
                int discountedCount = this.getDiscountedCount(shopId);
                int limit = this.getDiscountLimit(shopId);
                if (discountedCount > limit) {
                    return true;
                }

                // Reading the flag creates an empty ShopCartPrice for the shop when none exists,
                // and that entry stays in priceMap.
                ShopCartPrice price = this.priceMap.get(shopId);
                if (price == null) {
                    price = new ShopCartPrice();
                    this.priceMap.put(shopId, price);
                }

                if (price.hasTipsOrderNumLimit) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * True only on the add that hits the shop cap, and it sets hasTipsOrderNumLimit so the hint
     * fires once until reduceItem or clearItems clears it. With cap 5, discounted units 5 and one
     * more being added, it returns true. With discounted units 4 and addCount 1, it returns false.
     * With discounted units 3 and addCount 3 (a minimum-order jump), 3 + 3 > 5 also returns true.
     */
    private boolean reachesDiscountLimit(long shopId, GoodsSpu spu, SkuItem sku, int count, int addCount) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), spu, sku, Integer.valueOf(count), Integer.valueOf(addCount)}, this, quickRedirect, false, 10002, new Class[]{Long.TYPE, GoodsSpu.class, SkuItem.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), spu, sku, Integer.valueOf(count), Integer.valueOf(addCount)}, this, quickRedirect, false, 10002, new Class[]{Long.TYPE, GoodsSpu.class, SkuItem.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else {
            if (spu.isDiscountGood()) {
                ShopCartPrice price = this.priceMap.get(shopId);
                if (price == null) {
                    price = new ShopCartPrice();
                    this.priceMap.put(shopId, price);
                }

                // Once the flag is set this returns false, so a repeated tap does not show the
                // shop-cap toast again.
                if (price.hasTipsOrderNumLimit) {
                    return false;
                }

                // A line already past its own restrictNum or activity stock has lost its discount
                // through that cap, so the shop-cap hint is not shown for it.
                int restrictNum = sku.getRestrictNum();
                if (restrictNum > 0 && count > restrictNum) {
                    return false;
                }

                int activityStock = sku.getActivityStock();
                if (activityStock >= 0 && count > activityStock) {
                    return false;
                }

                int discountedCount = this.getDiscountedCount(shopId);
                int limit = this.getDiscountLimit(shopId);
                if (discountedCount == limit) {
                    price.hasTipsOrderNumLimit = true;
                    return true;
                }

                // A multi-unit add can skip past the cap without landing on it. This branch
                // catches that case, while discountedCount < limit keeps it from firing again once
                // the cap has been passed.
                if (addCount > 1 && discountedCount < limit && discountedCount + addCount > limit) {
                    price.hasTipsOrderNumLimit = true;
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * recalculatePrice calls this for each line, in list order, with the running number of
     * discounted units. It returns false for non-discount goods and once the quota is used up; the
     * caller then prices the line at full cost in its other branch. It returns true when the line
     * would overrun the remaining quota, or when the line's count is past its restrictNum or
     * activity stock; the caller then splits the line into discounted and full-price units. With
     * cap 5, 3 discounted so far and count 3: 6 > 5, so true.
     */
    private boolean exceedsDiscountQuota(long shopId, OrderedFood food, int discountedSoFar, int count) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), food, Integer.valueOf(discountedSoFar), Integer.valueOf(count)}, this, quickRedirect, false, 10022, new Class[]{Long.TYPE, OrderedFood.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), food, Integer.valueOf(discountedSoFar), Integer.valueOf(count)}, this, quickRedirect, false, 10022, new Class[]{Long.TYPE, OrderedFood.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (food.spu != null && food.spu.isDiscountGood()) {
            int limit = this.getDiscountLimit(shopId);
            if (discountedSoFar >= limit) {
                return false;
            } else if (discountedSoFar + count > limit) {
                return true;
            } else {
                // A restrictNum of 0 or below sets no per-line cap, but a limited activity stock
                // still does.
                return food.sku != null && (food.getRestrictNum() > 0 && count > food.getRestrictNum() || food.sku.getActivityStock() >= 0 && count > food.sku.getActivityStock());
            }
        } else {
            return false;
        }
    }

    /**
     * For N-for-x activities, getNXDiscountNum gives the number of discounted units for the count
     * before the add and the count after it. The result is true when the add makes that number
     * reach exactly activity stock + 1. It is also true when a multi-unit add jumps from at or
     * below the stock to beyond stock + 1. With activity stock 2, going from 2 discounted units to
     * 3 returns true, while going from 1 to 2 returns false. A negative activity stock, or an add
     * that does not raise the discounted units, always returns false.
     */
    private boolean crossesNxDiscountTier(GoodsSpu spu, SkuItem sku, int count, int addCount) {
        if (PatchProxy.isSupport(new Object[]{spu, sku, Integer.valueOf(count), Integer.valueOf(addCount)}, this, quickRedirect, false, 9999, new Class[]{GoodsSpu.class, SkuItem.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{spu, sku, Integer.valueOf(count), Integer.valueOf(addCount)}, this, quickRedirect, false, 9999, new Class[]{GoodsSpu.class, SkuItem.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (!spu.isNXActivity()) {
            return false;
        } else {
            int discountNumBefore = spu.getNXDiscountNum(count);
            int discountNumAfter = spu.getNXDiscountNum(count + addCount);
            boolean result;
            if (sku.getActivityStock() >= 0 && discountNumAfter > discountNumBefore) {
                if (discountNumAfter == sku.getActivityStock() + 1) {
                    result = true;
                } else if (addCount > 1 && discountNumBefore <= sku.getActivityStock() && discountNumAfter > sku.getActivityStock() + 1) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }

            return result;
        }
    }

    /**
     * A negative stock means no cap. With stock 3, count 2 and addCount 2, 4 > 3 returns true.
     * validateItem passes count 0 so the whole line count is tested against stock.
     */
    private boolean exceedsStock(GoodsSpu spu, SkuItem sku, int count, int addCount) {
        if (PatchProxy.isSupport(new Object[]{spu, sku, Integer.valueOf(count), Integer.valueOf(addCount)}, this, quickRedirect, false, 10000, new Class[]{GoodsSpu.class, SkuItem.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{spu, sku, Integer.valueOf(count), Integer.valueOf(addCount)}, this, quickRedirect, false, 10000, new Class[]{GoodsSpu.class, SkuItem.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else {
            int stock = sku.getStock();
            return stock >= 0 && count + addCount > stock;
        }
    }

    /**
     * Only spus of activity type 1 are checked, and only when the activity stock is non-negative
     * and no more than a positive restrictNum, that is, when the activity stock is the tighter
     * cap. With activity stock 3 and restrictNum 5: count 3 returns true, and count 2 with
     * addCount 2 also returns true.
     */
    private boolean exceedsActivityStock(GoodsSpu spu, SkuItem sku, int count, int addCount) {
        if (PatchProxy.isSupport(new Object[]{spu, sku, Integer.valueOf(count), Integer.valueOf(addCount)}, this, quickRedirect, false, 10001, new Class[]{GoodsSpu.class, SkuItem.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{spu, sku, Integer.valueOf(count), Integer.valueOf(addCount)}, this, quickRedirect, false, 10001, new Class[]{GoodsSpu.class, SkuItem.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else {
            int activityType = spu.getActivityType();
            if (activityType != 1) {
                return false;
            } else {
                int activityStock = sku.getActivityStock();
                int restrictNum = sku.getRestrictNum();
                if (activityStock >= 0 && restrictNum > 0 && activityStock <= restrictNum) {
                    if (count == activityStock) {
                        return true;
                    } else {
                        return addCount > 1 && count <= activityStock && count + addCount > activityStock;
                    }
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Only discount goods with a positive restrictNum are checked. When a non-negative activity
     * stock is below restrictNum, this returns false and leaves that case to exceedsActivityStock.
     * With restrictNum 3: count 3 returns true, count 2 with addCount 2 returns true (4 > 3), and
     * count 1 with addCount 1 returns false.
     */
    private boolean exceedsRestrictNum(GoodsSpu spu, SkuItem sku, int count, int addCount) {
        if (PatchProxy.isSupport(new Object[]{spu, sku, Integer.valueOf(count), Integer.valueOf(addCount)}, this, quickRedirect, false, 10004, new Class[]{GoodsSpu.class, SkuItem.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{spu, sku, Integer.valueOf(count), Integer.valueOf(addCount)}, this, quickRedirect, false, 10004, new Class[]{GoodsSpu.class, SkuItem.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (!spu.isDiscountGood()) {
            return false;
        } else {
            int restrictNum = sku.getRestrictNum();
            int activityStock = sku.getActivityStock();
            if (activityStock >= 0 && restrictNum > 0 && activityStock < restrictNum) {
                return false;
            } else if (restrictNum <= 0) {
                return false;
            } else if (count == restrictNum) {
                return true;
            } else {
                return addCount > 1 && count <= restrictNum && count + addCount > restrictNum;
            }
        }
    }

    /**
     * With no LimitInfo for the shop the cap is Integer.MAX_VALUE, so the shop-cap comparisons
     * never trigger.
     */
    private int getDiscountLimit(long shopId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 9990, new Class[]{Long.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 9990, new Class[]{Long.TYPE}, Integer.TYPE)).intValue();
        } else {
            if (this.limitInfos != null) {
                LimitInfo info = this.limitInfos.get(shopId);
                if (info != null) {
                    return info.limitCount;
                }
            }

            return Integer.MAX_VALUE;
        }
    }

    private String getLimitTip(long shopId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 9991, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 9991, new Class[]{Long.TYPE}, String.class);
        } else {
            if (this.limitInfos != null) {
                LimitInfo info = this.limitInfos.get(shopId);
                if (info != null) {
                    return info.limitTip;
                }
            }

            return "";
        }
    }

    /**
     * Only lines that are discount goods and have non-null spu and sku are counted. A line over
     * its restrictNum (here tested with >= 0) or over a non-negative activity stock adds the
     * countDiscountNum stored by the last recalculatePrice; any other discount line adds its full
     * count. For example, restrictNum 2, count 5 and countDiscountNum 2 adds 2.
     */
    private int getDiscountedCount(long shopId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 10003, new Class[]{Long.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 10003, new Class[]{Long.TYPE}, Integer.TYPE)).intValue();
        } else {
            int total = 0;
            ArrayList items = (ArrayList) this.cartItems.get(shopId);
            if (items == null) {
                return 0;
            } else {
                Iterator iterator = items.iterator();

                // The nested do-while loops only skip null lines, lines missing spu or sku, and
                // non-discount goods; the loop ends by returning total when the iterator runs out.
                while (true)
                {
                    while (true) {
                        OrderedFood food;
                        do {
                            do {
                                do {
                                    do {
                                        if (!iterator.hasNext()) {
                                            return total;
                                        }

                                        food = (OrderedFood) iterator.next();
                                    } while (food == null);
                                } while (food.spu == null);
                            } while (food.sku == null);
                        } while (!food.spu.isDiscountGood());

                        int count = food.getCount();
                        // over the restriction or activity stock only the discounted part counts
                        if (food.sku.getRestrictNum() >= 0 && count > food.sku.getRestrictNum() || food.sku.getActivityStock() >= 0 && count > food.sku.getActivityStock()) {
                            total += food.countDiscountNum;
                        } else {
                            total += count;
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds up every line with this spu and sku whatever its attributes. addItemWithHint uses this
     * to check caps against the sku's total across attribute variants.
     */
    public int getSkuCount(long shopId, long spuId, long skuId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), Long.valueOf(spuId), Long.valueOf(skuId)}, this, quickRedirect, false, 9996, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), Long.valueOf(spuId), Long.valueOf(skuId)}, this, quickRedirect, false, 9996, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE}, Integer.TYPE)).intValue();
        } else {
            ArrayList items = (ArrayList) this.cartItems.get(shopId);
            int total = 0;
            if (items != null && items.size() >= 1) {
                Iterator iterator = items.iterator();

                while (true) {
                    while (iterator.hasNext()) {
                        OrderedFood food = (OrderedFood) iterator.next();
                        if (food.getSpuId() == spuId && food.getSkuId() == skuId) {
                            total += food.getCount();
                        }
                    }

                    return total;
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * Removes the first line whose spu and sku ids match, ignoring attributes, and returns that
     * line's count. Any other attribute variants of the same sku stay in the cart. The emptied
     * list stays under the shop key. It returns 0, and does not refresh or notify, when nothing
     * matched.
     */
    public int removeItem(long shopId, OrderedFood food) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), food}, this, quickRedirect, false, 10017, new Class[]{Long.TYPE, OrderedFood.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), food}, this, quickRedirect, false, 10017, new Class[]{Long.TYPE, OrderedFood.class}, Integer.TYPE)).intValue();
        } else {
            ArrayList items = (ArrayList) this.cartItems.get(shopId);
            if (items != null) {
                OrderedFood match = null;
                Iterator iterator = items.iterator();

                while (iterator.hasNext()) {
                    OrderedFood item = (OrderedFood) iterator.next();
                    if (item.getSpuId() == food.getSpuId() && item.getSkuId() == food.getSkuId()) {
                        match = item;
                        break;
                    }
                }

                if (match != null) {
                    items.remove(match);
                    this.refreshPrice(shopId, true);
                    return match.getCount();
                }
            }

            return 0;
        }
    }

    /**
     * Works out how many units one tap adds. For an empty line it is the sku's minimum order
     * count, or 1 when that is 1 or less. Otherwise it is the shortfall to the minimum when that
     * shortfall is above 1, else 1. With a minimum of 3: current 0 gives 3, current 1 gives 2,
     * current 2 gives 1 (shortfall 1), and current 5 gives 1.
     */
    public int adjustCount(SkuItem sku, int currentCount) {
        if (!PatchProxy.isSupport(new Object[]{sku, Integer.valueOf(currentCount)}, this, quickRedirect, false, 10007, new Class[]{SkuItem.class, Integer.TYPE}, Integer.TYPE)) {
            int minOrderCount = sku.getMinOrderCount();
            if (currentCount <= 0) {
                return minOrderCount <= 1 ? 1 : minOrderCount;
            } else {
                return minOrderCount - currentCount > 1 ? minOrderCount - currentCount : 1;
            }
        } else {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{sku, Integer.valueOf(currentCount)}, this, quickRedirect, false, 10007, new Class[]{SkuItem.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
    }

    /**
     * Returns the first line with matching spu id, sku id and isSameAttrs, or null when the shop
     * has no lines or none match. The add, increase and reduce methods all use this to find the
     * line they change.
     */
    public OrderedFood findItem(long shopId, long spuId, long skuId, GoodsAttr[] attrs) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), Long.valueOf(spuId), Long.valueOf(skuId), attrs}, this, quickRedirect, false, 9997, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE, GoodsAttr[].class}, OrderedFood.class)) {
            return (OrderedFood) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), Long.valueOf(spuId), Long.valueOf(skuId), attrs}, this, quickRedirect, false, 9997, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE, GoodsAttr[].class}, OrderedFood.class);
        } else {
            ArrayList items = (ArrayList) this.cartItems.get(shopId);
            if (items != null && items.size() >= 1) {
                Iterator iterator = items.iterator();

                while (iterator.hasNext()) {
                    OrderedFood food = (OrderedFood) iterator.next();
                    if (food.getSpuId() == spuId && food.getSkuId() == skuId && food.isSameAttrs(attrs)) {
                        return food;
                    }
                }
            }

            return null;
        }
    }

    /**
     * Fails with CartException when the spu is not on sale, even for a decrease. The step from
     * normalizeMinOrder removes the whole line when its count is at or below a minimum order above
     * 1. The line is returned even after it has left the cart, and null is returned when it was
     * never found. For example, with minimum 3, count 3 drops to 0 and is removed, while count 4
     * becomes 3.
     */
    public OrderedFood reduceItem(long shopId, GoodsSpu spu, SkuItem sku, GoodsAttr[] attrs) throws CartException {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), spu, sku, attrs}, this, quickRedirect, false, 10014, new Class[]{Long.TYPE, GoodsSpu.class, SkuItem.class, GoodsAttr[].class}, OrderedFood.class)) {
            return (OrderedFood) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), spu, sku, attrs}, this, quickRedirect, false, 10014, new Class[]{Long.TYPE, GoodsSpu.class, SkuItem.class, GoodsAttr[].class}, OrderedFood.class);
        } else if (!this.isSpuOnSale(spu)) {
            throw new CartException("该商品已售光");
        } else {
            OrderedFood food = this.findItem(shopId, spu.getId(), sku.getSkuId(), attrs);
            ArrayList items = (ArrayList) this.cartItems.get(shopId);
            if (food != null && items != null) {
                int count = food.getCount();
                int step = this.normalizeMinOrder(sku, count);
                food.setCount(count - step);
                if (food.getCount() <= 0) {
                    items.remove(food);
                }

                // Dropping the empty list keeps hasItems and the count methods reporting an empty
                // shop through a missing key.
                if (items.isEmpty()) {
                    this.cartItems.remove(Long.valueOf(shopId));
                }

                // The refresh must come before the flag test, so that getDiscountedCount reads
                // countDiscountNum values that include this decrease.
                this.refreshPrice(shopId, true);
                ShopCartPrice price = this.priceMap.get(shopId);
                if (price == null) {
                    price = new ShopCartPrice();
                    this.priceMap.put(shopId, price);
                }

                int limit = this.getDiscountLimit(shopId);
                // The flag is cleared only once the discounted units are back within the cap, so
                // the next add that reaches the cap shows the hint again.
                if (price.hasTipsOrderNumLimit && this.getDiscountedCount(shopId) <= limit) {
                    price.hasTipsOrderNumLimit = false;
                }
            }

            return food;
        }
    }

    /**
     * Unlike addItemWithHint, this does no on-sale, stock or cap checks, shows no hints and does
     * not refresh. Callers must call refreshPrice or refreshCart to update totals and
     * countDiscountNum. An existing matching line is grown rather than duplicated.
     */
    public OrderedFood addItem(long shopId, GoodsSpu spu, SkuItem sku, GoodsAttr[] attrs, int count) throws CartException {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), spu, sku, attrs, Integer.valueOf(count)}, this, quickRedirect, false, 10012, new Class[]{Long.TYPE, GoodsSpu.class, SkuItem.class, GoodsAttr[].class, Integer.TYPE}, OrderedFood.class)) {
            return (OrderedFood) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), spu, sku, attrs, Integer.valueOf(count)}, this, quickRedirect, false, 10012, new Class[]{Long.TYPE, GoodsSpu.class, SkuItem.class, GoodsAttr[].class, Integer.TYPE}, OrderedFood.class);
        } else {
            ArrayList items = (ArrayList) this.cartItems.get(shopId);
            if (items == null) {
                items = new ArrayList();
                this.cartItems.put(shopId, items);
            }

            OrderedFood food = this.findItem(shopId, spu.getId(), sku.getSkuId(), attrs);
            if (food == null) {
                food = new OrderedFood(spu, sku, attrs, count);
                items.add(food);
                return food;
            } else {
                food.addCount(count);
                return food;
            }
        }
    }

    /**
     * Every check uses counts from before the add. The steps run in order: read the exact line's
     * count, size the tap with adjustCount, reject unsold or out-of-stock items by throwing, warn
     * about N-for-x and discount caps, then add the units and refresh. Nothing changes in the cart
     * when an exception is thrown.
     */
    public OrderedFood addItemWithHint(Context context, long shopId, GoodsSpu spu, SkuItem sku, GoodsAttr[] attrs) throws CartException {
        if (PatchProxy.isSupport(new Object[]{context, Long.valueOf(shopId), spu, sku, attrs}, this, quickRedirect, false, 10010, new Class[]{Context.class, Long.TYPE, GoodsSpu.class, SkuItem.class, GoodsAttr[].class}, OrderedFood.class)) {
            return (OrderedFood) PatchProxy.accessDispatch(new Object[]{context, Long.valueOf(shopId), spu, sku, attrs}, this, quickRedirect, false, 10010, new Class[]{Context.class, Long.TYPE, GoodsSpu.class, SkuItem.class, GoodsAttr[].class}, OrderedFood.class);
        } else {
            int currentCount = this.getItemCount(shopId, spu.getId(), sku.getSkuId(), attrs);
            int addCount = this.adjustCount(sku, currentCount);
            if (!this.isSpuOnSale(spu)) {
                throw new CartException("该商品已售光");
            } else if (this.exceedsStock(spu, sku, currentCount, addCount)) {
                throw new CartException("商品已达库存上限");
            } else {
                if (this.crossesNxDiscountTier(spu, sku, currentCount, addCount)) {
                    String message = String.format("'%s'活动库存不足，已恢复原价", new Object[]{spu.getName()});
                    (new CustomDialog.Builder(context)).setTitle((CharSequence) null).setMessage(message).setPositiveButton("知道了", null).show();
                }

                this.showLimitHint(context, shopId, spu, sku, currentCount, addCount);
                if (attrs != null) {
                    // With attributes, one sku can be split across several lines, so the caps are
                    // checked again against the sku total. A shop-cap hint from the first call has
                    // already set the flag, which stops this call at exceedsDiscountLimit for that
                    // case.
                    this.showLimitHint(context, shopId, spu, sku, this.getSkuCount(shopId, spu.getId(), sku.getSkuId()), addCount);
                }

                OrderedFood food = this.findItem(shopId, spu.getId(), sku.getSkuId(), attrs);
                ArrayList items = (ArrayList) this.cartItems.get(shopId);
                if (items == null) {
                    items = new ArrayList();
                    this.cartItems.put(shopId, items);
                }

                if (food == null) {
                    food = new OrderedFood(spu, sku, attrs, addCount);
                    items.add(food);
                } else {
                    food.addCount(addCount);
                }

                // Refreshing notifies the listener and recomputes countDiscountNum and totals for
                // the new count.
                this.refreshPrice(shopId, true);
                return food;
            }
        }
    }

    /**
     * The returned list is new and is never stored, so adding to it or removing from it leaves the
     * cart's list as it is. Its elements are the clone() results of each line of the spu.
     */
    public List<OrderedFood> getItemsBySpu(long shopId, long spuId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), Long.valueOf(spuId)}, this, quickRedirect, false, 9994, new Class[]{Long.TYPE, Long.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), Long.valueOf(spuId)}, this, quickRedirect, false, 9994, new Class[]{Long.TYPE, Long.TYPE}, List.class);
        } else {
            ArrayList items = (ArrayList) this.cartItems.get(shopId);
            ArrayList result = new ArrayList();
            if (items == null) {
                return result;
            } else {
                Iterator iterator = items.iterator();

                while (iterator.hasNext()) {
                    OrderedFood food = (OrderedFood) iterator.next();
                    if (food.getSpuId() == spuId) {
                        result.add(food.clone());
                    }
                }

                return result;
            }
        }
    }

    /**
     * After this call every shop falls back to no cap and the default hint message until
     * putLimitInfo runs again.
     */
    public void clearLimitInfos() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 9989, new Class[0], Void.TYPE)) {
            if (this.limitInfos != null) {
                this.limitInfos.clear();
            }

        } else {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 9989, new Class[0], Void.TYPE);
        }
    }

    /**
     * Only this shop falls back to no cap; other shops keep their LimitInfo.
     */
    public void removeLimitInfo(long shopId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 9988, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 9988, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            if (this.limitInfos != null) {
                this.limitInfos.delete(shopId);
            }

        }
    }

    /**
     * Does nothing when the shop has no price entry yet. The next recalculatePrice zeroes and
     * rebuilds this total, so the value set here lasts only until then.
     */
    public void setTotalAndBoxPrice(long shopId, double totalAndBoxPrice) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), Double.valueOf(totalAndBoxPrice)}, this, quickRedirect, false, 10027, new Class[]{Long.TYPE, Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), Double.valueOf(totalAndBoxPrice)}, this, quickRedirect, false, 10027, new Class[]{Long.TYPE, Double.TYPE}, Void.TYPE);
        } else {
            ShopCartPrice price = this.priceMap.get(shopId);
            if (price != null) {
                price.mTotalAndBoxPrice = totalAndBoxPrice;
            }

        }
    }

    /**
     * Replaces any earlier LimitInfo for the shop, creating the array on first use. limitCount
     * feeds getDiscountLimit and limitTip feeds the toast in showLimitHint.
     */
    public void putLimitInfo(long shopId, int limitCount, String limitTip) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), Integer.valueOf(limitCount), limitTip}, this, quickRedirect, false, 9987, new Class[]{Long.TYPE, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), Integer.valueOf(limitCount), limitTip}, this, quickRedirect, false, 9987, new Class[]{Long.TYPE, Integer.TYPE, String.class}, Void.TYPE);
        } else {
            LimitInfo info = new LimitInfo();
            info.limitCount = limitCount;
            info.limitTip = limitTip;
            if (this.limitInfos == null) {
                this.limitInfos = new LongSparseArray();
            }

            this.limitInfos.put(shopId, info);
        }
    }

    /**
     * The line is matched by the given food's spu, sku and attributes. No stock or cap checks run.
     * The refresh happens only when a matching line was grown; a null food or no match leaves
     * everything unchanged.
     */
    public void increaseItemCount(long shopId, OrderedFood food, int count) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), food, Integer.valueOf(count)}, this, quickRedirect, false, 10013, new Class[]{Long.TYPE, OrderedFood.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), food, Integer.valueOf(count)}, this, quickRedirect, false, 10013, new Class[]{Long.TYPE, OrderedFood.class, Integer.TYPE}, Void.TYPE);
        } else {
            if (food != null) {
                OrderedFood match = this.findItem(shopId, food.getSpuId(), food.getSkuId(), food.getAttrIds());
                if (match != null) {
                    match.addCount(count);
                    this.refreshPrice(shopId, true);
                }
            }

        }
    }

    /**
     * Only forwards to refreshPrice, which notifies and then recalculates.
     */
    public void refreshCart(long shopId, boolean notifyListener) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), Byte.valueOf(notifyListener ? (byte) 1 : 0)}, this, quickRedirect, false, 10020, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), Byte.valueOf(notifyListener ? (byte) 1 : 0)}, this, quickRedirect, false, 10020, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            this.refreshPrice(shopId, notifyListener);
        }
    }

    public void setListener(CartListener listener) {
        this.listener = listener;
    }

    public void setPriceMap(HashMap<Long, ShopCartPrice> priceMap) {
        this.priceMap = priceMap;
    }

    /**
     * A spu counts as on sale only when it is non-null and its status is 0.
     */
    public boolean isSpuOnSale(GoodsSpu spu) {
        return PatchProxy.isSupport(new Object[]{spu}, this, quickRedirect, false, 10006, new Class[]{GoodsSpu.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{spu}, this, quickRedirect, false, 10006, new Class[]{GoodsSpu.class}, Boolean.TYPE)).booleanValue() : spu != null && spu.getStatus() == 0;
    }

    /**
     * Returns false for a null line or spu, a spu whose status is not 0, a sku id not found in the
     * spu, or a stock of 0. A positive stock below the line count lowers the line's count to the
     * stock in place. The result is then true when the minimum count is 1 or less, when the count
     * meets the minimum, or when the stock can hold the minimum. For example, stock 2, minimum 3
     * and count 5 is lowered to 2 and returns false.
     */
    public boolean validateItem(OrderedFood food, GoodsSpu spu) {
        if (PatchProxy.isSupport(new Object[]{food, spu}, this, quickRedirect, false, 10009, new Class[]{OrderedFood.class, GoodsSpu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{food, spu}, this, quickRedirect, false, 10009, new Class[]{OrderedFood.class, GoodsSpu.class}, Boolean.TYPE)).booleanValue();
        } else if (food != null && spu != null && spu.getStatus() == 0) {
            int count = food.getCount();
            List skuList = spu.getSkuList();
            SkuItem matchedSku = null;
            if (skuList != null) {
                Iterator iterator = skuList.iterator();

                // the last sku with the item's id wins
                while (iterator.hasNext()) {
                    SkuItem sku = (SkuItem) iterator.next();
                    if (food.getSkuId() == sku.getSkuId()) {
                        matchedSku = sku;
                    }
                }
            }

            // A stock of 0 marks the sku as sold out, while a negative stock is unlimited and
            // never triggers the clamp below.
            if (matchedSku != null && matchedSku.getStock() != 0) {
                if (this.exceedsStock(spu, matchedSku, 0, count)) {
                    food.setCount(matchedSku.getStock());
                }

                count = food.getCount();
                int minCount = food.getMinCount();
                return minCount <= 1 || count >= minCount || !this.exceedsStock(food.spu, matchedSku, 0, minCount);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns the live map; changes made through it bypass refreshPrice, and the totals stay as
     * they were until the next refresh.
     */
    public HashMap getCartItems() {
        return this.cartItems;
    }

    /**
     * Adds up every line of the spu across all skus and attributes; returns 0 when the shop has no
     * lines.
     */
    public int getSpuCount(long shopId, long spuId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), Long.valueOf(spuId)}, this, quickRedirect, false, 9995, new Class[]{Long.TYPE, Long.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), Long.valueOf(spuId)}, this, quickRedirect, false, 9995, new Class[]{Long.TYPE, Long.TYPE}, Integer.TYPE)).intValue();
        } else {
            ArrayList items = (ArrayList) this.cartItems.get(shopId);
            if (items != null && items.size() >= 1) {
                int total = 0;

                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    OrderedFood food = (OrderedFood) iterator.next();
                    if (food.getSpuId() == spuId) {
                        total += food.getCount();
                    }
                }

                return total;
            } else {
                return 0;
            }
        }
    }

    /**
     * Returns the count of the first line matching spu, sku and attributes, or 0; this is the
     * per-variant count that addItemWithHint tests caps and stock against.
     */
    public int getItemCount(long shopId, long spuId, long skuId, GoodsAttr[] attrs) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), Long.valueOf(spuId), Long.valueOf(skuId), attrs}, this, quickRedirect, false, 9998, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE, GoodsAttr[].class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), Long.valueOf(spuId), Long.valueOf(skuId), attrs}, this, quickRedirect, false, 9998, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE, GoodsAttr[].class}, Integer.TYPE)).intValue();
        } else {
            ArrayList items = (ArrayList) this.cartItems.get(shopId);
            if (items != null && items.size() >= 1) {
                Iterator iterator = items.iterator();

                while (iterator.hasNext()) {
                    OrderedFood food = (OrderedFood) iterator.next();
                    if (food.getSpuId() == spuId && food.getSkuId() == skuId && food.isSameAttrs(attrs)) {
                        return food.getCount();
                    }
                }
            }

            return 0;
        }
    }

    /**
     * The new stock comes from the passed food, and the last line with the same spu and sku ids is
     * the one changed. When that stock is at or below the line's count, both the line's stock and
     * its count are set to it, the shop is refreshed, and the number of units dropped is returned.
     * Stock 2 against count 5 returns 3; a stock equal to the count returns 0 but still refreshes;
     * a larger stock changes nothing and returns 0.
     */
    public int trimToStock(long shopId, OrderedFood food) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), food}, this, quickRedirect, false, 10018, new Class[]{Long.TYPE, OrderedFood.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), food}, this, quickRedirect, false, 10018, new Class[]{Long.TYPE, OrderedFood.class}, Integer.TYPE)).intValue();
        } else {
            if (this.hasItems(shopId)) {
                ArrayList items = (ArrayList) this.cartItems.get(shopId);
                if (items != null) {
                    OrderedFood match = null;
                    Iterator iterator = items.iterator();

                    // the last matching entry wins
                    while (iterator.hasNext()) {
                        OrderedFood item = (OrderedFood) iterator.next();
                        if (item != null && item.getSpuId() == food.getSpuId() && item.getSkuId() == food.getSkuId()) {
                            match = item;
                        }
                    }

                    if (match != null) {
                        int stock = food.getStock();
                        int count = match.getCount();
                        if (stock <= count) {
                            int removed = match.getCount() - stock;
                            match.setStock(stock);
                            match.setCount(stock);
                            this.refreshPrice(shopId, true);
                            return removed;
                        }
                    }
                }
            }

            return 0;
        }
    }

    /**
     * Lowers the matching line by count, or removes it (and the shop key when the list empties)
     * when count covers the whole line. The line is returned either way, and null is returned when
     * nothing matched. Unlike reduceItem, this leaves hasTipsOrderNumLimit as it is.
     */
    public OrderedFood reduceItemCount(long shopId, OrderedFood food, int count) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), food, Integer.valueOf(count)}, this, quickRedirect, false, 10015, new Class[]{Long.TYPE, OrderedFood.class, Integer.TYPE}, OrderedFood.class)) {
            return (OrderedFood) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), food, Integer.valueOf(count)}, this, quickRedirect, false, 10015, new Class[]{Long.TYPE, OrderedFood.class, Integer.TYPE}, OrderedFood.class);
        } else if (food == null) {
            return null;
        } else {
            OrderedFood match = this.findItem(shopId, food.getSpuId(), food.getSkuId(), food.getAttrIds());
            ArrayList items = (ArrayList) this.cartItems.get(shopId);
            if (match != null && items != null) {
                if (match.getCount() <= count) {
                    items.remove(match);
                    if (items.isEmpty()) {
                        this.cartItems.remove(Long.valueOf(shopId));
                    }
                } else {
                    match.setCount(match.getCount() - count);
                }

                this.refreshPrice(shopId, true);
                return match;
            } else {
                return null;
            }
        }
    }

    /**
     * Gives the step reduceItem takes. With a minimum order above 1 and a count at or below it,
     * the whole count is removed at once, because a line cannot go below its minimum; otherwise
     * the step is 1. With minimum 3: count 2 gives 2, count 3 gives 3, count 4 gives 1. With
     * minimum 1, the step is always 1.
     */
    public int normalizeMinOrder(SkuItem sku, int count) {
        if (PatchProxy.isSupport(new Object[]{sku, Integer.valueOf(count)}, this, quickRedirect, false, 10008, new Class[]{SkuItem.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{sku, Integer.valueOf(count)}, this, quickRedirect, false, 10008, new Class[]{SkuItem.class, Integer.TYPE}, Integer.TYPE)).intValue();
        } else {
            return sku.getMinOrderCount() > 1 && count <= sku.getMinOrderCount() ? count : 1;
        }
    }

    /**
     * Returns the live list when one exists, so changes to it skip refreshPrice. For a shop with
     * no list, it returns a new empty list that is not stored, so adding to it does not reach the
     * cart.
     */
    public ArrayList<OrderedFood> getItems(long shopId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 9993, new Class[]{Long.TYPE}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 9993, new Class[]{Long.TYPE}, ArrayList.class);
        } else {
            ArrayList items = (ArrayList) this.cartItems.get(shopId);
            return items == null ? new ArrayList() : items;
        }
    }

    /**
     * When notifying, the listener is called before recalculatePrice, so totals read during that
     * call are still the previous ones. The recalculation runs whether or not the listener is
     * notified.
     */
    public void refreshPrice(long shopId, boolean notifyListener) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), Byte.valueOf(notifyListener ? (byte) 1 : 0)}, this, quickRedirect, false, 10024, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), Byte.valueOf(notifyListener ? (byte) 1 : 0)}, this, quickRedirect, false, 10024, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            if (notifyListener) {
                this.listener.onCartChanged(shopId);
            }

            this.recalculatePrice(shopId);
        }
    }

    /**
     * A null map is replaced by an empty one, so every other method can call get on cartItems
     * without a null check.
     */
    public void setCartItems(HashMap<Long, ArrayList<OrderedFood>> cartItems) {
        if (PatchProxy.isSupport(new Object[]{cartItems}, this, quickRedirect, false, 9992, new Class[]{HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cartItems}, this, quickRedirect, false, 9992, new Class[]{HashMap.class}, Void.TYPE);
        } else {
            this.cartItems = cartItems;
            if (this.cartItems == null) {
                this.cartItems = new HashMap();
            }
        }
    }

    /**
     * Returns true, meaning the line can no longer be ordered as it is, in any of these cases: a
     * null line or spu, a spu whose status is not 0, a sku id no longer listed, or attributes that
     * no longer fit the spu's attribute groups. No attribute groups and no attributes counts as
     * valid. Attribute groups without item attributes, or item attributes without groups, count as
     * invalid.
     */
    public boolean isItemInvalid(OrderedFood food, GoodsSpu spu) {
        if (PatchProxy.isSupport(new Object[]{food, spu}, this, quickRedirect, false, 10032, new Class[]{OrderedFood.class, GoodsSpu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{food, spu}, this, quickRedirect, false, 10032, new Class[]{OrderedFood.class, GoodsSpu.class}, Boolean.TYPE)).booleanValue();
        } else {
            if (food != null && spu != null) {
                if (spu.getStatus() != 0) {
                    return true;
                } else {
                    boolean skuFound = false;
                    Iterator skuIterator = spu.getSkuList().iterator();

                    while (skuIterator.hasNext()) {
                        SkuItem sku = (SkuItem) skuIterator.next();
                        if (sku.getSkuId() == food.getSkuId()) {
                            skuFound = true;
                            break;
                        }
                    }

                    if (!skuFound) {
                        return true;
                    } else {
                        Map attrMap = spu.getAttrList();
                        GoodsAttr[] attrs = food.getAttrIds();
                        if (attrMap != null && attrs != null) {
                            // the item's attributes must match the spu's attribute groups in order
                            int matched = 0;
                            // The item's attributes are matched position by position against the
                            // groups in getAttrNameList order, and the walk stops at the first
                            // group that lacks the next attribute. With groups size then spice,
                            // [large, mild] matches 2 of 2 and is valid, while [mild] fails on the
                            // size group with 0 of 1 and is invalid.
                            for (String attrName : spu.getAttrNameList()) {
                                List options = (List) attrMap.get(attrName);
                                boolean found = false;
                                Iterator optionIterator = options.iterator();

                                while (optionIterator.hasNext()) {
                                    GoodsAttr option = (GoodsAttr) optionIterator.next();
                                    if (matched < attrs.length && option.equals(attrs[matched])) {
                                        found = true;
                                        break;
                                    }
                                }

                                if (!found) {
                                    break;
                                }

                                matched++;
                                if (matched == attrs.length) {
                                    break;
                                }
                            }

                            // Attributes left over after the groups run out also make the line
                            // invalid: 3 attributes against 2 groups leaves matched at 2, which is
                            // less than 3.
                            return matched < attrs.length;
                        } else if (attrMap == null && (attrs == null || attrs.length == 0)) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Only the first line with a sku and the same spu and sku ids is looked at. When the passed
     * food's stock is at or below that sku's activity stock, the sku's activity stock is lowered
     * to it, the shop is refreshed, and count minus the new stock is returned. The line's count
     * itself is not changed. For example, count 5, old activity stock 4 and new stock 2 returns 3;
     * a new stock above the old activity stock returns 0 with no change.
     */
    public int trimToActivityStock(long shopId, OrderedFood food) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), food}, this, quickRedirect, false, 10019, new Class[]{Long.TYPE, OrderedFood.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), food}, this, quickRedirect, false, 10019, new Class[]{Long.TYPE, OrderedFood.class}, Integer.TYPE)).intValue();
        } else {
            if (this.hasItems(shopId)) {
                ArrayList items = (ArrayList) this.cartItems.get(shopId);
                if (items != null) {
                    Iterator iterator = items.iterator();

                    OrderedFood match;
                    do {
                        do {
                            do {
                                do {
                                    if (!iterator.hasNext()) {
                                        return 0;
                                    }

                                    match = (OrderedFood) iterator.next();
                                } while (match == null);
                            } while (match.sku == null);
                        } while (match.getSpuId() != food.getSpuId());
                    } while (match.getSkuId() != food.getSkuId());

                    int stock = food.getStock();
                    if (stock <= match.sku.getActivityStock()) {
                        int count = match.getCount();
                        int removed = count - stock;
                        match.sku.setActivityStock(stock);
                        this.refreshPrice(shopId, true);
                        return removed;
                    }
                }
            }

            return 0;
        }
    }

    /**
     * Returns the live map, the same object recalculatePrice writes its totals into.
     */
    public HashMap getPriceMap() {
        return this.priceMap;
    }

    /**
     * An empty list left behind by clearItems or removeItem counts as having no items, the same as
     * a missing key.
     */
    public boolean hasItems(long shopId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 10016, new Class[]{Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 10016, new Class[]{Long.TYPE}, Boolean.TYPE)).booleanValue();
        } else {
            ArrayList items = (ArrayList) this.cartItems.get(shopId);
            return items != null && !items.isEmpty();
        }
    }

    /**
     * Clears every shop's lines and price entries, which also drops every hint flag. The listener
     * is not notified, and limitInfos is kept.
     */
    public void clearAll() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 10034, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 10034, new Class[0], Void.TYPE);
        } else {
            this.priceMap.clear();
            this.cartItems.clear();
        }
    }

    /**
     * Totals are zeroed and rebuilt from the lines, in list order. Each line adds its box cost
     * (box price × box number × count) and its undiscounted cost (box plus unit price × count).
     * The unit price is the origin price, or the current price when the origin price is 0. The
     * shop's discounted-unit quota is used up line by line, so the lines earlier in the list get
     * the discount first. mTotalDiscountedAndBoxPrice stays at 0; getDiscountedTotal adds box cost
     * to the discounted total instead.
     */
    public void recalculatePrice(long shopId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 10021, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 10021, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.resetPrice(shopId);
            ArrayList items = (ArrayList) this.cartItems.get(shopId);
            ShopCartPrice price = this.priceMap.get(shopId);
            if (price == null) {
                price = new ShopCartPrice();
                this.priceMap.put(shopId, price);
            }

            // This running total is shared across all non-N-for-x lines. N-for-x lines never add
            // to it, so they do not use up the shop quota.
            int discountedSoFar = 0;

            for (int index = 0; items != null && index < items.size(); ++index) {
                OrderedFood food = (OrderedFood) items.get(index);
                int count = food.getCount();
                double boxPrice = food.getBoxPrice() * food.getBoxNum() * (double) count;
                double unitPrice = food.getOriginPrice();
                if (unitPrice == 0.0) {
                    unitPrice = food.getPrice();
                }

                price.mTotalBoxPrice += boxPrice;
                if (food.spu != null && food.spu.isNXActivity()) {
                    // The discounted units are capped by the activity stock of the first sku in
                    // the spu's list, whichever sku the line uses. With unit price 10, count 3, 1
                    // discounted unit and an N-for-x discount factor of 0.5, the discounted cost
                    // is 0.5 × 10 + 2 × 10 = 25.
                    int discountNum = this.clampCount(food.spu.getNXDiscountNum(count), food.spu.getSkuList().get(0).getActivityStock());
                    double nxDiscount = food.spu.getNXDiscount();
                    price.mTotalAndBoxPrice += boxPrice + unitPrice * (double) count;
                    price.mTotalDiscountedPrice += nxDiscount * (unitPrice * (double) discountNum) + (double) (count - discountNum) * unitPrice;
                } else {
                    int limit = this.getDiscountLimit(shopId);
                    // Partial discount, where only some units of this line get the discounted
                    // price. The number starts at restrictNum, or at the count when restrictNum is
                    // 0 or below, and drops to the activity stock when
                    // that is lower. It then drops to the quota left, never below 0. With limit 5,
                    // three units already discounted, restrictNum 4 and count 6, the line gets 2
                    // discounted units and 4 at the original price, and discountedSoFar becomes 5.
                    if (this.exceedsDiscountQuota(shopId, food, discountedSoFar, count)) {
                        int discountNum = food.getRestrictNum() > 0 ? food.getRestrictNum() : count;
                        if (food.sku.getActivityStock() >= 0 && food.sku.getActivityStock() < discountNum) {
                            discountNum = food.sku.getActivityStock();
                        }

                        if (limit > 0 && discountedSoFar + discountNum > limit) {
                            discountNum = limit - discountedSoFar;
                            discountNum = discountNum < 0 ? 0 : discountNum;
                        }

                        // The stored split is what getDiscountedCount later reads for lines over
                        // restrictNum or activity stock, so it has to be written on every
                        // recalculation.
                        food.countDiscountNum = discountNum;
                        discountedSoFar += food.countDiscountNum;
                        price.mTotalAndBoxPrice += boxPrice + unitPrice * (double) count;
                        price.mTotalDiscountedPrice += (double) discountNum * food.getPrice() + (double) (count - discountNum) * unitPrice;
                    } else {
                        // With the shop quota already used up, a discount good is charged its full
                        // unit price for every unit, and countDiscountNum is not rewritten in this
                        // branch.
                        if (food.spu != null && food.spu.isDiscountGood() && discountedSoFar >= limit) {
                            price.mTotalAndBoxPrice += boxPrice + unitPrice * (double) count;
                            price.mTotalDiscountedPrice += unitPrice * (double) count;
                        } else {
                            // A discount good within every cap counts all of its units as
                            // discounted. Non-discount goods also take food.getPrice() here but
                            // leave the quota alone. For example, a discount good of count 2 at
                            // price 8 adds 16 to the discounted total and 2 to discountedSoFar.
                            if (food.spu != null && food.spu.isDiscountGood()) {
                                food.countDiscountNum = count;
                                discountedSoFar += food.countDiscountNum;
                            }

                            price.mTotalAndBoxPrice += boxPrice + unitPrice * (double) count;
                            price.mTotalDiscountedPrice += (double) count * food.getPrice();
                        }
                    }
                }
            }

        }
    }

    /**
     * Every line that OrderedFood.equals matches gets updateGood, not just the first. Totals are
     * not refreshed here, so callers must refresh to pick up any price change.
     */
    public void updateItem(long shopId, OrderedFood food) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId), food}, this, quickRedirect, false, 10033, new Class[]{Long.TYPE, OrderedFood.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId), food}, this, quickRedirect, false, 10033, new Class[]{Long.TYPE, OrderedFood.class}, Void.TYPE);
        } else if (food != null) {
            ArrayList items = (ArrayList) this.cartItems.get(shopId);
            if (items != null) {
                for (int index = 0; index < items.size(); ++index) {
                    OrderedFood item = (OrderedFood) items.get(index);
                    if (item != null && food.equals(item)) {
                        item.updateGood(food);
                    }
                }
            }

        }
    }

    /**
     * When a positive discounted total exists, it returns that plus the box cost. Otherwise it
     * falls back to mTotalDiscountedAndBoxPrice, which resetPrice zeroes and recalculatePrice
     * leaves at zero. A shop with no price entry returns 0.
     */
    public double getDiscountedTotal(long shopId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 10025, new Class[]{Long.TYPE}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 10025, new Class[]{Long.TYPE}, Double.TYPE)).doubleValue();
        } else {
            ShopCartPrice price = this.priceMap.get(shopId);
            if (price != null) {
                return price.mTotalDiscountedPrice > 0.0 ? price.mTotalDiscountedPrice + price.mTotalBoxPrice : price.mTotalDiscountedAndBoxPrice;
            } else {
                return 0.0;
            }
        }
    }

    /**
     * Reads the undiscounted total including box costs from the last recalculation, or the value
     * set by setTotalAndBoxPrice; 0 when the shop has no entry.
     */
    public double getTotalAndBoxPrice(long shopId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 10026, new Class[]{Long.TYPE}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 10026, new Class[]{Long.TYPE}, Double.TYPE)).doubleValue();
        } else {
            ShopCartPrice price = this.priceMap.get(shopId);
            return price != null ? price.mTotalAndBoxPrice : 0.0;
        }
    }

    /**
     * Adds up every line's count across all spus, skus and attributes of the shop.
     */
    public int getTotalCount(long shopId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 10028, new Class[]{Long.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 10028, new Class[]{Long.TYPE}, Integer.TYPE)).intValue();
        } else {
            int total = 0;
            ArrayList items = (ArrayList) this.cartItems.get(shopId);
            if (items == null) {
                return 0;
            } else {
                Iterator iterator = items.iterator();

                while (iterator.hasNext()) {
                    OrderedFood food = (OrderedFood) iterator.next();
                    total += food.getCount();
                }

                return total;
            }
        }
    }

    /**
     * The list is emptied but its key is kept, and the totals are zeroed without a recalculation.
     * Here the listener is called after the reset, the reverse of refreshPrice, and it must be
     * set. Clearing the flag lets the shop-cap hint show again on the next fill.
     */
    public void clearItems(long shopId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 10030, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 10030, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            ArrayList items = (ArrayList) this.cartItems.get(shopId);
            if (items != null) {
                items.clear();
            }

            this.resetPrice(shopId);
            this.listener.onCartChanged(shopId);
            ShopCartPrice price = this.priceMap.get(shopId);
            if (price != null) {
                price.hasTipsOrderNumLimit = false;
            }

        }
    }

    /**
     * Zeroes all four totals but keeps the entry and its hasTipsOrderNumLimit flag; does nothing
     * when the shop has no entry yet.
     */
    public void resetPrice(long shopId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 10031, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(shopId)}, this, quickRedirect, false, 10031, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            ShopCartPrice price = this.priceMap.get(shopId);
            if (price != null) {
                price.mTotalDiscountedPrice = 0.0;
                price.mTotalBoxPrice = 0.0;
                price.mTotalAndBoxPrice = 0.0;
                price.mTotalDiscountedAndBoxPrice = 0.0;
            }

        }
    }

    /**
     * Told before a shop's totals are recomputed after its lines changed.
     */
    public interface CartListener {
        void onCartChanged(long shopId);
    }
}
