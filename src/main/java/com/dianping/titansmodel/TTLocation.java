/*
 * Location result extending TTResult's four status fields with latitude, longitude and a
 * coordinate-type string. writeToParcel and the private constructor, reached through CREATOR,
 * share one positional layout: the inherited fields, then lat and lng as doubles, then
 * locationType. toJson builds a fresh JSONObject and lets fillJson add the keys, with locationType
 * published under the key "type". PatchProxy checks at the top of the guarded methods may return a
 * dispatched outcome before the method does its own work.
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
 * location 的返回结果类
 */
public class TTLocation extends TTResult {
    /**
     * 纬度
     */
    public double lat;

    /**
     * 经度
     */
    public double lng;

    /**
     * 坐标类型
     */
    public String locationType;

    // parameter for parcelable(TTLocation)
    /**
     * Creator
     */
    public static final Parcelable.Creator<TTLocation> CREATOR = new Parcelable.Creator<TTLocation>() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public TTLocation createFromParcel(Parcel parcel) {
            // A reported PatchProxy dispatch replaces the parcel read with its returned object.
            if (PatchProxy.isSupport(new Object[]{parcel}, this, patchRedirect, false, 20531, new Class[]{Parcel.class}, TTLocation.class)) {
                return (TTLocation) PatchProxy.accessDispatch(new Object[]{parcel}, this, patchRedirect, false, 20531, new Class[]{Parcel.class}, TTLocation.class);
            }
            // Fields come back in writeToParcel's order.
            return new TTLocation(parcel);
        }

        @Override
        public TTLocation[] newArray(int size) {
            // Null-filled array of the requested size, per the Parcelable contract.
            return new TTLocation[size];
        }
    };

    /**
     * Used by the PatchProxy checks in toJson, fillJson and writeToParcel.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Marker
     */
    public static final JsonArrayUtils.Marker<TTLocation> typeToken = new JsonArrayUtils.Marker<TTLocation>() {};

    /**
     * Constructor
     */
    public TTLocation() {

    }

    /**
     * Constructor
     * @param parcel
     */
    private TTLocation(Parcel parcel) {
        status = parcel.readString();
        errorCode = parcel.readInt();
        errorMsg = parcel.readString();
        result = parcel.readString();

        // Two doubles, then a string, after the four inherited fields; this must match
        // writeToParcel.
        lat = parcel.readDouble();
        lng = parcel.readDouble();
        locationType = parcel.readString();
    }

    /**
     * toJson
     * @return JSONObject 将类以JSONObject对象的方式返回
     */
    @Override
    public JSONObject toJson() {

        // A PatchProxy dispatch returns its own JSONObject and skips building one.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20314, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20314, new Class[0], JSONObject.class);
        }

        JSONObject json = new JSONObject();

        // fillJson is the single place that decides the keys.
        fillJson(json);

        return json;
    }

    /**
     * 将对象中的参数填入到JSONObject中去
     * @param json 输入参数
     */
    @Override
    public void fillJson(JSONObject json) {

        // When the call is dispatched, json is left to the dispatched code.
        if (PatchProxy.isSupport(new Object[]{json}, this, patchRedirect, false, 20313, new Class[]{JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, patchRedirect, false, 20313, new Class[]{JSONObject.class}, void.class);
            return;
        }

        // org.json rejects NaN or infinite doubles with a JSONException. For example, if lat is
        // NaN the catch runs and lng and type are never added, while status, errorCode, errorMsg
        // and result are already in json. Null strings drop their keys.
        try {
            json.put("status", status);
            json.put("errorCode", errorCode);
            json.put("errorMsg", errorMsg);
            json.put("result", result);
            json.put("lat", lat);
            json.put("lng", lng);
            // The JSON key is "type", not the field name, so readers of this JSON must look up
            // "type".
            json.put("type", locationType);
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
        if (PatchProxy.isSupport(new Object[]{out, new Integer(flags)}, this, patchRedirect, false, 20311, new Class[]{Parcel.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{out, new Integer(flags)}, this, patchRedirect, false, 20311, new Class[]{Parcel.class, Integer.TYPE}, void.class);
            return;
        }

        out.writeString(status);
        out.writeInt(errorCode);
        out.writeString(errorMsg);
        out.writeString(result);

        // The doubles follow the inherited fields, and the constructor reads lat before lng.
        out.writeDouble(lat);
        out.writeDouble(lng);
        out.writeString(locationType);
    }
}
