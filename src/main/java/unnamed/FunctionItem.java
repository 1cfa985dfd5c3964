/*
 * Gson-mapped entry for one function item, holding a title, an icon URL, a click URL, a login
 * flag, a secondary description with a status, a function code and an optional bubble. A setter
 * exists for every field, so instances can be built in code as well as parsed. iconResId has no
 * @SerializedName and starts at a bundled drawable resource.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.takeoutnew.R;

public class FunctionItem {
    @SerializedName("click_url")
    private String clickUrl;

    /**
     * Stored as an int, not a boolean; it is 0 when need_login is absent.
     */
    @SerializedName("need_login")
    private int needLogin;

    @SerializedName("desc_secd")
    private String descSecd;

    /**
     * Integer status paired with descSecd; 0 when the key is missing.
     */
    @SerializedName("desc_secd_status")
    private int descSecdStatus;

    @SerializedName("icon")
    private String icon;

    @SerializedName("fun_code")
    private int funCode;

    @SerializedName("fun_title")
    private String funTitle;

    /**
     * Nested JSON object parsed into BubbleInfo, left null when bubble is absent.
     */
    @SerializedName("bubble")
    private BubbleInfo bubble;

    public int getFunCode() {
        return funCode;
    }

    /**
     * The class has an implicit no-argument constructor, so Gson calls it and this default
     * survives parsing unless the JSON carries an iconResId key.
     */
    private int iconResId = R.drawable.wm_page_mine_function_item_icon_default;

    public void setBubble(BubbleInfo bubble) {
        this.bubble = bubble;
    }

    public void setFunTitle(String funTitle) {
        this.funTitle = funTitle;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public void setFunCode(int funCode) {
        this.funCode = funCode;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setDescSecdStatus(int descSecdStatus) {
        this.descSecdStatus = descSecdStatus;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * Replaces the default drawable resource id set at construction.
     */
    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setDescSecd(String descSecd) {
        this.descSecd = descSecd;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public String getIcon() {
        return icon;
    }

    public String getFunTitle() {
        return funTitle;
    }

    public String getDescSecd() {
        return descSecd;
    }

    public int getDescSecdStatus() {
        return descSecdStatus;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public BubbleInfo getBubble() {
        return bubble;
    }

    public int getIconResId() {
        return iconResId;
    }
}
