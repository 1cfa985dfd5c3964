/*
 * Models a JSON payload holding settings, a list of function categories, and user, VIP and message
 * sections. Gson maps each field from the snake_case key in its SerializedName annotation.
 * fromJson2 builds the whole tree in one Gson call, and callers then read each section through its
 * getter. Only the category list can be replaced afterwards. Any key absent from the JSON leaves
 * that section null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class CategoryResponse {
    /**
     * PatchProxy consults this static hook, and when it reports support for a method, that
     * method's result comes from accessDispatch instead of its own body.
     */
    public static ChangeQuickRedirect changeRedirect;
    @SerializedName("settings_info")

    private SettingsInfo settingsInfo;

    @SerializedName("category_list")
    private ArrayList<FunctionCategory> categoryList;

    @SerializedName("user_info")
    private UserInfo userInfo;

    @SerializedName("vip_info")
    private VipInfo vipInfo;

    @SerializedName("message_info")
    private MessageInfo messageInfo;

    /**
     * Null input returns null without calling Gson, while malformed JSON makes Gson throw
     * JsonSyntaxException rather than return null.
     */
    public static CategoryResponse fromJson2(String json) {
        // Both PatchProxy calls get identical arguments: the json string, a null receiver because
        // the method is static, and this method's parameter and return types.
        if (PatchProxy.isSupport(new Object[]{json}, null, changeRedirect, true, 13833, new Class[]{String.class}, CategoryResponse.class)) {
            return (CategoryResponse) PatchProxy.accessDispatch(new Object[]{json}, null, changeRedirect, true, 13833, new Class[]{String.class}, CategoryResponse.class);
        }
        if (json != null) {
            return new Gson().fromJson(json, CategoryResponse.class);
        }
        return null;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    /**
     * Replaces the parsed list outright, and getCategoryList returns that same list object, so
     * anyone holding it sees later changes to its contents.
     */
    public void setCategoryList(ArrayList<FunctionCategory> arrayList) {
        this.categoryList = arrayList;
    }

    public VipInfo getVipInfo() {
        return this.vipInfo;
    }

    public SettingsInfo getSettingsInfo() {
        return this.settingsInfo;
    }

    public MessageInfo getMessageInfo() {
        return this.messageInfo;
    }

    public ArrayList<FunctionCategory> getCategoryList() {
        return this.categoryList;
    }

    public static class UserInfo {
        @SerializedName("click_desc")

        private String clickDesc;

        public String getClickDesc() {
            return this.clickDesc;
        }
    }

    public static class VipInfo {
        /**
         * When a primitive key is missing, Gson leaves the field at its default, so an absent
         * user_type reads as 0 and absent booleans read as false.
         */
        @SerializedName("user_type")

        private int userType;

        @SerializedName("h5_url")

        private String h5Url;

        @SerializedName("highlight")

        private boolean highlight;

        @SerializedName("entrance_desc")

        private String entranceDesc;

        @SerializedName("show_vip_entrance")

        private boolean showVipEntrance;

        public int getUserType() {
            return this.userType;
        }

        public boolean getShowVipEntrance() {
            return this.showVipEntrance;
        }

        public String getEntranceDesc() {
            return this.entranceDesc;
        }

        public boolean getHighlight() {
            return this.highlight;
        }

        public String getH5Url() {
            return this.h5Url;
        }
    }

    public static class MessageInfo {
        /**
         * An absent unread_count reads as 0, which looks the same as a real zero count.
         */
        @SerializedName("unread_count")

        private int unreadCount;

        @SerializedName("h5_url")

        private String h5Url;

        public int getUnreadCount() {
            return this.unreadCount;
        }

        public String getH5Url() {
            return this.h5Url;
        }
    }

    public static class SettingsInfo {
        /**
         * Gson matches the annotation's key, not the field name, so renaming this field keeps
         * parsing intact while editing the key string stops it from being filled.
         */
        @SerializedName("mt_protocol_and_illustrate")

        private String protocolAndIllustrate;

        @SerializedName("show_clean_cache")
        private boolean showCleanCache;

        @SerializedName("show_auto_download")
        private boolean showAutoDownload;

        public boolean getShowCleanCache() {
            return this.showCleanCache;
        }

        public boolean getShowAutoDownload() {
            return this.showAutoDownload;
        }

        public String getProtocolAndIllustrate() {
            return this.protocolAndIllustrate;
        }
    }
}
