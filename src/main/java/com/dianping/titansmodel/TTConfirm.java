/*
 * Holds a yes/no answer next to the inherited status, errorCode, errorMsg and result fields.
 * toJson fills a new JSONObject through fillJson, and writeToParcel and the private Parcel
 * constructor carry the same values across a Parcel. CREATOR rebuilds instances through parse.
 * toJson, fillJson, writeToParcel and parse each first let PatchProxy check changeQuickRedirect,
 * and return the dispatched result instead if a replacement is reported.
 */
package com.dianping.titansmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonArrayUtils;

public class TTConfirm extends TTResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The anonymous subclass preserves TTConfirm as the Marker's type argument, so it can be read
     * back at runtime.
     */
    public static final JsonArrayUtils.Marker<TTConfirm> resultFactory = new JsonArrayUtils.Marker<TTConfirm>() {};
    public boolean confirmed;

    public static final Parcelable.Creator<TTConfirm> CREATOR =
            new Parcelable.Creator<TTConfirm>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public TTConfirm parse(Parcel in) {
                    if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 20308, new Class[]{Parcel.class}, TTConfirm.class)) {
                        return (TTConfirm) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 20308, new Class[]{Parcel.class}, TTConfirm.class);
                    }
                    return new TTConfirm(in);
                }

                public TTConfirm[] createArray(int size) {
                    return new TTConfirm[size];
                }

                @Override
                public TTConfirm createFromParcel(Parcel in) {
                    return parse(in);
                }

                @Override
                public TTConfirm[] newArray(int size) {
                    return createArray(size);
                }
            };

    public TTConfirm() {
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20345, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20345, new Class[0], JSONObject.class);
        }
        JSONObject json = new JSONObject();
        fillJson(json);
        return json;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20344, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20344, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            // A null String value makes org.json's put remove the key, so null inherited strings
            // are left out of the output.
            json.put("status", status);
            json.put("errorCode", errorCode);
            json.put("errorMsg", errorMsg);
            json.put("result", result);
            // The JSON key is "ret", not the field name, so anything that reads this JSON must
            // look for "ret".
            json.put("ret", confirmed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20342, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20342, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        dest.writeString(status);
        dest.writeInt(errorCode);
        dest.writeString(errorMsg);
        dest.writeString(result);
        // Parcel has no boolean write here, so the flag travels as an int: true as 1 and false as
        // 0.
        dest.writeInt(confirmed ? 1 : 0);
    }

    private TTConfirm(Parcel in) {
        status = in.readString();
        errorCode = in.readInt();
        errorMsg = in.readString();
        result = in.readString();
        // Only the value 1 reads as true; 0 or any other int read at this position gives false.
        confirmed = (in.readInt() == 1);
    }
}
