/*
 * Holds the outcome of a photo upload, the TTResult fields plus an array of TTPhotoInfo, and
 * converts it to JSON or to an Android Parcel. The array is parcelled with writeParcelableArray
 * and read back as a Parcelable[] that is then copied into a TTPhotoInfo[], so each element's own
 * parcel code runs inside this object's. In JSON the array is turned into a value by
 * JsonArrayUtils.fromModels and stored under "ret", not under the field's name. create, fillJson,
 * toJson and writeToParcel each defer to an installed patch first.
 */
package com.dianping.titansmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

import unnamed.JsonArrayUtils;
import unnamed.SingleClassLoader;

public class TTUploadPhoto
        extends TTResult
{
    /**
     * A null array round-trips through a Parcel as null, and every element must be a TTPhotoInfo
     * for the copy in the constructor to succeed.
     */
    public TTPhotoInfo[] photos;
    public static final Parcelable.Creator<TTUploadPhoto> CREATOR = new Parcelable.Creator<TTUploadPhoto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TTUploadPhoto create(Parcel parcel) {
            if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, 20442, new Class[]{Parcel.class}, TTUploadPhoto.class)) {
                return (TTUploadPhoto)PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, 20442, new Class[]{Parcel.class}, TTUploadPhoto.class);
            }
            return new TTUploadPhoto(parcel);
        }

        public TTUploadPhoto[] newTypedArray(int size) {
            return new TTUploadPhoto[size];
        }

        @Override
        public TTUploadPhoto createFromParcel(Parcel parcel) {
            return create(parcel);
        }

        @Override
        public TTUploadPhoto[] newArray(int size) {
            return newTypedArray(size);
        }
    };
    // Hook of the Robust hotfix framework; when set, calls are redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final JsonArrayUtils.Marker<TTUploadPhoto> typeToken = new JsonArrayUtils.Marker<TTUploadPhoto>() { };

    public TTUploadPhoto() {}

    private TTUploadPhoto(Parcel parcel) {
        this.status = parcel.readString();
        this.errorCode = parcel.readInt();
        this.errorMsg = parcel.readString();
        this.result = parcel.readString();
        // Parcel returns a plain Parcelable[], so copy it into a typed array.
        Parcelable[] parcelables = parcel.readParcelableArray(new SingleClassLoader(TTPhotoInfo.class));
        // Arrays.copyOf with TTPhotoInfo[].class throws ArrayStoreException if any element is
        // another Parcelable type; an empty array yields an empty TTPhotoInfo[].
        this.photos = parcelables == null ? null : Arrays.copyOf(parcelables, parcelables.length, TTPhotoInfo[].class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20328, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20328, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            json.put("status", this.status);
            json.put("errorCode", this.errorCode);
            json.put("errorMsg", this.errorMsg);
            json.put("result", this.result);
            // The key is "ret" even though the field is photos, so readers of this JSON must look
            // under "ret".
            json.put("ret", JsonArrayUtils.fromModels(this.photos));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20329, new Class[0], JSONObject.class)) {
            return (JSONObject)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20329, new Class[0], JSONObject.class);
        }
        JSONObject json = new JSONObject();
        fillJson(json);
        return json;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 20326, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 20326, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        parcel.writeString(this.status);
        parcel.writeInt(this.errorCode);
        parcel.writeString(this.errorMsg);
        parcel.writeString(this.result);
        // Passes flags on so each TTPhotoInfo writes itself with the same flags; this must stay
        // last to match the constructor's final read.
        parcel.writeParcelableArray(this.photos, flags);
    }
}
