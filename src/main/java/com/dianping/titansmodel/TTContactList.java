/*
 * Holds a list of contact strings and an authorized flag next to the inherited status, errorCode,
 * errorMsg and result fields. toJson fills a new JSONObject through fillJson, and writeToParcel
 * and the private Parcel constructor copy all six values in one matching order. CREATOR rebuilds
 * instances through parse. toJson, fillJson, writeToParcel and parse each first check PatchProxy
 * against changeQuickRedirect and return its dispatched result instead when a replacement is
 * reported.
 */
package com.dianping.titansmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonArrayUtils;

public class TTContactList extends TTResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The anonymous subclass keeps TTContactList as the Marker's type argument, so it is available
     * at runtime through the generic superclass.
     */
    public static final JsonArrayUtils.Marker<TTContactList> resultFactory = new JsonArrayUtils.Marker<TTContactList>() {};
    public boolean authorized;
    public String[] contactList;

    public static final Parcelable.Creator<TTContactList> CREATOR =
            new Parcelable.Creator<TTContactList>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public TTContactList parse(Parcel in) {
                    if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 20346, new Class[]{Parcel.class}, TTContactList.class)) {
                        return (TTContactList) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 20346, new Class[]{Parcel.class}, TTContactList.class);
                    }
                    return new TTContactList(in);
                }

                public TTContactList[] createArray(int size) {
                    return new TTContactList[size];
                }

                @Override
                public TTContactList createFromParcel(Parcel in) {
                    return parse(in);
                }

                @Override
                public TTContactList[] newArray(int size) {
                    return createArray(size);
                }
            };

    public TTContactList() {
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20353, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20353, new Class[0], JSONObject.class);
        }
        JSONObject json = new JSONObject();
        fillJson(json);
        return json;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20352, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20352, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            // Null String values are removed by org.json's put instead of being written as JSON
            // null.
            json.put("status", status);
            json.put("errorCode", errorCode);
            json.put("errorMsg", errorMsg);
            json.put("result", result);
            // The String array is turned into a JSON array by JsonArrayUtils.fromStrings before
            // being stored; a JSONException from any put here is printed and the later keys are
            // skipped.
            json.put("contactList", JsonArrayUtils.fromStrings(contactList));
            json.put("authorized", authorized);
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
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20350, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20350, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        dest.writeString(status);
        dest.writeInt(errorCode);
        dest.writeString(errorMsg);
        dest.writeString(result);
        // writeStringArray writes the length and then each string; a null array is written as
        // length -1, which createStringArray turns back into null.
        dest.writeStringArray(contactList);
        // The flag goes last as an int, 1 for true and 0 for false, after the variable-length
        // array.
        dest.writeInt(authorized ? 1 : 0);
    }

    private TTContactList(Parcel in) {
        status = in.readString();
        errorCode = in.readInt();
        errorMsg = in.readString();
        result = in.readString();
        // The array is read before the flag because that is the order writeToParcel used. Swapping
        // the two would read part of the array data as the flag.
        contactList = in.createStringArray();
        // Any value other than 1 reads as false.
        authorized = (in.readInt() == 1);
    }
}
