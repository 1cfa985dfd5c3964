/*
 * Holds a first name, last name and phone string and exposes them as JSON through getJsonParams
 * and as a Parcelable. Unlike the TTResult-based models, it has no status or error fields, so its
 * JSON and Parcel forms contain only these three values. getJsonParams builds a new object through
 * fillJson, and writeToParcel and the private constructor keep one matching field order.
 * getJsonParams, fillJson, writeToParcel and parse each first check PatchProxy against
 * changeQuickRedirect and return its dispatched result instead when a replacement is reported.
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

public class TTContactInfo implements JsonParamsProvider, Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The anonymous subclass keeps TTContactInfo as the Marker's type argument, so the type stays
     * readable at runtime.
     */
    public static final JsonArrayUtils.Marker<TTContactInfo> resultFactory = new JsonArrayUtils.Marker<TTContactInfo>() {};

    public String firstName;

    public String lastName;

    public String phone;

    public static final Parcelable.Creator<TTContactInfo> CREATOR =
            new Parcelable.Creator<TTContactInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public TTContactInfo parse(Parcel in) {
                    if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 20536, new Class[]{Parcel.class}, TTContactInfo.class)) {
                        return (TTContactInfo) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 20536, new Class[]{Parcel.class}, TTContactInfo.class);
                    }
                    return new TTContactInfo(in);
                }

                public TTContactInfo[] createArray(int size) {
                    return new TTContactInfo[size];
                }

                @Override
                public TTContactInfo createFromParcel(Parcel in) {
                    return parse(in);
                }

                @Override
                public TTContactInfo[] newArray(int size) {
                    return createArray(size);
                }
            };

    public TTContactInfo() {
    }

    @Override
    public JSONObject getJsonParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20467, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20467, new Class[0], JSONObject.class);
        }
        JSONObject json = new JSONObject();
        fillJson(json);
        return json;
    }

    /**
     * Callers may pass an object that already has keys. Matching keys are overwritten, and a null
     * field removes any existing key of that name, as org.json's put does with null.
     */
    public void fillJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20466, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20466, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            json.put("firstName", firstName);
            json.put("lastName", lastName);
            json.put("phone", phone);
        } catch (JSONException e) {
            // A JSONException is only printed; keys put before the failure remain and the ones
            // after are missing.
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20464, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20464, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // firstName, lastName, phone is the exact order the private constructor reads back, so
        // both sides must change together.
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phone);
    }

    private TTContactInfo(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        phone = in.readString();
    }
}
