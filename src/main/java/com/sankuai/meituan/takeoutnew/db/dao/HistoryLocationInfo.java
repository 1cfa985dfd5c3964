/*
 * Plain entity that HistoryLocationInfoDao writes and reads field by field in column order: id,
 * LAT, LNG, DESC, TIMESTAMP.
 */
package com.sankuai.meituan.takeoutnew.db.dao;

/**
 * A place the user was located at, kept in the HISTORY_LOCATION_INFO table. Coordinates and the
 * timestamp are stored as text.
 */
public class HistoryLocationInfo {
    /**
     * Null until the entity is inserted; HistoryLocationInfoDao.updateKeyAfterInsert then sets it
     * to the new _id.
     */
    private Long id;
    private String lat;
    private String lng;
    private String desc;
    private String timestamp;

    public HistoryLocationInfo() {
    }

    /**
     * Arguments follow the column order; pass a null id to let SQLite assign one.
     */
    public HistoryLocationInfo(Long id, String lat, String lng, String desc, String timestamp) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.desc = desc;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
