/*
 * Describes one photo as a two-key JSON object for the page and as a Parcel of two strings. Unlike
 * the TTResult types it carries no status fields, so its Parcel holds only localId then url, the
 * order the private constructor reads them in.
 */
package com.dianping.titansmodel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonParamsProvider;

/**
 * One uploaded photo: the local id the page chose it under and the URL it was uploaded to.
 */
public class TTPhotoInfo implements JsonParamsProvider, Parcelable {
    public String localId;
    public String url;

    public static final Parcelable.Creator<TTPhotoInfo> CREATOR = new Parcelable.Creator<TTPhotoInfo>() {
        @Override
        public TTPhotoInfo createFromParcel(Parcel in) {
            return new TTPhotoInfo(in);
        }

        @Override
        public TTPhotoInfo[] newArray(int size) {
            return new TTPhotoInfo[size];
        }
    };

    public TTPhotoInfo() {
    }

    private TTPhotoInfo(Parcel in) {
        localId = in.readString();
        url = in.readString();
    }

    @Override
    public JSONObject getJsonParams() {
        JSONObject json = new JSONObject();
        try {
            // When either value is null, JSONObject.put drops that key, so the page may receive an
            // object without it.
            json.put("localId", localId);
            json.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localId);
        dest.writeString(url);
    }
}
