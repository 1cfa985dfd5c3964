/*
 * Wraps the outcome of a mapi call as TTResult's status, errorCode, errorMsg and result plus a
 * mapiResult string. The same five values move two ways. Through a Parcel they go by position:
 * writeToParcel writes them and the private constructor behind CREATOR reads them back in
 * identical order. As JSON, toJson creates an object and fillJson adds one key per field. Each
 * guarded method first consults PatchProxy and, when a dispatch is reported, returns that outcome
 * instead of running its body.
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
 * mapi 的返回结果类
 */
public class TTMapi extends TTResult {
    /**
     * mapi 返回的数据
     */
    public String mapiResult;

    // parameter for parcelable(TTMapi)
    /**
     * Creator
     */
    public static final Parcelable.Creator<TTMapi> CREATOR = new Parcelable.Creator<TTMapi>() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public TTMapi createFromParcel(Parcel parcel) {
            // When PatchProxy reports a dispatch, the dispatched object is returned without
            // reading the parcel.
            if (PatchProxy.isSupport(new Object[]{parcel}, this, patchRedirect, false, 20530, new Class[]{Parcel.class}, TTMapi.class)) {
                return (TTMapi) PatchProxy.accessDispatch(new Object[]{parcel}, this, patchRedirect, false, 20530, new Class[]{Parcel.class}, TTMapi.class);
            }
            // Reads in the same order writeToParcel wrote.
            return new TTMapi(parcel);
        }

        @Override
        public TTMapi[] newArray(int size) {
            // Null-filled array of the requested size.
            return new TTMapi[size];
        }
    };

    /**
     * Read by the PatchProxy checks in toJson, fillJson and writeToParcel.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Marker
     */
    public static final JsonArrayUtils.Marker<TTMapi> typeToken = new JsonArrayUtils.Marker<TTMapi>() {};

    /**
     * Constructor
     */
    public TTMapi() {

    }

    /**
     * Constructor
     * @param parcel
     */
    private TTMapi(Parcel parcel) {
        // The four inherited fields come first and the subclass field follows, matching the write
        // side.
        status = parcel.readString();
        errorCode = parcel.readInt();
        errorMsg = parcel.readString();
        result = parcel.readString();

        // mapiResult is read as a single string; any structure inside it stays text here and in
        // the JSON.
        mapiResult = parcel.readString();
    }

    /**
     * toJson
     * @return JSONObject 将类以JSONObject对象的方式返回
     */
    @Override
    public JSONObject toJson() {

        // A PatchProxy dispatch supplies the returned JSONObject.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20478, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20478, new Class[0], JSONObject.class);
        }

        JSONObject json = new JSONObject();

        // Keys come only from fillJson.
        fillJson(json);

        return json;
    }

    /**
     * 将对象中的参数填入到JSONObject中去
     * @param json 输入参数
     */
    @Override
    public void fillJson(JSONObject json) {

        // When the call is dispatched, the rest of the method is skipped.
        if (PatchProxy.isSupport(new Object[]{json}, this, patchRedirect, false, 20477, new Class[]{JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, patchRedirect, false, 20477, new Class[]{JSONObject.class}, void.class);
            return;
        }

        try {
            json.put("status", status);
            json.put("errorCode", errorCode);
            json.put("errorMsg", errorMsg);
            json.put("result", result);

            // Stored as a JSON string value, not parsed; a null mapiResult leaves the key out
            // because org.json's put removes keys given null.
            json.put("mapiResult", mapiResult);
        } catch (JSONException e) {
            // A JSONException is only printed, and keys already put remain.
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
        if (PatchProxy.isSupport(new Object[]{out, new Integer(flags)}, this, patchRedirect, false, 20475, new Class[]{Parcel.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{out, new Integer(flags)}, this, patchRedirect, false, 20475, new Class[]{Parcel.class, Integer.TYPE}, void.class);
            return;
        }

        out.writeString(status);
        out.writeInt(errorCode);
        out.writeString(errorMsg);
        out.writeString(result);

        // Last in the layout, so the private constructor reads it last.
        out.writeString(mapiResult);
    }
}
