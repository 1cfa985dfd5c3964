/*
 * Holds the outcome of a share request, the four result fields inherited from TTResult plus an
 * integer channel, and converts it to JSON or to an Android Parcel. On the way back,
 * CREATOR.createFromParcel calls create, which calls the private Parcel constructor, so that
 * constructor must read the same five values writeToParcel writes, in the same order. toJson
 * allocates a fresh object and passes it to fillJson, which alone defines the JSON keys. create,
 * fillJson, toJson and writeToParcel each ask PatchProxy first and, when a patch is installed,
 * return its answer instead of running their own body.
 */
package com.dianping.titansmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonArrayUtils;

public class TTShare
        extends TTResult
{
    /**
     * Share channel as an int, written as the last parcel value and under the JSON key "channel";
     * it stays 0 when never set.
     */
    public int channel;
    /**
     * Android looks this static field up by name when unparcelling; createFromParcel and newArray
     * only forward to create and newTypedArray, so patching create also changes createFromParcel.
     */
    public static final Parcelable.Creator<TTShare> CREATOR = new Parcelable.Creator<TTShare>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TTShare create(Parcel parcel) {
            if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, 20347, new Class[]{Parcel.class}, TTShare.class)) {
                return (TTShare)PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, 20347, new Class[]{Parcel.class}, TTShare.class);
            }
            return new TTShare(parcel);
        }

        public TTShare[] newTypedArray(int size) {
            return new TTShare[size];
        }

        @Override
        public TTShare createFromParcel(Parcel parcel) {
            return create(parcel);
        }

        @Override
        public TTShare[] newArray(int size) {
            return newTypedArray(size);
        }
    };
    // Hook of the Robust hotfix framework; when set, calls are redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The empty anonymous subclass keeps TTShare as a type argument that reflection can still read
     * at runtime, since plain generic parameters are erased.
     */
    public static final JsonArrayUtils.Marker<TTShare> typeToken = new JsonArrayUtils.Marker<TTShare>() { };

    public TTShare() {}

    /**
     * Reads status, errorCode, errorMsg, result, channel, the exact order writeToParcel writes;
     * reordering either side alone misaligns every later value.
     */
    private TTShare(Parcel parcel) {
        this.status = parcel.readString();
        this.errorCode = parcel.readInt();
        this.errorMsg = parcel.readString();
        this.result = parcel.readString();
        this.channel = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20491, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20491, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        // Android's JSONObject removes a key whose value is null, so a null status, errorMsg or
        // result is left out of the JSON rather than written as null.
        try {
            json.put("status", this.status);
            json.put("errorCode", this.errorCode);
            json.put("errorMsg", this.errorMsg);
            json.put("result", this.result);
            json.put("channel", this.channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20492, new Class[0], JSONObject.class)) {
            return (JSONObject)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20492, new Class[0], JSONObject.class);
        }
        JSONObject json = new JSONObject();
        fillJson(json);
        return json;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 20489, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 20489, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        parcel.writeString(this.status);
        parcel.writeInt(this.errorCode);
        parcel.writeString(this.errorMsg);
        parcel.writeString(this.result);
        parcel.writeInt(this.channel);
    }
}
