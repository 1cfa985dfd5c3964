/*
 * Holds the outcome of a subscribe request, the TTResult fields plus a string action, and moves it
 * in and out of JSON and Android Parcels. The private Parcel constructor, reached through
 * CREATOR.createFromParcel and create, reads back the five values writeToParcel wrote, in the same
 * order. toJson only builds an empty object and lets fillJson put the keys. Before its own body,
 * each of create, fillJson, toJson and writeToParcel lets an installed Robust patch handle the
 * call and returns right after it.
 */
package com.dianping.titansmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonArrayUtils;

public class TTSubscribe
        extends TTResult
{
    /**
     * A null action still round-trips through a Parcel as null, but is left out of the JSON
     * because a null put removes the key.
     */
    public String action;
    /**
     * newArray and createFromParcel add no logic of their own; all construction goes through
     * create, the only creator method with a patch check.
     */
    public static final Parcelable.Creator<TTSubscribe> CREATOR = new Parcelable.Creator<TTSubscribe>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TTSubscribe create(Parcel parcel) {
            if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, 20309, new Class[]{Parcel.class}, TTSubscribe.class)) {
                return (TTSubscribe)PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, 20309, new Class[]{Parcel.class}, TTSubscribe.class);
            }
            return new TTSubscribe(parcel);
        }

        public TTSubscribe[] newTypedArray(int size) {
            return new TTSubscribe[size];
        }

        @Override
        public TTSubscribe createFromParcel(Parcel parcel) {
            return create(parcel);
        }

        @Override
        public TTSubscribe[] newArray(int size) {
            return newTypedArray(size);
        }
    };
    // Hook of the Robust hotfix framework; when set, calls are redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * TTSubscribeResize declares its own typeToken, which hides this field rather than reusing it.
     */
    public static final JsonArrayUtils.Marker<TTSubscribe> typeToken = new JsonArrayUtils.Marker<TTSubscribe>() { };

    public TTSubscribe() {}

    /**
     * Field order must mirror writeToParcel; TTSubscribeResize reads these same five values first
     * and then appends from and to.
     */
    private TTSubscribe(Parcel parcel) {
        this.status = parcel.readString();
        this.errorCode = parcel.readInt();
        this.errorMsg = parcel.readString();
        this.result = parcel.readString();
        this.action = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void fillJson(JSONObject json) {
        // When a patch handles fillJson, none of the puts below run, so the object holds only what
        // the patch adds.
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20337, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20337, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            json.put("status", this.status);
            json.put("errorCode", this.errorCode);
            json.put("errorMsg", this.errorMsg);
            json.put("result", this.result);
            json.put("action", this.action);
        } catch (JSONException e) {
            // Printing instead of rethrowing means a caller cannot tell a partly filled object
            // from a complete one.
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20338, new Class[0], JSONObject.class)) {
            return (JSONObject)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20338, new Class[0], JSONObject.class);
        }
        JSONObject json = new JSONObject();
        fillJson(json);
        return json;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 20335, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 20335, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Strings go through writeString, which accepts null and reads back as null; errorCode is
        // a plain int in the second slot.
        parcel.writeString(this.status);
        parcel.writeInt(this.errorCode);
        parcel.writeString(this.errorMsg);
        parcel.writeString(this.result);
        parcel.writeString(this.action);
    }
}
