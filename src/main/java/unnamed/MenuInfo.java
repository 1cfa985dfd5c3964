/*
 * Holds a menu list that Gson fills from menu_info_list. It answers three queries over that list:
 * whether an item with menu code 4 has its red point on, which store IM info comes from items with
 * code 3, and the menu codes in list order. Each query first lets PatchProxy supply a replacement.
 * Each returns false or null when the list is null or holds fewer than two items. Otherwise it
 * walks the whole list and tolerates null entries.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;

public class MenuInfo {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Gson matches keys by SerializedName, so each annotation string must match the JSON key
     * exactly, including addtional_info.
     */
    @SerializedName("menu_info_list")
    public ArrayList<MenuItem2> menuInfoList;

    public static class MenuItem2 {
        @SerializedName("addtional_info")
        public AdditionalInfo additionalInfo;
        @SerializedName("menu_code")
        public int menuCode;
        /**
         * This is kept as the raw int from the JSON, and isRedPointOn decides what counts as on.
         */
        @SerializedName("has_red_point")
        public int redPoint;

        public static class AdditionalInfo {
            @SerializedName("my_msg_info")
            public MyMsgInfo myMsgInfo;
            @SerializedName("poi_im_info")
            public PoiImInfo poiImInfo;
            @SerializedName("poi_report_info")
            public PoiReportInfo poiReportInfo;

            public static class MyMsgInfo {
                @SerializedName("url")
                public String url;
            }

            public static class PoiImInfo {
                /**
                 * Being a short, this field can only hold values from -32768 to 32767.
                 */
                @SerializedName("b_app_id")
                public short appId;
                @SerializedName("poi_dx_id")
                public long poiDxId;
            }

            public static class PoiReportInfo {
                @SerializedName("url")
                public String url;
            }
        }

        public boolean isRedPointOn() {
            // Only exactly 1 means on: 0, 2 and -1 all return false.
            if (this.redPoint == 0) {
                return false;
            }
            return this.redPoint == 1;
        }
    }

    public boolean hasRedPoint() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7786, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7786, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // A one-item list is treated like no list, so a single item with code 4 and red point 1
        // still gives false.
        if (this.menuInfoList == null || this.menuInfoList.size() <= 1) {
            return false;
        }
        Iterator<MenuItem2> it = this.menuInfoList.iterator();
        while (true) {
            if (!it.hasNext()) {
                return false;
            }
            MenuItem2 next = it.next();
            // Returns at the first match. Null items and items with other codes are passed over.
            if (next != null && next.menuCode == 4 && next.isRedPointOn()) {
                return true;
            }
        }
    }

    public MenuItem2.AdditionalInfo.PoiImInfo getPoiImInfo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7787, new Class[0], MenuItem2.AdditionalInfo.PoiImInfo.class)) {
            return (MenuItem2.AdditionalInfo.PoiImInfo) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7787, new Class[0], MenuItem2.AdditionalInfo.PoiImInfo.class);
        }
        // As in hasRedPoint, a list with fewer than two items returns null without being looked
        // at.
        if (this.menuInfoList == null || this.menuInfoList.size() <= 1) {
            return null;
        }
        Iterator<MenuItem2> it = this.menuInfoList.iterator();
        MenuItem2.AdditionalInfo.PoiImInfo poiImInfo = null;
        // The last item with menu code 3 that carries store IM info wins
        while (it.hasNext()) {
            MenuItem2 next = it.next();
            if (next != null && next.menuCode == 3 && next.additionalInfo != null && next.additionalInfo.poiImInfo != null) {
                poiImInfo = next.additionalInfo.poiImInfo;
            }
        }
        return poiImInfo;
    }

    public int[] getMenuCodes() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7788, new Class[0], int[].class)) {
            return (int[]) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7788, new Class[0], int[].class);
        } else if (this.menuInfoList == null || this.menuInfoList.size() <= 1) {
            return null;
        } else {
            // The array always matches the list size. For example, items with codes 3, null and 4
            // give [3, 0, 4].
            int[] iArr = new int[this.menuInfoList.size()];
            for (int i = 0; i < this.menuInfoList.size(); i++) {
                // A null item keeps its place with code 0, as an item without a code has.
                iArr[i] = this.menuInfoList.get(i) == null ? 0 : this.menuInfoList.get(i).menuCode;
            }
            return iArr;
        }
    }
}
