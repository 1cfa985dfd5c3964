/*
 * Carries wallet home-page data as a Gson-mapped, serializable bean: banner, function, service and
 * setting lists plus a user id and user info, each with a plain getter and setter. Only the banner
 * getter does more, first deferring to a Robust patch redirect and otherwise passing the stored
 * list to ListUtils.pruneNulls before returning it.
 */
package com.meituan.android.wallet.index.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

import unnamed.ListUtils;

@JsonBean
public class WalletInfo implements Serializable {

    /**
     * Fixed version keeps serialized instances readable while the field set is unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Patch redirect that getBannersInfo checks before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("bannersInfo")
    private List<WalletBannerItem> bannersInfo;

    @SerializedName("funcsInfo")
    private List<BaseFunction> funcsInfo;

    @SerializedName("servicesInfo")
    private List<ServiceItem> servicesInfo;

    @SerializedName("settingsInfo")
    private List<SettingInfo> settingsInfo;

    private String userId;

    @SerializedName("userInfo")
    private UserInfo userInfo;

    public List<WalletBannerItem> getBannersInfo() {
        // When a patch claims this method, its result is returned and the pruning below is
        // skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26351, new Class[0],
                                 List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26351,
                                                    new Class[0], List.class);
        }
        // Acts on the stored list itself, so any change stays in this object; that same instance
        // is then returned, not a copy.
        ListUtils.pruneNulls(this.bannersInfo);
        return this.bannersInfo;
    }

    public List<BaseFunction> getFuncsInfo() {
        return this.funcsInfo;
    }

    public List<ServiceItem> getServicesInfo() {
        return this.servicesInfo;
    }

    public List<SettingInfo> getSettingsInfo() {
        return this.settingsInfo;
    }

    public String getUserId() {
        return this.userId;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public void setBannersInfo(List<WalletBannerItem> list) {
        this.bannersInfo = list;
    }

    public void setFuncsInfo(List<BaseFunction> list) {
        this.funcsInfo = list;
    }

    public void setServicesInfo(List<ServiceItem> list) {
        this.servicesInfo = list;
    }

    public void setSettingsInfo(List<SettingInfo> list) {
        this.settingsInfo = list;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
