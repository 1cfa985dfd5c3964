package com.dianping.titansmodel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result sent back to a page: status ("success" or "fail"), errorCode, errorMsg and a result text.
 * Subclasses add their own keys in fillJson and write their fields after these four in the Parcel.
 */
public class TTResult implements Parcelable {
    public String status;
    public int errorCode;
    public String errorMsg;
    public String result;

    public static final Parcelable.Creator<TTResult> CREATOR = new Parcelable.Creator<TTResult>() {
        @Override
        public TTResult createFromParcel(Parcel in) {
            return new TTResult(in);
        }

        @Override
        public TTResult[] newArray(int size) {
            return new TTResult[size];
        }
    };

    public TTResult() {
    }

    private TTResult(Parcel in) {
        status = in.readString();
        errorCode = in.readInt();
        errorMsg = in.readString();
        result = in.readString();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        fillJson(json);
        return json;
    }

    public void fillJson(JSONObject json) {
        try {
            json.put("status", status);
            json.put("errorCode", errorCode);
            json.put("errorMsg", errorMsg);
            json.put("result", result);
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
        dest.writeString(status);
        dest.writeInt(errorCode);
        dest.writeString(errorMsg);
        dest.writeString(result);
    }
}
