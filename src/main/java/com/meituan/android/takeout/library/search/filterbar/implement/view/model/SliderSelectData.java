/*
 * Turns the ranges chosen on slider filters into one object per slider, then into JSON for a
 * request or into a Parcel for passing between screens. mapToArrayList builds the objects from the
 * panel's key-to-range map, and toJsonObject and the Parcelable methods each carry the same three
 * fields.
 */
package com.meituan.android.takeout.library.search.filterbar.implement.view.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FilterValue;

/** The range chosen on one slider filter, sent with a list request under the slider's code. */
public class SliderSelectData implements Parcelable {
    public String code;
    public long sliderSelectMin;
    public long sliderSelectMax;

    public SliderSelectData() {
    }

    /** One entry for each slider of the map, in the map's order; null for a null map. */
    public static ArrayList<SliderSelectData> mapToArrayList(Map<String, FilterValue> values) {
        if (values == null) {
            return null;
        }
        ArrayList<SliderSelectData> list = new ArrayList<>();
        // Entries come out in the map's iteration order, so a LinkedHashMap keeps the sliders in
        // the order in which they were first set.
        for (Map.Entry<String, FilterValue> entry : values.entrySet()) {
            SliderSelectData data = new SliderSelectData();
            data.code = entry.getKey();
            data.sliderSelectMin = entry.getValue().min;
            data.sliderSelectMax = entry.getValue().max;
            list.add(data);
        }
        return list;
    }

    public JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        try {
            // The keys are "code", "min" and "max"; a put that throws is ignored, and the object
            // returned holds the keys put before it.
            object.put("code", code);
            object.put("min", sliderSelectMin);
            object.put("max", sliderSelectMax);
        } catch (JSONException ignored) {
        }
        return object;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, code then min then max, must match the reads in createFromParcel, since
        // a Parcel is read back in the order it was written.
        dest.writeString(code);
        dest.writeLong(sliderSelectMin);
        dest.writeLong(sliderSelectMax);
    }

    public static final Creator<SliderSelectData> CREATOR = new Creator<SliderSelectData>() {
        @Override
        public SliderSelectData createFromParcel(Parcel source) {
            SliderSelectData data = new SliderSelectData();
            data.code = source.readString();
            data.sliderSelectMin = source.readLong();
            data.sliderSelectMax = source.readLong();
            return data;
        }

        @Override
        public SliderSelectData[] newArray(int size) {
            return new SliderSelectData[size];
        }
    };
}
