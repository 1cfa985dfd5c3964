/*
 * Extends the subscribe result with from and to strings and serialises all seven fields to JSON
 * and to an Android Parcel. None of its methods call the TTSubscribe versions; each lists status,
 * errorCode, errorMsg, result and action again before the two new fields, so a change to the
 * parent's layout has to be copied here by hand. Reading goes from CREATOR to create to the
 * private constructor, which must mirror writeToParcel value for value. Its static
 * changeQuickRedirect hides the one in TTSubscribe, so the PatchProxy checks here consult only
 * this class's hook.
 */
package com.dianping.titansmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonArrayUtils;

public class TTSubscribeResize
        extends TTSubscribe
{
    /**
     * Written after action, from first and then to, in both the parcel and the JSON.
     */
    public String from;
    public String to;
    /**
     * Needed apart from TTSubscribe.CREATOR, since that one would build a plain TTSubscribe from
     * only five values and leave from and to unread.
     */
    public static final Parcelable.Creator<TTSubscribeResize> CREATOR = new Parcelable.Creator<TTSubscribeResize>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TTSubscribeResize create(Parcel parcel) {
            if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, 20354, new Class[]{Parcel.class}, TTSubscribeResize.class)) {
                return (TTSubscribeResize)PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, 20354, new Class[]{Parcel.class}, TTSubscribeResize.class);
            }
            return new TTSubscribeResize(parcel);
        }

        public TTSubscribeResize[] newTypedArray(int size) {
            return new TTSubscribeResize[size];
        }

        @Override
        public TTSubscribeResize createFromParcel(Parcel parcel) {
            return create(parcel);
        }

        @Override
        public TTSubscribeResize[] newArray(int size) {
            return newTypedArray(size);
        }
    };
    // Hook of the Robust hotfix framework; when set, calls are redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final JsonArrayUtils.Marker<TTSubscribeResize> typeToken = new JsonArrayUtils.Marker<TTSubscribeResize>() { };

    public TTSubscribeResize() {}

    /**
     * Seven reads matching writeToParcel; for example a parcel written with action "a", from "x",
     * to "y" reads back "a" into action first, then "x" into from and "y" into to.
     */
    private TTSubscribeResize(Parcel parcel) {
        this.status = parcel.readString();
        this.errorCode = parcel.readInt();
        this.errorMsg = parcel.readString();
        this.result = parcel.readString();
        this.action = parcel.readString();
        this.from = parcel.readString();
        this.to = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20302, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20302, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            // The five inherited keys are put here directly rather than through super.fillJson, so
            // a patch on TTSubscribe.fillJson has no effect on this output.
            json.put("status", this.status);
            json.put("errorCode", this.errorCode);
            json.put("errorMsg", this.errorMsg);
            json.put("result", this.result);
            json.put("action", this.action);
            json.put("from", this.from);
            json.put("to", this.to);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20303, new Class[0], JSONObject.class)) {
            return (JSONObject)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20303, new Class[0], JSONObject.class);
        }
        // Because toJson calls fillJson on this object, a patch on fillJson alone still changes
        // what toJson returns.
        JSONObject json = new JSONObject();
        fillJson(json);
        return json;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 20300, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 20300, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A parcel from this method cannot be read by TTSubscribe's constructor and vice versa
        // without leaving or missing the last two strings.
        parcel.writeString(this.status);
        parcel.writeInt(this.errorCode);
        parcel.writeString(this.errorMsg);
        parcel.writeString(this.result);
        parcel.writeString(this.action);
        parcel.writeString(this.from);
        parcel.writeString(this.to);
    }
}
