/*
 * Payment result: TTResult's status, errorCode, errorMsg and result plus an order string and an
 * int payType. writeToParcel and the private constructor behind CREATOR share a positional layout
 * in which order comes before payType, the reverse of the field declarations. toJson hands a new
 * JSONObject to fillJson, which stores payType under the key "type". Guarded methods may return a
 * PatchProxy-dispatched outcome before running their own body.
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
 * pay 的返回结果封装类
 */
public class TTPay extends TTResult {
    /**
     * 支付方式
     */
    public int payType;

    /**
     * 支付订单
     */
    public String order;

    // parameter for parcelable(TTPay)
    /**
     * Creator
     */
    public static final Parcelable.Creator<TTPay> CREATOR = new Parcelable.Creator<TTPay>() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public TTPay createFromParcel(Parcel parcel) {
            // A reported PatchProxy dispatch supplies the returned object instead of reading the
            // parcel.
            if (PatchProxy.isSupport(new Object[]{parcel}, this, patchRedirect, false, 20421, new Class[]{Parcel.class}, TTPay.class)) {
                return (TTPay) PatchProxy.accessDispatch(new Object[]{parcel}, this, patchRedirect, false, 20421, new Class[]{Parcel.class}, TTPay.class);
            }
            // Reads the fields in the order writeToParcel wrote them.
            return new TTPay(parcel);
        }

        @Override
        public TTPay[] newArray(int size) {
            // Null-filled array of the requested size.
            return new TTPay[size];
        }
    };

    /**
     * Used by the PatchProxy checks in toJson, fillJson and writeToParcel.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Marker
     */
    public static final JsonArrayUtils.Marker<TTPay> typeToken = new JsonArrayUtils.Marker<TTPay>() {};

    /**
     * Constructor
     */
    public TTPay() {

    }

    /**
     * Constructor
     * @param parcel
     */
    private TTPay(Parcel parcel) {
        status = parcel.readString();
        errorCode = parcel.readInt();
        errorMsg = parcel.readString();
        result = parcel.readString();

        // order is read before payType to match writeToParcel rather than declaration order;
        // swapping them would read a string where an int was written.
        order = parcel.readString();
        payType = parcel.readInt();
    }

    /**
     * toJson
     * @return JSONObject 将类以JSONObject对象的方式返回
     */
    @Override
    public JSONObject toJson() {

        // A dispatched call returns its own JSONObject.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20376, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20376, new Class[0], JSONObject.class);
        }

        JSONObject json = new JSONObject();

        // fillJson alone decides the keys.
        fillJson(json);

        return json;
    }

    /**
     * 将对象中的参数填入到JSONObject中去
     * @param json 输入参数
     */
    @Override
    public void fillJson(JSONObject json) {

        // On dispatch, json is left to the dispatched code.
        if (PatchProxy.isSupport(new Object[]{json}, this, patchRedirect, false, 20375, new Class[]{JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, patchRedirect, false, 20375, new Class[]{JSONObject.class}, void.class);
            return;
        }

        // A null order, status, errorMsg or result leaves its key out under org.json. A
        // JSONException only prints its trace and keeps the keys put earlier.
        try {
            json.put("status", status);
            json.put("errorCode", errorCode);
            json.put("errorMsg", errorMsg);
            json.put("result", result);

            json.put("order", order);
            // payType is stored as a number under "type", not as a string or under its field name.
            json.put("type", payType);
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
        if (PatchProxy.isSupport(new Object[]{out, new Integer(flags)}, this, patchRedirect, false, 20373, new Class[]{Parcel.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{out, new Integer(flags)}, this, patchRedirect, false, 20373, new Class[]{Parcel.class, Integer.TYPE}, void.class);
            return;
        }

        out.writeString(status);
        out.writeInt(errorCode);
        out.writeString(errorMsg);
        out.writeString(result);

        // A string, then an int; the constructor must read them in this order.
        out.writeString(order);
        out.writeInt(payType);
    }
}
