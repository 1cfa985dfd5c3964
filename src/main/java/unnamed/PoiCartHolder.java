/*
 * Holds the shop (Poi) that a shopping cart is showing, along with a status code, an expected shop
 * id and a count, and answers cart questions by reading through to that Poi. When no Poi is given,
 * an empty one is created, and updatePoi swaps in a new one. On a type 2 refresh of the same shop,
 * updatePoi keeps the old cart display fields. The static lastPoiId is shared by all instances and
 * follows the id of each non-null Poi passed in or set. Most methods first offer the call to the
 * patch redirect and run their own body only when it is not taken.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.model.Poi;
import com.sankuai.meituan.takeoutnew.model.PoiShoppingCart.ActivityInfo;

public class PoiCartHolder {
    /**
     * Patch redirect handed to every PatchProxy call in this class, shared by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so shared by every instance: written with the id of each non-null Poi given to the
     * constructor, setPoiId or updatePoi.
     */
    private static long lastPoiId;
    private int count;
    /**
     * Id the caller expects this cart to show, compared with getPoiId in isCurrentPoi.
     */
    private long expectedPoiId;
    private Poi poi;
    /**
     * Raw status code; only the values 1 and 10 have dedicated checks below.
     */
    private int status;

    /**
     * Starts with an empty Poi so the read-through getters have an object to call on; lastPoiId is
     * left untouched.
     */
    public PoiCartHolder() {
        this.poi = new Poi();
    }

    public PoiCartHolder(Poi poi) {
        // The id is recorded before the null substitution below, so an empty placeholder Poi never
        // overwrites lastPoiId.
        if (poi != null) {
            lastPoiId = poi.getId();
        }
        if (poi == null) {
            poi = new Poi();
        }
        this.poi = poi;
    }

    public Poi getPoi() {
        return this.poi;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPoiId(long poiId) {
        // When PatchProxy reports support for this method, the call is dispatched through it and
        // the method returns without running its own body; every guarded method below follows this
        // pattern.
        if (PatchProxy.isSupport(new Object[]{new Long(poiId)}, this, changeQuickRedirect, false, 9670, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(poiId)}, this, changeQuickRedirect, false, 9670, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // poi can be null after updatePoi(null, ...), so a fresh Poi is created to hold the id.
        if (this.poi == null) {
            this.poi = new Poi();
        }
        this.poi.setId(poiId);
        lastPoiId = poiId;
    }

    public void updatePoi(Poi newPoi, int type) {
        if (PatchProxy.isSupport(new Object[]{newPoi, new Integer(type)}, this, changeQuickRedirect, false, 9666, new Class[]{Poi.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{newPoi, new Integer(type)}, this, changeQuickRedirect, false, 9666, new Class[]{Poi.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only a type 2 update for the same shop id carries over the old cart icons, shipping tip,
        // background colour, activity info, discount limits, story icon and comment count. They
        // are copied onto newPoi before it replaces the old Poi, so a refresh that lacks them
        // keeps the previous values; any other type or a different id replaces everything.
        if (type == 2 && this.poi != null && newPoi != null && this.poi.getId() == newPoi.getId()) {
            newPoi.setShoppingCartIconUrl(this.poi.getShoppingCartIconUrl());
            newPoi.setEmptyShoppingCartIconUrl(this.poi.getEmptyShoppingCartIconUrl());
            newPoi.setShippingFeeCartTip(this.poi.getShippingFeeCartTip());
            newPoi.setShopCartBgColor(this.poi.getShopcartBgColor());
            newPoi.setActivityInfo(this.poi.getActivityInfo());
            newPoi.numDiscountRestrict = this.poi.numDiscountRestrict;
            newPoi.toastDiscountRestrict = this.poi.toastDiscountRestrict;
            newPoi.setPoiTabStoryIcon(this.poi.getPoiTabStoryIcon());
            newPoi.setCommentNumber(this.poi.getCommentNumber());
        }
        // newPoi may be null: hasPoi, isDefaultCategory, isClosed and hasBuzTypeNine cope with
        // that, while the plain read-through getters below dereference poi directly.
        this.poi = newPoi;
        if (this.poi != null) {
            lastPoiId = this.poi.getId();
        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExpectedPoiId(long poiId) {
        this.expectedPoiId = poiId;
    }

    public boolean hasPoi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9667, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9667, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Ids below zero count as no shop, as does a null poi.
        return this.poi != null && this.poi.getId() >= 0;
    }

    public long getPoiId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9668, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9668, new Class[0], Long.TYPE)).longValue();
        } else if (hasPoi()) {
            return this.poi.getId();
        } else {
            return -1;
        }
    }

    public String getPoiName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9669, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9669, new Class[0], String.class);
        }
        // Reads straight through without a null check, as do the getters that follow, so poi must
        // be set when they are called.
        return this.poi.getName();
    }

    public boolean isCurrentPoi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9671, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9671, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Both sides go through getPoiId, so with no valid shop this is true only when
        // expectedPoiId is -1.
        return this.expectedPoiId == getPoiId();
    }

    public String getShippingFeeTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9673, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9673, new Class[0], String.class);
        }
        return this.poi.getShippingFeeCartTip();
    }

    public String getSelfDeliveryTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9674, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9674, new Class[0], String.class);
        }
        return this.poi.getSelfDeliveryTip();
    }

    public String getShoppingCartIconUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9675, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9675, new Class[0], String.class);
        }
        return this.poi.getShoppingCartIconUrl();
    }

    public String getEmptyShoppingCartIconUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9676, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9676, new Class[0], String.class);
        }
        return this.poi.getEmptyShoppingCartIconUrl();
    }

    public String getShopcartBgColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9677, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9677, new Class[0], String.class);
        }
        return this.poi.getShopcartBgColor();
    }

    public String getPromptText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9678, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9678, new Class[0], String.class);
        }
        return this.poi.getPromptText();
    }

    public ActivityInfo getActivityInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9679, new Class[0], ActivityInfo.class)) {
            return (ActivityInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9679, new Class[0], ActivityInfo.class);
        }
        return this.poi.getActivityInfo();
    }

    public int getState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9680, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9680, new Class[0], Integer.TYPE)).intValue();
        }
        return this.poi.getState();
    }

    public double getMinPrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9681, new Class[0], Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9681, new Class[0], Double.TYPE)).doubleValue();
        }
        return this.poi.getMinPrice();
    }

    public boolean isDefaultCategory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9684, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9684, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // A missing poi is treated as the default category, the same as category type 0.
        if (this.poi == null || this.poi.getCategoryType() == 0) {
            return true;
        }
        return false;
    }

    public boolean hasBuzTypeNine() {
        // Result stays false unless the Poi's business type is exactly 9.
        boolean buzTypeNine = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9685, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9685, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            // A null poi makes this line throw inside the try, so that case reaches the catch.
            if (getPoi().getBuzType() == 9) {
                buzTypeNine = true;
            }
            return buzTypeNine;
        } catch (Exception e) {
            // The message is logged to both loggers; concatenating with "" turns a null message
            // into the text null instead of failing.
            AppLogger.logWarning(getClass().getSimpleName(), "" + e.getMessage());
            LogWriter.write(getClass().getSimpleName(), "" + e.getMessage());
            return false;
        }
    }

    public boolean isStatusOne() {
        return this.status == 1;
    }

    public boolean isStatusTen() {
        return this.status == 10;
    }

    public int getStatus() {
        return this.status;
    }

    public boolean isClosed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9686, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9686, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // A missing poi is reported as closed, the same as a Poi whose state is 3.
        if (this.poi == null || this.poi.getState() == 3) {
            return true;
        }
        return false;
    }
}
