/*
 * Network-type result: TTResult's status, errorCode, errorMsg and result plus one networkType
 * string. A Parcel round trip goes through writeToParcel and the private constructor used by
 * CREATOR, which must agree on field order because values are read by position. For JSON, toJson
 * creates an empty object and fillJson fills it, publishing networkType under the key "type".
 * PatchProxy may divert each guarded method before its own code runs.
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
 * networkType 的返回结果类
 */
public class TTNetworkType extends TTResult {
    /**
     * 网络类型
     */
    public String networkType;

    // parameter for parcelable(TTNetworkType)
    /**
     * Creator
     */
    public static final Parcelable.Creator<TTNetworkType> CREATOR = new Parcelable.Creator<TTNetworkType>() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public TTNetworkType createFromParcel(Parcel parcel) {
            // When PatchProxy reports a dispatch, its object is returned instead.
            if (PatchProxy.isSupport(new Object[]{parcel}, this, patchRedirect, false, 20372, new Class[]{Parcel.class}, TTNetworkType.class)) {
                return (TTNetworkType) PatchProxy.accessDispatch(new Object[]{parcel}, this, patchRedirect, false, 20372, new Class[]{Parcel.class}, TTNetworkType.class);
            }
            // Reads the fields in writeToParcel's order.
            return new TTNetworkType(parcel);
        }

        @Override
        public TTNetworkType[] newArray(int size) {
            // Null-filled array of the given size.
            return new TTNetworkType[size];
        }
    };

    /**
     * Used by the PatchProxy checks in toJson, fillJson and writeToParcel.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Marker
     */
    public static final JsonArrayUtils.Marker<TTNetworkType> typeToken = new JsonArrayUtils.Marker<TTNetworkType>() {};

    /**
     * Constructor
     */
    public TTNetworkType() {

    }

    /**
     * Constructor
     * @param parcel
     */
    private TTNetworkType(Parcel parcel) {
        // Same positional layout as writeToParcel: the four inherited fields, then networkType.
        status = parcel.readString();
        errorCode = parcel.readInt();
        errorMsg = parcel.readString();
        result = parcel.readString();

        networkType = parcel.readString();
    }

    /**
     * toJson
     * @return JSONObject 将类以JSONObject对象的方式返回
     */
    @Override
    public JSONObject toJson() {

        // A dispatched call returns its own JSONObject.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20474, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20474, new Class[0], JSONObject.class);
        }

        JSONObject json = new JSONObject();

        // fillJson alone decides which keys appear.
        fillJson(json);

        return json;
    }

    /**
     * 将对象中的参数填入到JSONObject中去
     * @param json 输入参数
     */
    @Override
    public void fillJson(JSONObject json) {

        // A dispatched call returns without touching json here.
        if (PatchProxy.isSupport(new Object[]{json}, this, patchRedirect, false, 20473, new Class[]{JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, patchRedirect, false, 20473, new Class[]{JSONObject.class}, void.class);
            return;
        }

        // Null strings drop their keys under org.json's put, and errorCode is stored as a number.
        // A JSONException is printed, and keys put earlier remain.
        try {
            json.put("status", status);
            json.put("errorCode", errorCode);
            json.put("errorMsg", errorMsg);
            json.put("result", result);
            // Published under "type", so JSON consumers must look up "type", not "networkType".
            json.put("type", networkType);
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

        // Nothing is written when the call is dispatched.
        if (PatchProxy.isSupport(new Object[]{out, new Integer(flags)}, this, patchRedirect, false, 20471, new Class[]{Parcel.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{out, new Integer(flags)}, this, patchRedirect, false, 20471, new Class[]{Parcel.class, Integer.TYPE}, void.class);
            return;
        }

        out.writeString(status);
        out.writeInt(errorCode);
        out.writeString(errorMsg);
        out.writeString(result);

        // Final value of the layout, so the constructor reads it last.
        out.writeString(networkType);
    }
}
