/*
 * Holds three device identifier strings, idfa, mac and imei, next to the inherited status,
 * errorCode, errorMsg and result fields. toJson fills a new JSONObject through fillJson, and
 * writeToParcel and the private Parcel constructor copy the same seven values in one fixed order.
 * CREATOR rebuilds instances by passing createFromParcel through parse to that constructor.
 * toJson, fillJson, writeToParcel and parse each first check PatchProxy against
 * changeQuickRedirect; when a replacement is reported, its dispatched result is returned and the
 * local body is skipped.
 */
package com.dianping.titansmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonArrayUtils;

public class TTDeviceInfo extends TTResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The anonymous subclass keeps TTDeviceInfo as the Marker's type argument, so the type can be
     * read at runtime through its generic superclass.
     */
    public static final JsonArrayUtils.Marker<TTDeviceInfo> resultFactory = new JsonArrayUtils.Marker<TTDeviceInfo>() {};

    public String idfa;

    public String mac;

    public String imei;

    public static final Parcelable.Creator<TTDeviceInfo> CREATOR =
            new Parcelable.Creator<TTDeviceInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public TTDeviceInfo parse(Parcel in) {
                    if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 20316, new Class[]{Parcel.class}, TTDeviceInfo.class)) {
                        return (TTDeviceInfo) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 20316, new Class[]{Parcel.class}, TTDeviceInfo.class);
                    }
                    return new TTDeviceInfo(in);
                }

                public TTDeviceInfo[] createArray(int size) {
                    return new TTDeviceInfo[size];
                }

                @Override
                public TTDeviceInfo createFromParcel(Parcel in) {
                    return parse(in);
                }

                @Override
                public TTDeviceInfo[] newArray(int size) {
                    return createArray(size);
                }
            };

    public TTDeviceInfo() {
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20569, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20569, new Class[0], JSONObject.class);
        }
        JSONObject json = new JSONObject();
        fillJson(json);
        return json;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20568, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20568, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            // org.json's put removes a key whose value is null, so any identifier left null is
            // absent from the JSON rather than present as null.
            json.put("status", status);
            json.put("errorCode", errorCode);
            json.put("errorMsg", errorMsg);
            json.put("result", result);
            json.put("idfa", idfa);
            json.put("mac", mac);
            json.put("imei", imei);
        } catch (JSONException e) {
            // The exception is only printed; the object keeps the keys put before the failure, and
            // the caller gets it without any sign of the error.
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20566, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20566, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Three strings follow the four inherited values, and the private constructor reads them
        // in this same order. Adding a field means appending it in both places at the same
        // position.
        dest.writeString(status);
        dest.writeInt(errorCode);
        dest.writeString(errorMsg);
        dest.writeString(result);
        dest.writeString(idfa);
        dest.writeString(mac);
        dest.writeString(imei);
    }

    /**
     * Reached only through CREATOR's parse. It consumes one value per field in writeToParcel's
     * order and has no check that the Parcel was written by this class.
     */
    private TTDeviceInfo(Parcel in) {
        status = in.readString();
        errorCode = in.readInt();
        errorMsg = in.readString();
        result = in.readString();
        idfa = in.readString();
        mac = in.readString();
        imei = in.readString();
    }
}
