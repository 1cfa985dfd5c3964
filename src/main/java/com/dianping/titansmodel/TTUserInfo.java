/*
 * Holds a user-info result, the TTResult fields plus token, unionId and userId strings, and
 * converts it to JSON or to an Android Parcel. All seven values go out through writeToParcel and
 * come back through CREATOR, create and the private constructor in one fixed order, with errorCode
 * as the only int. fillJson puts the same seven under keys equal to the field names, and toJson
 * wraps it in a new JSONObject. When a Robust patch is installed for create, fillJson, toJson or
 * writeToParcel, the patch's result is returned and the body below it is skipped.
 */
package com.dianping.titansmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonArrayUtils;

public class TTUserInfo
        extends TTResult
{
    /**
     * Each of these three strings may be null, which a Parcel keeps as null but which leaves the
     * matching key out of the JSON.
     */
    public String token;
    public String unionId;
    public String userId;
    public static final Parcelable.Creator<TTUserInfo> CREATOR = new Parcelable.Creator<TTUserInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TTUserInfo create(Parcel parcel) {
            if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, 20528, new Class[]{Parcel.class}, TTUserInfo.class)) {
                return (TTUserInfo)PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, 20528, new Class[]{Parcel.class}, TTUserInfo.class);
            }
            return new TTUserInfo(parcel);
        }

        public TTUserInfo[] newTypedArray(int size) {
            return new TTUserInfo[size];
        }

        @Override
        public TTUserInfo createFromParcel(Parcel parcel) {
            return create(parcel);
        }

        @Override
        public TTUserInfo[] newArray(int size) {
            return newTypedArray(size);
        }
    };
    // Hook of the Robust hotfix framework; when set, calls are redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final JsonArrayUtils.Marker<TTUserInfo> typeToken = new JsonArrayUtils.Marker<TTUserInfo>() { };

    public TTUserInfo() {}

    /**
     * The three extra strings follow result in the order token, unionId, userId; swapping unionId
     * and userId on one side alone would silently exchange their values, since both are strings.
     */
    private TTUserInfo(Parcel parcel) {
        this.status = parcel.readString();
        this.errorCode = parcel.readInt();
        this.errorMsg = parcel.readString();
        this.result = parcel.readString();
        this.token = parcel.readString();
        this.unionId = parcel.readString();
        this.userId = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20451, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20451, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            // With errorMsg null, for example, the object ends up with six keys instead of seven,
            // because a null put removes the key.
            json.put("status", this.status);
            json.put("errorCode", this.errorCode);
            json.put("errorMsg", this.errorMsg);
            json.put("result", this.result);
            json.put("token", this.token);
            json.put("unionId", this.unionId);
            json.put("userId", this.userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20452, new Class[0], JSONObject.class)) {
            return (JSONObject)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20452, new Class[0], JSONObject.class);
        }
        // Built fresh on every call, so changing the returned object does not affect later calls.
        JSONObject json = new JSONObject();
        fillJson(json);
        return json;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 20449, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 20449, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        parcel.writeString(this.status);
        parcel.writeInt(this.errorCode);
        parcel.writeString(this.errorMsg);
        parcel.writeString(this.result);
        // This order is what the constructor reads against; a new field must be added at the same
        // position on both sides.
        parcel.writeString(this.token);
        parcel.writeString(this.unionId);
        parcel.writeString(this.userId);
    }
}
