/*
 * Extends TTResult with localId and path. They are added to the JSON object under those keys and
 * written to the Parcel after the four base fields. The private Parcel constructor must read them
 * in the same order writeToParcel writes them.
 */
package com.dianping.titansmodel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of an image download: the local id and the path of the saved file.
 */
public class TTDownloadImage extends TTResult {
    public String localId;
    public String path;

    public static final Parcelable.Creator<TTDownloadImage> CREATOR = new Parcelable.Creator<TTDownloadImage>() {
        @Override
        public TTDownloadImage createFromParcel(Parcel in) {
            return new TTDownloadImage(in);
        }

        @Override
        public TTDownloadImage[] newArray(int size) {
            return new TTDownloadImage[size];
        }
    };

    public TTDownloadImage() {
    }

    /**
     * The base fields are read here because TTResult's Parcel constructor is private; they come
     * first, in the order TTResult.writeToParcel writes them.
     */
    private TTDownloadImage(Parcel in) {
        status = in.readString();
        errorCode = in.readInt();
        errorMsg = in.readString();
        result = in.readString();
        localId = in.readString();
        path = in.readString();
    }

    @Override
    public void fillJson(JSONObject json) {
        super.fillJson(json);
        try {
            // With a null localId or path, JSONObject.put removes that key rather than storing
            // null.
            json.put("localId", localId);
            json.put("path", path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(localId);
        dest.writeString(path);
    }
}
