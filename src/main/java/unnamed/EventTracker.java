/*
 * Builds analytics events through three fluent builders, each created by a static factory method.
 * ViewEventBuilder handles control clicks and exposures. Its send writes nothing to Statistics; it
 * gives a view that implements TrackableView the event key, the action type and any EventInfo, and
 * it can also register the view with ActivityStackTracker. MgeEventBuilder handles click, view and
 * slide behaviour, and PageEventBuilder handles page views. Both of those fill an EventInfo and
 * write it to the Statistics channel when send is called. The report* methods are one-call
 * wrappers that check the keys, build the event, copy the labels and send.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.BusinessInfo;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点工具
 *
 * @see ViewEventBuilder 控件埋点
 * @see MgeEventBuilder 行为统计（点击，浏览，滑动）
 * @see PageEventBuilder 页面浏览
 */
@Deprecated
public class EventTracker {
    // Robust 热修复入口
    public static ChangeQuickRedirect changeQuickRedirect;

    //-------------------------页面点击事件-------------------------------

    /**
     * 控件点击埋点
     *
     * @param view     基础的控件，需要实现TrackableView才会上报
     * @param eventKey 控件的事件标识
     * @return ViewEventBuilder
     */
    public static ViewEventBuilder clickEvent(@NonNull View view, @NonNull String eventKey) {
        // When a Robust patch is installed for this method, PatchProxy runs the patch with the
        // same arguments and its result is returned in place of the body. The same guard is
        // repeated on many methods below.
        if (PatchProxy.isSupport(new Object[]{view, eventKey}, null, changeQuickRedirect, true, 8171,
                new Class[]{View.class, String.class}, ViewEventBuilder.class)) {
            return (ViewEventBuilder) PatchProxy.accessDispatch(new Object[]{view, eventKey}, null, changeQuickRedirect,
                    true, 8171, new Class[]{View.class, String.class}, ViewEventBuilder.class);
        }
        // eventKey becomes the builder's vkey, the key set on the view. The reportKey field stays
        // null, so send will not register this view with ActivityStackTracker.
        return new ViewEventBuilder(view, TrackableView.ActionType.CLICK, eventKey);
    }

    public static ViewEventBuilder clickEventWithIndex(@NonNull View view, @NonNull String eventKey, int index) {
        if (PatchProxy.isSupport(new Object[]{view, eventKey, new Integer(index)}, null, changeQuickRedirect, true,
                8172, new Class[]{View.class, String.class, int.class}, ViewEventBuilder.class)) {
            return (ViewEventBuilder) PatchProxy.accessDispatch(new Object[]{view, eventKey, new Integer(index)}, null,
                    changeQuickRedirect, true, 8172, new Class[]{View.class, String.class, int.class},
                    ViewEventBuilder.class);
        }
        // The index is stored as text in EventInfo.index, so an index of 3 becomes "3".
        return clickEvent(view, eventKey).withIndex(index);
    }

    public static ViewEventBuilder viewEventWithIndex(@NonNull View view, @NonNull String reportKey, @NonNull String eventKey, int index) {
        if (PatchProxy.isSupport(new Object[]{view, reportKey, eventKey, new Integer(index)}, null,
                changeQuickRedirect, true, 8173, new Class[]{View.class, String.class, String.class, int.class},
                ViewEventBuilder.class)) {
            return (ViewEventBuilder) PatchProxy.accessDispatch(new Object[]{view, reportKey, eventKey,
                            new Integer(index)}, null, changeQuickRedirect, true, 8173,
                    new Class[]{View.class, String.class, String.class, int.class}, ViewEventBuilder.class);
        }
        // The reportKey argument becomes vkey, the key set on the view, and withKey stores
        // eventKey as the field reportKey. As a result, send registers the view under eventKey.
        // The action type is VIEW (exposure) rather than CLICK.
        return new ViewEventBuilder(view, TrackableView.ActionType.VIEW, reportKey).withKey(eventKey).withIndex(index);
    }

