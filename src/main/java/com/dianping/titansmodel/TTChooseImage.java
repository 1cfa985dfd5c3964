/*
 * Holds a set of image descriptions next to the inherited status, errorCode, errorMsg and result
 * fields, and moves them in two forms: toJson builds a fresh JSONObject through fillJson, while
 * writeToParcel and the private Parcel constructor copy the same fields across a Parcel in one
 * fixed order. CREATOR is how Android rebuilds instances, routing createFromParcel through parse
 * to that constructor. toJson, fillJson, writeToParcel and parse first ask PatchProxy whether
 * changeQuickRedirect supplies a replacement; if so, they return its dispatched result instead of
 * running their own body.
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

public class TTChooseImage extends TTResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The empty anonymous subclass records TTChooseImage as the Marker's type argument in its
     * generic superclass, so the type can still be read at runtime despite erasure.
     */
    public static final JsonArrayUtils.Marker<TTChooseImage> resultFactory = new JsonArrayUtils.Marker<TTChooseImage>() {};

    public TTImageInfo[] photoInfos;

    public static final Parcelable.Creator<TTChooseImage> CREATOR =
            new Parcelable.Creator<TTChooseImage>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public TTChooseImage parse(Parcel in) {
                    if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 20550, new Class[]{Parcel.class}, TTChooseImage.class)) {
                        return (TTChooseImage) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 20550, new Class[]{Parcel.class}, TTChooseImage.class);
                    }
                    return new TTChooseImage(in);
                }

                public TTChooseImage[] createArray(int size) {
                    return new TTChooseImage[size];
                }

                @Override
                public TTChooseImage createFromParcel(Parcel in) {
                    return parse(in);
                }

                @Override
                public TTChooseImage[] newArray(int size) {
                    return createArray(size);
                }
            };

    public TTChooseImage() {
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20325, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20325, new Class[0], JSONObject.class);
        }
        JSONObject json = new JSONObject();
        fillJson(json);
        return json;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20324, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20324, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            // org.json removes a key when put is given null, so a null status, errorMsg or result
            // is left out rather than written as JSON null.
            json.put("status", status);
            json.put("errorCode", errorCode);
            json.put("errorMsg", errorMsg);
            json.put("result", result);
            // A JSONException from any put is only printed, and the keys put before the failing
            // one stay in the object.
            json.put("photoInfos", JsonArrayUtils.fromModels(photoInfos));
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
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20322, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20322, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The write order is the wire format: the private constructor reads status, errorCode,
        // errorMsg, result and the image array in exactly this sequence. Reordering or adding a
        // field on one side only shifts every later read.
        dest.writeString(status);
        dest.writeInt(errorCode);
        dest.writeString(errorMsg);
        dest.writeString(result);
        dest.writeParcelableArray(photoInfos, flags);
    }

    private TTChooseImage(Parcel in) {
        status = in.readString();
        errorCode = in.readInt();
        errorMsg = in.readString();
        result = in.readString();
        // readParcelableArray returns a Parcelable[], so copy into a typed array
        Parcelable[] parcelables = in.readParcelableArray(new SingleClassLoader(TTImageInfo.class));
        // A null array written by writeParcelableArray comes back as null and stays null.
        // Otherwise copyOf throws ArrayStoreException if any element is not a TTImageInfo.
        photoInfos = parcelables == null ? null : Arrays.copyOf(parcelables, parcelables.length, TTImageInfo[].class);
    }
}
