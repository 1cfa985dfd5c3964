/*
 * Plain entity that LogDataDao fills and saves column by column, and that LogDataIntentService
 * loads in bulk before LogDataUtil.buildLogJson turns each row into JSON. Every field is boxed, so
 * any of them can be null, which the DAO stores as NULL and reads back as null.
 */
package com.sankuai.meituan.takeoutnew.db.dao;

/**
 * One log row of the LOG_DATA table, kept until LogDataIntentService has uploaded it: the log code,
 * the event name (info), its category and action, the time in ms, a result, and the app code and
 * version it was logged under.
 */
public class LogData {
    /**
     * Null until the row is inserted; LogDataDao then sets it to the new _id, and the delete after
     * a successful upload finds the row by it.
     */
    private Long id;
    private Integer code;
    private String info;
    private String category;
    private String action;
    /**
     * Milliseconds, stored in the INTEGER column TIME.
     */
    private Long time;
    private String result;
    private String appCode;
    private String appVersion;

    public LogData() {
    }

    /**
     * Parameters follow the column order of LOG_DATA; a null id lets SQLite assign the next _id.
     */
    public LogData(Long id, Integer code, String info, String category, String action, Long time, String result, String appCode, String appVersion) {
        this.id = id;
        this.code = code;
        this.info = info;
        this.category = category;
        this.action = action;
        this.time = time;
        this.result = result;
        this.appCode = appCode;
        this.appVersion = appVersion;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public String toString() {
        // appCode and appVersion are left out of this text.
        return "LogData{id=" + id + ", code=" + code + ", info=" + info + ", category=" + category + ", action=" + action
                + ", time=" + time + ", result=" + result + "}";
    }
}