    /**
     * 页面点击
     *
     * @param view   点击的控件
     * @param index  点击在列表中的位置
     * @param vkey   点击的事件
     * @param labels 附加信息
     */
    @Deprecated
    public static void reportClick(View view, int index,
                                   String vkey, Map<String, Object> labels) {
        // send repeats this TrackableView check. This outer test only avoids building a builder
        // for a view that cannot receive the data.
        if (view instanceof TrackableView) {
            // A null or empty vkey returns before anything is built, so no key or labels reach the
            // view.
            if (TextUtils.isEmpty(vkey)) {
                return;
            }
            EventTracker.clickEventWithIndex(view, vkey, index)
                    .withLabels(labels)
                    .send();
        }
    }

    @Deprecated
    public static void reportViewEvent(View view, String reportKey, int index,
                                       String vkey, Map<String, Object> labels) {
        if (view instanceof TrackableView) {
            // Both keys must be non-empty, otherwise nothing is recorded.
            if (TextUtils.isEmpty(vkey) || TextUtils.isEmpty(reportKey)) {
                return;
            }
            // vkey is passed in the reportKey position, so vkey becomes the key set on the view
            // and reportKey becomes the key used for ActivityStackTracker registration.
            EventTracker.viewEventWithIndex(view, vkey, reportKey, index)
                    .withLabels(labels)
                    .send();
        }
    }

    /**
     * 不带index的控件点击
     */
    @Deprecated
    public static void reportClick(View view,
                                   String vkey, Map<String, Object> labels) {
        // This overload does not check vkey itself. An empty key is dropped later by the
        // TextUtils.isEmpty(vkey) check in send.
        if (view instanceof TrackableView) {
            clickEvent(view, vkey)
                    .withLabels(labels)
                    .send();
        }
    }

    @Deprecated
    public static void reportMgeClick(String vkey, Map<String, Object> labels) {
        // An empty vkey returns early. MgeEventBuilder.send would also drop it, because val_bid
        // would be empty.
        if (TextUtils.isEmpty(vkey)) {
            return;
        }

        mgeClickEvent(vkey)
                .withLabels(labels)
                .send();
    }

    /**
     * 生成mgeClick猴子
     */
    public static MgeEventBuilder mgeClickEvent(@NonNull String val_bid) {
        if (PatchProxy.isSupport(new Object[]{val_bid}, null, changeQuickRedirect, true, 8168,
                new Class[]{String.class}, MgeEventBuilder.class)) {
            return (MgeEventBuilder) PatchProxy.accessDispatch(new Object[]{val_bid}, null, changeQuickRedirect, true,
                    8168, new Class[]{String.class}, MgeEventBuilder.class);
        }
        // The MGE event is given event_type "click". val_bid is the business id, which must be
        // non-empty for send to write the event.
        return new MgeEventBuilder(EventName.MGE, "click", val_bid);
    }

    @Deprecated
    public static void reportMgeView(String vkey, Map<String, Object> labels) {
        if (TextUtils.isEmpty(vkey)) {
            return;
        }

        mgeViewEvent(vkey)
                .withLabels(labels)
                .send();
    }

    /**
     * 生成mgeView猴子
     */
    public static MgeEventBuilder mgeViewEvent(@NonNull String val_bid) {
        if (PatchProxy.isSupport(new Object[]{val_bid}, null, changeQuickRedirect, true, 8169,
                new Class[]{String.class}, MgeEventBuilder.class)) {
            return (MgeEventBuilder) PatchProxy.accessDispatch(new Object[]{val_bid}, null, changeQuickRedirect, true,
                    8169, new Class[]{String.class}, MgeEventBuilder.class);
        }
        // Same as mgeClickEvent, except that event_type is "view".
        return new MgeEventBuilder(EventName.MGE, "view", val_bid);
    }

    @Deprecated
    public static void reportMgeSlide(String vkey, Map<String, Object> labels) {
        if (TextUtils.isEmpty(vkey)) {
            return;
        }

        mgeSlideEvent(vkey)
                .withLabels(labels)
                .send();
    }

