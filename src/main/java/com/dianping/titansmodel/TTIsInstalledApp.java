/*
 * Result of an installed-app check, extending TTResult's status, errorCode, errorMsg and result
 * with one installed flag. The object travels either through an Android Parcel, written by
 * writeToParcel and rebuilt by the private constructor via CREATOR, or as JSON built by toJson,
 * which leaves key filling to fillJson. The parcel layout puts the four inherited fields first and
 * the flag last, stored as an int of 1 or 0. A PatchProxy check at the top of each guarded method
 * can divert the call before its own body runs.
 */
package com.dianping.titansmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonArrayUtils;

/**
 * isInstalledApp 的返回结果类
 */
public class TTIsInstalledApp extends TTResult {
    /**
     * 是否安装
     */
    public boolean installed;

    // parameter for parcelable(TTIsInstalledApp)
    /**
     * Creator
     */
    public static final Parcelable.Creator<TTIsInstalledApp> CREATOR = new Parcelable.Creator<TTIsInstalledApp>() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public TTIsInstalledApp createFromParcel(Parcel parcel) {
            // When PatchProxy reports a dispatch, the dispatched object is returned instead of
            // reading the parcel.
            if (PatchProxy.isSupport(new Object[]{parcel}, this, patchRedirect, false, 20447, new Class[]{Parcel.class}, TTIsInstalledApp.class)) {
                return (TTIsInstalledApp) PatchProxy.accessDispatch(new Object[]{parcel}, this, patchRedirect, false, 20447, new Class[]{Parcel.class}, TTIsInstalledApp.class);
            }
            // Reads back what writeToParcel wrote, in the same order.
            return new TTIsInstalledApp(parcel);
        }

        @Override
        public TTIsInstalledApp[] newArray(int size) {
            // Returns a null-filled array of the given size.
            return new TTIsInstalledApp[size];
        }
    };

    /**
     * Shared by the PatchProxy checks in toJson, fillJson and writeToParcel.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Marker
     */
    public static final JsonArrayUtils.Marker<TTIsInstalledApp> typeToken = new JsonArrayUtils.Marker<TTIsInstalledApp>() {};

    /**
     * Constructor
     */
    public TTIsInstalledApp() {

    }

    /**
     * Constructor
     * @param parcel
     */
    private TTIsInstalledApp(Parcel parcel) {
        // Inherited fields come first, in the same order writeToParcel writes them.
        status = parcel.readString();
        errorCode = parcel.readInt();
        errorMsg = parcel.readString();
        result = parcel.readString();

        // Only exactly 1 becomes true; 0 or any other int read here yields false.
        installed = (parcel.readInt() == 1);
    }

    /**
     * toJson
     * @return JSONObject 将类以JSONObject对象的方式返回
     */
    @Override
    public JSONObject toJson() {

        // On a PatchProxy dispatch, its JSONObject is returned instead of a fresh one.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20482, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20482, new Class[0], JSONObject.class);
        }

        JSONObject json = new JSONObject();

        // Delegating to fillJson keeps the keys of toJson and fillJson identical.
        fillJson(json);

        return json;
    }

    /**
     * 将对象中的参数填入到JSONObject中去
     * @param json 输入参数
     */
    @Override
    public void fillJson(JSONObject json) {

        // A dispatched call leaves json to the dispatched code and returns.
        if (PatchProxy.isSupport(new Object[]{json}, this, patchRedirect, false, 20481, new Class[]{JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, patchRedirect, false, 20481, new Class[]{JSONObject.class}, void.class);
            return;
        }

        // A null status, errorMsg or result drops its key under org.json's put, while installed is
        // stored as a JSON boolean. A failure prints the stack trace and leaves the keys already
        // put.
        try {
            json.put("status", status);
            json.put("errorCode", errorCode);
            json.put("errorMsg", errorMsg);
            json.put("result", result);
            json.put("installed", installed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * describeContents
     * @return 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeToParcel 将对象写入到parcel中
     * @param out
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {

        // When the call is dispatched, nothing is written here.
        if (PatchProxy.isSupport(new Object[]{out, new Integer(flags)}, this, patchRedirect, false, 20479, new Class[]{Parcel.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{out, new Integer(flags)}, this, patchRedirect, false, 20479, new Class[]{Parcel.class, Integer.TYPE}, void.class);
            return;
        }

        out.writeString(status);
        out.writeInt(errorCode);
        out.writeString(errorMsg);
        out.writeString(result);

        // The flag is encoded as 1 for true and 0 for false to match the constructor's == 1 test.
        out.writeInt(installed ? 1 : 0);
    }
}
