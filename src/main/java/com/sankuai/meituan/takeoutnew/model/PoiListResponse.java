package com.sankuai.meituan.takeoutnew.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.WaitableResponse;

/**
 * A page of the home shop list: the shops, paging, the ranking strategy, the empty-state text and
 * buttons, reminders, a fault tip and the WeChat binding guide; while the server makes the client
 * wait (codes 801, 802), the seconds to wait before asking again.
 */
public class PoiListResponse implements WaitableResponse {
    @SerializedName("poilist")
    private List<Poi> poiList = new ArrayList<>();
    @SerializedName("page_size")
    private int pageSize;
    @SerializedName("poi_total_num")
    private int poiTotalNum;
    @SerializedName("poi_has_next_page")
    private boolean hasMore;
    @SerializedName("rank_strategy")
    private String rankStrategy;
    @SerializedName("rank_strategy_version")
    private String rankStrategyVersion;
    @SerializedName("error_tip")
    private String errorTip;
    @SerializedName("error_url")
    private String errorUrl;
    @SerializedName("empty_text")
    public String emptyText;
    @SerializedName("empty_btn_list")
    public List<EmptyBtnInfo> emptyBtnInfoList = new ArrayList<>();
    @SerializedName("remind_list")
    public List<String> remindArray;
    @SerializedName("judas_field")
    public JudasField judasField;
    @SerializedName("wx_binding_guide")
    public WxBindingGuideInfo wxBindingGuideInfo;
    @SerializedName("wait_time")
    private int waitTime;

    public List<Poi> getPoiList() {
        return poiList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPoiTotalNum() {
        return poiTotalNum;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public String getRankStrategy() {
        return rankStrategy;
    }

    public String getRankStrategyVersion() {
        return rankStrategyVersion;
    }

    public String getErrorTip() {
        return errorTip;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    @Override
    public int getWaitTime() {
        return waitTime;
    }

    public static class JudasField {
        public String rank_trace_id;
    }

    /** Where in the list the guide to bind WeChat shows. */
    public static class WxBindingGuideInfo implements java.io.Serializable {
        @SerializedName("show_position")
        public int showPosition;
    }
}
