/*
 * Extends TTResult with a single fingerprint string. It is added to the JSON object under that key
 * and written to the Parcel after the four base fields, which the private constructor reads back
 * in the same order.
 */
package com.dianping.titansmodel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device fingerprint of the pay risk check.
 */
public class TTFingerprint extends TTResult {
    public String fingerprint;

    public static final Parcelable.Creator<TTFingerprint> CREATOR = new Parcelable.Creator<TTFingerprint>() {
        @Override
        public TTFingerprint createFromParcel(Parcel in) {
            return new TTFingerprint(in);
        }

        @Override
        public TTFingerprint[] newArray(int size) {
            return new TTFingerprint[size];
        }
    };

    public TTFingerprint() {
    }

    /**
     * The base fields are read here because TTResult's Parcel constructor is private; their order
     * must match TTResult.writeToParcel.
     */
    private TTFingerprint(Parcel in) {
        status = in.readString();
        errorCode = in.readInt();
        errorMsg = in.readString();
        result = in.readString();
        fingerprint = in.readString();
    }

    @Override
    public void fillJson(JSONObject json) {
        super.fillJson(json);
        try {
            json.put("fingerprint", fingerprint);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fingerprint);
    }
}