    /**
     * 生成mgeSlide猴子
     */
    public static MgeEventBuilder mgeSlideEvent(@NonNull String bid) {
        if (PatchProxy.isSupport(new Object[]{bid}, null, changeQuickRedirect, true, 8170,
                new Class[]{String.class}, MgeEventBuilder.class)) {
            return (MgeEventBuilder) PatchProxy.accessDispatch(new Object[]{bid}, null, changeQuickRedirect, true,
                    8170, new Class[]{String.class}, MgeEventBuilder.class);
        }
        // Same as mgeClickEvent, except that event_type is "slide".
        return new MgeEventBuilder(EventName.MGE, "slide", bid);
    }

    public static PageEventBuilder pageEvent(@NonNull String vkey) {
        if (PatchProxy.isSupport(new Object[]{vkey}, null, changeQuickRedirect, true, 8174,
                new Class[]{String.class}, PageEventBuilder.class)) {
            return (PageEventBuilder) PatchProxy.accessDispatch(new Object[]{vkey}, null, changeQuickRedirect, true,
                    8174, new Class[]{String.class}, PageEventBuilder.class);
        }
        // The bid is not checked here. An empty one makes PageEventBuilder.send return without
        // writing anything.
        return new PageEventBuilder(vkey);
    }

    /**
     * 控件埋点的构建器（点击、曝光）
     */
    @Deprecated
    public static class ViewEventBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        @NonNull
        private final View view;
        /**
         * nm is the action type (CLICK or VIEW from the factories above). It is passed to the view
         * together with the key and with the info.
         */
        @NonNull
        private final TrackableView.ActionType nm;
        @NonNull
        private final String vkey;
        /**
         * reportKey is optional and is set only through withKey. send registers the view with
         * ActivityStackTracker only when it is non-empty.
         */
        @Nullable
        private String reportKey;
        /**
         * eventInfo is created lazily by getEventInfo. A builder that never received an index or a
         * label therefore gives the view no info at all.
         */
        @Nullable
        private EventInfo eventInfo;

        @Deprecated
        private ViewEventBuilder(@NonNull View view, @NonNull TrackableView.ActionType nm, @NonNull String reportKey) {
            this.view = view;
            this.nm = nm;
            // The constructor parameter named reportKey is stored as vkey. The separate reportKey
            // field is filled only by withKey.
            this.vkey = reportKey;
        }

        private ViewEventBuilder withKey(String key) {
            this.reportKey = key;
            return this;
        }

        //添加MAP集合
        private ViewEventBuilder withLabels(Map<String, Object> labels) {
            if (PatchProxy.isSupport(new Object[]{labels}, this, changeQuickRedirect, false, 8137,
                    new Class[]{Map.class}, ViewEventBuilder.class)) {
                return (ViewEventBuilder) PatchProxy.accessDispatch(new Object[]{labels}, this, changeQuickRedirect,
                        false, 8137, new Class[]{Map.class}, ViewEventBuilder.class);
            }
            // A null map is ignored. Entries are copied one at a time, so a key already present is
            // overwritten. Only a non-empty map causes EventInfo and its label map to be created.
            if (labels != null) {
                for (Map.Entry<String, Object> entry : labels.entrySet()) {
                    getLabels().put(entry.getKey(), entry.getValue());
                }
            }

            return this;
        }

        @Deprecated
        @NonNull
        private EventInfo getEventInfo() {
            if (eventInfo == null) {
                eventInfo = new EventInfo();
            }
            return eventInfo;
        }

        @Deprecated
        @NonNull
        private Map<String, Object> getLabels() {
            EventInfo eventInfo = getEventInfo();
            // Labels are kept directly in EventInfo.val_lab. Values added by withLabels,
            // withIntValue, withLongValue and withValue all end up in the one map that send hands
            // to the view.
            if (eventInfo.val_lab == null) {
                eventInfo.val_lab = new HashMap<>();
            }
            return eventInfo.val_lab;
        }

