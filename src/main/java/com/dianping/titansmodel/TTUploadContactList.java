/*
 * Holds the outcome of a contact-list upload: the TTResult fields plus a string data and a boolean
 * authorized, written to JSON or to an Android Parcel. No boolean Parcel method is used, so
 * authorized travels as an int, 1 for true and 0 for false, and is decoded by comparing with 1.
 * Parcel order is status, errorCode, errorMsg, result, authorized, data, which differs from the
 * field declaration order; writeToParcel and the private constructor must keep that order between
 * them. fillJson alone defines the JSON keys and toJson wraps it; both, like create and
 * writeToParcel, can be taken over by an installed patch.
 */
package com.dianping.titansmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonArrayUtils;

public class TTUploadContactList
        extends TTResult
{
    /**
     * Declared before authorized but parcelled after it; only the read and write order matter, not
     * this declaration order.
     */
    public String data;
    /**
     * Kept in JSON as a real boolean, but in a Parcel as an int.
     */
    public boolean authorized;
    public static final Parcelable.Creator<TTUploadContactList> CREATOR = new Parcelable.Creator<TTUploadContactList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TTUploadContactList create(Parcel parcel) {
            if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, 20370, new Class[]{Parcel.class}, TTUploadContactList.class)) {
                return (TTUploadContactList)PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, 20370, new Class[]{Parcel.class}, TTUploadContactList.class);
            }
            return new TTUploadContactList(parcel);
        }

        public TTUploadContactList[] newTypedArray(int size) {
            return new TTUploadContactList[size];
        }

        @Override
        public TTUploadContactList createFromParcel(Parcel parcel) {
            return create(parcel);
        }

        @Override
        public TTUploadContactList[] newArray(int size) {
            return newTypedArray(size);
        }
    };
    // Hook of the Robust hotfix framework; when set, calls are redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final JsonArrayUtils.Marker<TTUploadContactList> typeToken = new JsonArrayUtils.Marker<TTUploadContactList>() { };

    public TTUploadContactList() {}

    private TTUploadContactList(Parcel parcel) {
        this.status = parcel.readString();
        this.errorCode = parcel.readInt();
        this.errorMsg = parcel.readString();
        this.result = parcel.readString();
        // Any value other than 1 reads as false: a written true gives 1 and comes back true, while
        // a stray 2 would come back false.
        this.authorized = parcel.readInt() == 1;
        this.data = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20319, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20319, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            json.put("status", this.status);
            json.put("errorCode", this.errorCode);
            json.put("errorMsg", this.errorMsg);
            json.put("result", this.result);
            // JSONObject stores true or false here, not the 1 or 0 used in the parcel.
            json.put("authorized", this.authorized);
            json.put("data", this.data);
        } catch (JSONException e) {
            // Only printed, so a caller gets an object that may lack authorized and data without
            // knowing it.
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20320, new Class[0], JSONObject.class)) {
            return (JSONObject)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20320, new Class[0], JSONObject.class);
        }
        JSONObject json = new JSONObject();
        fillJson(json);
        return json;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 20317, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 20317, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        parcel.writeString(this.status);
        parcel.writeInt(this.errorCode);
        parcel.writeString(this.errorMsg);
        parcel.writeString(this.result);
        // Encodes true as 1 and false as 0, the two values the constructor's comparison is built
        // around.
        parcel.writeInt(this.authorized ? 1 : 0);
        parcel.writeString(this.data);
    }
}
