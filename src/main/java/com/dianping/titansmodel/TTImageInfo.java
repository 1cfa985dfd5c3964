/*
 * Carries one image's metadata and Base64 data, either flattened into an Android Parcel or
 * exported as a flat JSON object. writeToParcel and the private Parcel constructor, reached
 * through CREATOR, must handle the seven fields in the same order, since a Parcel holds values by
 * position rather than by name. getJsonParams creates an empty JSONObject and hands it to
 * fillJson, which adds one key per field. Methods guarded by a PatchProxy check first ask whether
 * to dispatch the call elsewhere and, if so, return that outcome without running their own body.
 */
package com.dianping.titansmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonArrayUtils;
import unnamed.JsonParamsProvider;

/**
 * 图片信息类
 */
public class TTImageInfo implements JsonParamsProvider, Parcelable {
    /**
     * 照片的本地id
     */
    public String localId;

    /**
     * 拍照时手机的方向
     */
    public int orientation;

    /**
     * 图片的宽度
     */
    public int width;

    /**
     * 图片的高度
     */
    public int height;

    /**
     * 纬度
     */
    public String latitude;

    /**
     * 经度
     */
    public String longitude;

    /**
     * 图片的base64编码字符串
     */
    public String base64;

    // parameter for parcelable(TTImageInfo)
    /**
     * Creator
     */
    public static final Parcelable.Creator<TTImageInfo> CREATOR = new Parcelable.Creator<TTImageInfo>() {
        // Static field of the anonymous creator, read by the PatchProxy check in createFromParcel;
        // it is separate from the class's own patchRedirect.
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public TTImageInfo createFromParcel(Parcel parcel) {
            // When PatchProxy.isSupport reports a dispatch for this call, accessDispatch's result
            // is returned in place of a newly read object.
            if (PatchProxy.isSupport(new Object[]{parcel}, this, patchRedirect, false, 20454, new Class[]{Parcel.class}, TTImageInfo.class)) {
                return (TTImageInfo) PatchProxy.accessDispatch(new Object[]{parcel}, this, patchRedirect, false, 20454, new Class[]{Parcel.class}, TTImageInfo.class);
            }
            // Reads the fields in writeToParcel's order, starting at the parcel's current
            // position.
            return new TTImageInfo(parcel);
        }

        @Override
        public TTImageInfo[] newArray(int size) {
            // Parcelable contract: an array of the requested size whose slots are all null.
            return new TTImageInfo[size];
        }
    };

    /**
     * Shared by the PatchProxy checks in getJsonParams, fillJson and writeToParcel.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Marker
     */
    public static final JsonArrayUtils.Marker<TTImageInfo> typeToken = new JsonArrayUtils.Marker<TTImageInfo>() {};

    /**
     * Constructor
     */
    public TTImageInfo() {
    }

    /**
     * Constructor
     * @param parcel
     */
    private TTImageInfo(Parcel parcel) {
        // Order must mirror writeToParcel exactly: localId, orientation, width, height, latitude,
        // longitude, base64. Swapping two reads of the same kind silently mixes values, and a read
        // of the wrong kind misreads every later field.
        localId = parcel.readString();
        orientation = parcel.readInt();
        width = parcel.readInt();
        height = parcel.readInt();
        latitude = parcel.readString();
        longitude = parcel.readString();
        base64 = parcel.readString();
    }

    /**
     * describeContents
     * @return 0
     */
    @Override
    public int describeContents() {
        // No flag bits are set, so the parcel is not marked as carrying file descriptors.
        return 0;
    }

    /**
     * getJsonParams
     * @return JSONObject
     */
    @Override
    public JSONObject getJsonParams() {

        // If PatchProxy reports a dispatch, its JSONObject is returned and no new object is built.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20544, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20544, new Class[0], JSONObject.class);
        }

        JSONObject json = new JSONObject();

        // The keys are added only by fillJson, so both methods produce the same keys.
        fillJson(json);

        return json;
    }

    /**
     * fillJson
     * @param json
     */
    public void fillJson(JSONObject json) {

        // When the call is dispatched through PatchProxy, json is left to the dispatched code and
        // nothing below runs.
        if (PatchProxy.isSupport(new Object[]{json}, this, patchRedirect, false, 20543, new Class[]{JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, patchRedirect, false, 20543, new Class[]{JSONObject.class}, void.class);
            return;
        }

        // Keys match the field names and overwrite any same-named keys already in json. Under
        // org.json, putting a null value removes the key, so a null localId, latitude, longitude
        // or base64 is absent rather than stored as JSON null.
        try {
            json.put("localId", localId);
            json.put("orientation", orientation);
            json.put("width", width);
            json.put("height", height);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("base64", base64);
        } catch (JSONException e) {
            // A JSONException is only printed; keys put before the failure stay in json and the
            // rest are skipped.
            e.printStackTrace();
        }
    }

    /**
     * writeToParcel
     * @param out
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {

        // If the call is dispatched through PatchProxy, nothing below is written; flags is
        // otherwise unused.
        if (PatchProxy.isSupport(new Object[]{out, new Integer(flags)}, this, patchRedirect, false, 20541, new Class[]{Parcel.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{out, new Integer(flags)}, this, patchRedirect, false, 20541, new Class[]{Parcel.class, Integer.TYPE}, void.class);
            return;
        }

        // This write order defines the layout read back by the private constructor, so both must
        // change together.
        out.writeString(localId);
        out.writeInt(orientation);
        out.writeInt(width);
        out.writeInt(height);
        out.writeString(latitude);
        out.writeString(longitude);
        out.writeString(base64);
    }
}