        //开始设置参数
        public ViewEventBuilder withIndex(int index) {
            if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 8133,
                    new Class[]{int.class}, ViewEventBuilder.class)) {
                return (ViewEventBuilder) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this,
                        changeQuickRedirect, false, 8133, new Class[]{int.class}, ViewEventBuilder.class);
            }
            getEventInfo().index = String.valueOf(index);
            return this;
        }

        public ViewEventBuilder withIntValue(String key, int value) {
            if (PatchProxy.isSupport(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 8134,
                    new Class[]{String.class, int.class}, ViewEventBuilder.class)) {
                return (ViewEventBuilder) PatchProxy.accessDispatch(new Object[]{key, new Integer(value)}, this,
                        changeQuickRedirect, false, 8134, new Class[]{String.class, int.class},
                        ViewEventBuilder.class);
            }
            // Numbers are stored as strings, so withIntValue("pos", 5) puts "5" under "pos".
            getLabels().put(key, String.valueOf(value));
            return this;
        }

        public ViewEventBuilder withLongValue(String key, long value) {
            if (PatchProxy.isSupport(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 8135,
                    new Class[]{String.class, long.class}, ViewEventBuilder.class)) {
                return (ViewEventBuilder) PatchProxy.accessDispatch(new Object[]{key, new Long(value)}, this,
                        changeQuickRedirect, false, 8135, new Class[]{String.class, long.class},
                        ViewEventBuilder.class);
            }
            getLabels().put(key, String.valueOf(value));
            return this;
        }

        public ViewEventBuilder withValue(String key, String value) {
            if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 8136,
                    new Class[]{String.class, String.class}, ViewEventBuilder.class)) {
                return (ViewEventBuilder) PatchProxy.accessDispatch(new Object[]{key, value}, this,
                        changeQuickRedirect, false, 8136, new Class[]{String.class, String.class},
                        ViewEventBuilder.class);
            }
            getLabels().put(key, value);
            return this;
        }

        @Deprecated
        public void send() {
            // The checks below leave the view untouched and fail silently. They cover a null view,
            // a view that is not a TrackableView, an empty vkey and a missing action type.
            if (view == null) {
                return;
            }

            if (!(view instanceof TrackableView)) {
                return;
            }

            if (TextUtils.isEmpty(vkey) || nm == null) {
                return;
            }

            TrackableView trackableView = (TrackableView) view;
            //为当前view设置一个key
            trackableView.setEventKey((vkey), (nm));
            //为当前view设置一个info
            if (eventInfo != null) {
                // Info is attached only if some with* call created it. The key set just above is
                // attached in every case.
                trackableView.setEventInfo(eventInfo , (nm));
            }

            // Registration depends only on reportKey. clickEvent builders never set it, so they
            // are never registered.
            if (!TextUtils.isEmpty(reportKey)) {
                ActivityStackTracker.getInstance().registerView(reportKey, view);
            }
        }
    }

    /**
     * 页面浏览埋点的构建器
     */
    @Deprecated
    public static class PageEventBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * bid is required by send. labels is created lazily by getLabels. eventInfo belongs to
         * this builder and is filled in only during send.
         */
        private final String bid;
        private Map<String, Object> labels;
        private EventInfo eventInfo = new EventInfo();

        PageEventBuilder(@NonNull String bid) {
            this.bid = bid;
        }

        @NonNull
        private Map<String, Object> getLabels() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8144, new Class[0], Map.class)) {
                return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        8144, new Class[0], Map.class);
            }
            if (labels == null) {
                labels = new HashMap<>();
            }
            return labels;
        }

        public PageEventBuilder withValue(String key, String value) {
            if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 8142,
                    new Class[]{String.class, String.class}, PageEventBuilder.class)) {
                return (PageEventBuilder) PatchProxy.accessDispatch(new Object[]{key, value}, this,
                        changeQuickRedirect, false, 8142, new Class[]{String.class, String.class},
                        PageEventBuilder.class);
            }
            getLabels().put(key, value);
            return this;
        }

        @Deprecated
        public void send() {
            if (TextUtils.isEmpty(bid)) {
                return;
            }
            // Coordinates are scaled by 1e6 and truncated toward zero when cast to long. For
            // example, 31.2304567 becomes 31230456. list[0] is read as latitude and list[1] as
            // longitude.
            double[] list = LocationUtil.getLocationCoords(AppApplication.instance);
            // 经纬度以 1e6 倍的整数上报，无定位时为 0
            long latitude = 0L;
            long longitude = 0L;
            if (list != null) {
                latitude = (long) (list[0] * 1e6);
                longitude = (long) (list[1] * 1e6);
            }
            getLabels().put("latitude", String.valueOf(latitude));

            getLabels().put("longitude", String.valueOf(longitude));

            //重置状态
            Statistics.resetPageIdentify(bid);

            // A page view is sent as EventName.MPT with the bid in val_cid. This differs from MGE
            // events, which carry the id in val_bid.
            eventInfo.nm = EventName.MPT;
            eventInfo.val_cid = bid;

            // latitude and longitude were just put into labels, so at this point labels is never
            // null or empty. val_val is therefore set on every send that gets this far.
            if (labels != null && !labels.isEmpty()) {
                //标记信息
                eventInfo.val_val = new BusinessInfo();
                eventInfo.val_val.custom = labels;
            }

            @NonNull
            //发送事件
            EventInfo eventInfo = this.eventInfo;

            // A second send on the same builder writes the same EventInfo object again, after the
            // coordinates have been refreshed and a new BusinessInfo has been set.
            Statistics.getChannel().writeEvent(eventInfo);
        }
    }

    /**
     * mge行为埋点的构建器
     */
    @Deprecated
    public static class MgeEventBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        @NonNull
        private final EventInfo eventInfo = new EventInfo();
        /**
         * Labels are collected in this map and attached as val_lab only at send. An event with no
         * labels keeps val_lab unset.
         */
        @NonNull
        private final Map<String, Object> labels = new HashMap<>();

        private MgeEventBuilder(@NonNull EventName nm, @NonNull String event_type, @NonNull String val_bid) {
            eventInfo.nm = nm;
            eventInfo.event_type = event_type;
            eventInfo.val_bid = val_bid;
        }

        @Deprecated
        public MgeEventBuilder withIndex(int index) {
            // The index is stored as text, as in ViewEventBuilder.withIndex.
            eventInfo.index = String.valueOf(index);
            return this;
        }

        @Deprecated
        public MgeEventBuilder withIntValue(String key, int value) {
            labels.put(key, String.valueOf(value));
            return this;
        }

        public MgeEventBuilder withLongValue(String key, long value) {
            if (PatchProxy.isSupport(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 8145,
                    new Class[]{String.class, long.class}, MgeEventBuilder.class)) {
                return (MgeEventBuilder) PatchProxy.accessDispatch(new Object[]{key, new Long(value)}, this,
                        changeQuickRedirect, false, 8145, new Class[]{String.class, long.class},
                        MgeEventBuilder.class);
            }
            labels.put(key, String.valueOf(value));
            return this;
        }

        public MgeEventBuilder withValue(String key, String value) {
            if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 8146,
                    new Class[]{String.class, String.class}, MgeEventBuilder.class)) {
                return (MgeEventBuilder) PatchProxy.accessDispatch(new Object[]{key, value}, this,
                        changeQuickRedirect, false, 8146, new Class[]{String.class, String.class},
                        MgeEventBuilder.class);
            }
            labels.put(key, value);
            return this;
        }

        public MgeEventBuilder withLabels(Map<String, Object> map) {
            if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 8147,
                    new Class[]{Map.class}, MgeEventBuilder.class)) {
                return (MgeEventBuilder) PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect,
                        false, 8147, new Class[]{Map.class}, MgeEventBuilder.class);
            }
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    labels.put(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        @Deprecated
        public void send() {
            // All three fields are required. The factories always set nm and a non-empty
            // event_type, so in practice an empty val_bid is what drops the event.
            if (eventInfo.nm == null || TextUtils.isEmpty(eventInfo.event_type) || TextUtils.isEmpty(eventInfo.val_bid)) {
                return;
            }
            if (!labels.isEmpty()) {
                // The builder's own map is assigned, not a copy, so with* calls made after send
                // still change the map held by this EventInfo.
                eventInfo.val_lab = labels;
            }
            Statistics.getChannel().writeEvent(eventInfo);
        }
    }

}
