package com.sankuai.meituan.takeoutnew.model;

import org.json.JSONObject;

/**
 * A delivery address. Coordinates are integer microdegrees (degrees x 1E6), as the server and the
 * "delivery_location" / "address_list" prefs hold them.
 */
public class AddressItem {
    public int id;
    public String userName;
    public String gender;
    public String phone;
    public String addrBrief;
    public String addrBuildingNum;
    public int lat;
    public int lng;
    public int addressType;
    public int recommendType;
    public int editType;
    public int bindType;
    public int gdType;

    public AddressItem() {
    }

    /**
     * Reads the keys that LocationUtil.writeDeliveryLocation writes; a missing key reads as "" or 0.
     */
    public AddressItem(JSONObject json) {
        if (json == null) {
            return;
        }
        this.id = json.optInt("id");
        this.userName = json.optString("username");
        this.gender = json.optString("gender");
        this.phone = json.optString("phone");
        this.addrBrief = json.optString("address");
        this.addrBuildingNum = json.optString("buildingNum");
        this.lat = json.optInt("lat");
        this.lng = json.optInt("lng");
        this.addressType = json.optInt("businessType");
        this.recommendType = json.optInt("recommend_type");
    }

    public void setDoubleLatLng(double latitude, double longitude) {
        this.lat = (int) Math.round(latitude * 1000000.0d);
        this.lng = (int) Math.round(longitude * 1000000.0d);
    }

    public double getDoubleLat() {
        return this.lat / 1000000.0d;
    }

    public double getDoubleLng() {
        return this.lng / 1000000.0d;
    }
}
