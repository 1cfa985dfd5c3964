/*
 * Extends TTResult with openId and token. They are written into the JSON object under those keys
 * and into the Parcel after the four base fields. The private Parcel constructor reads in exactly
 * the order writeToParcel writes, so a change to either must be matched in the other.
 */
package com.dianping.titansmodel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of binding the user to an app scope: the bound open id and the token for that scope.
 */
public class TTBind extends TTResult {
    public String openId;
    public String token;

    public static final Parcelable.Creator<TTBind> CREATOR = new Parcelable.Creator<TTBind>() {
        @Override
        public TTBind createFromParcel(Parcel in) {
            return new TTBind(in);
        }

        @Override
        public TTBind[] newArray(int size) {
            return new TTBind[size];
        }
    };

    public TTBind() {
    }

    /**
     * The base fields are read here because TTResult's Parcel constructor is private; the order
     * status, errorCode, errorMsg, result mirrors TTResult.writeToParcel.
     */
    private TTBind(Parcel in) {
        status = in.readString();
        errorCode = in.readInt();
        errorMsg = in.readString();
        result = in.readString();
        openId = in.readString();
        token = in.readString();
    }

    @Override
    public void fillJson(JSONObject json) {
        super.fillJson(json);
        try {
            json.put("openId", openId);
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(openId);
        dest.writeString(token);
    }
}
