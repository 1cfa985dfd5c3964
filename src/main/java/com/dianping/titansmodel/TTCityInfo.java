/*
 * Holds a city id and name, a second id and name pair, and a type string next to the inherited
 * status, errorCode, errorMsg and result fields. toJson fills a new JSONObject through fillJson,
 * and writeToParcel and the private Parcel constructor copy the same nine values in one matching
 * order. CREATOR rebuilds instances by routing createFromParcel through parse to that constructor.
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

public class TTCityInfo extends TTResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The anonymous subclass keeps TTCityInfo as the Marker's type argument, so the type is
     * recoverable at runtime through its generic superclass.
     */
    public static final JsonArrayUtils.Marker<TTCityInfo> resultFactory = new JsonArrayUtils.Marker<TTCityInfo>() {};

    public String cityId;

    public String cityName;

    public String locCityId;

    public String locCityName;

    public String type;

    public static final Parcelable.Creator<TTCityInfo> CREATOR =
            new Parcelable.Creator<TTCityInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public TTCityInfo parse(Parcel in) {
                    if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 20574, new Class[]{Parcel.class}, TTCityInfo.class)) {
                        return (TTCityInfo) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 20574, new Class[]{Parcel.class}, TTCityInfo.class);
                    }
                    // This is reached only when PatchProxy reports no replacement; the constructor
                    // then reads the fields in the order writeToParcel wrote them.
                    return new TTCityInfo(in);
                }

                public TTCityInfo[] createArray(int size) {
                    return new TTCityInfo[size];
                }

                @Override
                public TTCityInfo createFromParcel(Parcel in) {
                    return parse(in);
                }

                @Override
                public TTCityInfo[] newArray(int size) {
                    return createArray(size);
                }
            };

    public TTCityInfo() {
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20535, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20535, new Class[0], JSONObject.class);
        }
        JSONObject json = new JSONObject();
        fillJson(json);
        return json;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20534, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20534, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            // Each String field that is null is dropped by org.json's put rather than stored, so a
            // consumer may find the key absent.
            json.put("status", status);
            json.put("errorCode", errorCode);
            json.put("errorMsg", errorMsg);
            json.put("result", result);
            json.put("cityId", cityId);
            json.put("cityName", cityName);
            json.put("locCityId", locCityId);
            json.put("locCityName", locCityName);
            json.put("type", type);
        } catch (JSONException e) {
            // If any put throws, the trace is printed and the keys after the failing one are not
            // written; the caller still gets the partly filled object.
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20532, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20532, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Four inherited values come first, then the five city fields; the private constructor
        // below must read them in this same order, or every later value lands in the wrong field.
        dest.writeString(status);
        dest.writeInt(errorCode);
        dest.writeString(errorMsg);
        dest.writeString(result);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(locCityId);
        dest.writeString(locCityName);
        dest.writeString(type);
    }

    private TTCityInfo(Parcel in) {
        // Reads exactly the sequence writeToParcel wrote, one String or int per field, with no
        // length or version marker to catch a mismatch.
        status = in.readString();
        errorCode = in.readInt();
        errorMsg = in.readString();
        result = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        locCityId = in.readString();
        locCityName = in.readString();
        type = in.readString();
    }
}
