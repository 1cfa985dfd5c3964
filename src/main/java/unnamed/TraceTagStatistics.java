package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * traceTag统计,用于组装全局参数(traceTag)
 */
public class TraceTagStatistics {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile TraceTagStatistics instance;

    /**
     * The live event that the setters edit and that swapTraceBuilder and newBuilder read from.
     */
    private volatile TrackEvent traceBuilder = new TrackEvent();
    /** key: path的正则; value: 对应的模块名称 */
    private Map<String, String> pathRules = new HashMap<>();
    /** 已注册的Tag及其对应的TrackEvent */
    private volatile Map<TraceTagKey, TrackEvent> pendingTags = new HashMap<>();
    private boolean keepEmpty = false;
    /** 已绑定的Tag及其对应的对象（弱引用） */
    private volatile Map<TraceTagKey, WeakReference<Object>> pendingBlocks = new HashMap<>();

    /** traceTag debug log */
    private boolean debugEnabled = false;
    /**
     * 时间偏移量
     */
    private long timeOffset;
    

    private TraceTagStatistics() {
    }

    public static TraceTagStatistics getInstance() {
        // When a redirect is installed for this method, the dispatched result is returned and the
        // body below never runs. Most methods here begin with the same guard under their own
        // number.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 30140, new Class[0], TraceTagStatistics.class)) {
            return (TraceTagStatistics) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 30140, new Class[0], TraceTagStatistics.class);
        }
        // Created lazily under the class lock. The second null check stops two threads from both
        // constructing an instance.
        if (instance == null) {
            synchronized(TraceTagStatistics.class){
                if (instance == null) {
                    instance = new TraceTagStatistics();
                }
            }
        }
        return instance;
    }


    private void ensureTraceBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30156, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30156, new Class[0], void.class);
            return;
        }
        // Recreates the builder after setTraceBuilder(null), so the setters never act on null.
        if (traceBuilder == null) {
            traceBuilder = new TrackEvent.Builder().build();
        }
    }

    public TraceTagStatistics addIntParam(int value) {
        if (PatchProxy.isSupport(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 30143, new Class[]{int.class}, TraceTagStatistics.class)) {
            return (TraceTagStatistics) PatchProxy.accessDispatch(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 30143, new Class[]{int.class}, TraceTagStatistics.class);
        }
        ensureTraceBuilder();
        traceBuilder.setApiCount(value);
        return this;
    }
    
    /**
     * 设置时间偏移量
     * @param timeOffset 时间偏移量，单位为毫秒
     */
    public TraceTagStatistics setTimeOffset(long timeOffset) {
        // Added to every timestamp from getTimestamp and to numeric traceTime values in
        // putTimestamp.
        this.timeOffset = timeOffset;
        return this;
    }

    public TraceTagStatistics setTraceBuilder(TrackEvent traceBuilder) {
        synchronized (this) {
            // Null is accepted here, and the next call that runs ensureTraceBuilder creates a
            // fresh builder.
            this.traceBuilder = traceBuilder;
        }

        return this;
    }

    public TraceTagStatistics startTrace(String srcPage) {
        if (PatchProxy.isSupport(new Object[]{srcPage}, this, changeQuickRedirect, false, 30142, new Class[]{String.class}, TraceTagStatistics.class)) {
            return (TraceTagStatistics) PatchProxy.accessDispatch(new Object[]{srcPage}, this, changeQuickRedirect, false, 30142, new Class[]{String.class}, TraceTagStatistics.class);
        }
        ensureTraceBuilder();

        // A trace still in progress is reset first so fields from the previous trace don't carry
        // over.
        if (traceBuilder.isInProgress()) {
            traceBuilder.reset();
        }

        traceBuilder.setSrcPage(srcPage);
        // tgtPage is cleared here. setUrl, which bindBlockWithExtra also calls, sets it again.
        traceBuilder.setTgtPage(null);
        traceBuilder.setInProgress(true);
        // reqTime默认为当前时间
        traceBuilder.setReqTime(String.valueOf(getTimestamp()));
        return this;
    }

    /**
     * 注册一个Tag，以当前traceBuilder的副本作为该Tag的TrackEvent
     *
     * @param reqPath 请求路径
     * @param tgtPage 目标Page
     */
    public TraceTagStatistics registerTag(String reqPath, String tgtPage) {
        synchronized(this) {
            if (PatchProxy.isSupport(new Object[]{reqPath, tgtPage}, this, changeQuickRedirect, false, 30154, new Class[]{String.class, String.class}, TraceTagStatistics.class)) {
                return (TraceTagStatistics) PatchProxy.accessDispatch(new Object[]{reqPath, tgtPage}, this, changeQuickRedirect, false, 30154, new Class[]{String.class, String.class}, TraceTagStatistics.class);
            }
            // A tag with an empty reqPath or tgtPage is not registered.
            if (!TextUtils.isEmpty(reqPath) && !TextUtils.isEmpty(tgtPage)) {
                TraceTagKey key = new TraceTagKey();
                key.reqPath = reqPath;
                key.tgtPage = tgtPage;
                // The tag's event is taken from the live builder at registration time. Registering
                // an equal key again replaces the event but keeps the earlier key object along
                // with its extra.
                TrackEvent trackEvent = newBuilder();
                trackEvent.setTgtPage(tgtPage);
                pendingTags.put(key, trackEvent);
            }
    
            return this;
        }
    }

    /**
     * 设置reqTime
     *
     * @param traceTime traceTime的时间字段，单位为毫秒
     * @param replace   为true表示直接使用传入的时间，false表示加上时间偏移量
     * @return
     */
    public TraceTagStatistics putTimestamp(String traceTime, boolean replace) {
        if (PatchProxy.isSupport(new Object[]{traceTime, new Byte(replace ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30152, new Class[]{String.class, boolean.class}, TraceTagStatistics.class)) {
            return (TraceTagStatistics) PatchProxy.accessDispatch(new Object[]{traceTime, new Byte(replace ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30152, new Class[]{String.class, boolean.class}, TraceTagStatistics.class);
        }
        ensureTraceBuilder();

        String actureTime = null;

        try {
            // Example: traceTime "1000" with timeOffset 250 gives "1250". A null or non-numeric
            // value falls into the catch and is kept unchanged.
            actureTime = String.valueOf(Long.valueOf(traceTime) + timeOffset);
        } catch (NumberFormatException e) {
            actureTime = traceTime;
        }

        // With replace true the raw traceTime is stored and the offset is not applied.
        traceBuilder.setReqTime(replace ? traceTime : actureTime);
        return this;
    }


    /**
     * 设置path的规则Map，key为path的正则，value为对应的模块名称
     *
     * @param pathRules
     * @return
     */
    public TraceTagStatistics setPathRules(Map<String, String> pathRules) {
        this.pathRules = pathRules;
        return this;
    }

    public TraceTagStatistics setKeepEmpty(boolean keepEmpty) {
        this.keepEmpty = keepEmpty;
        return this;
    }

    public void startFromIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 30157, new Class[]{Intent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 30157, new Class[]{Intent.class}, void.class);
            return;
        }
        if (intent != null && intent.getData() != null) {
            String val = intent.getData().getQueryParameter("trace_tag");

            // Only a non-empty trace_tag query parameter replaces the live builder. Otherwise the
            // current state is kept.
            if (!TextUtils.isEmpty(val)) {
                ensureTraceBuilder();
                // The parsed event replaces all live fields, while path rules and timeOffset stay
                // on this object.
                traceBuilder = new TrackEvent.Builder().fromJson(val);
                traceBuilder.setInProgress(true);
            }
        }
    }

    public void bindBlock(String reqPath, String tgtPage, Object pbiBlock) {
        synchronized(this) {
            if (PatchProxy.isSupport(new Object[]{reqPath, tgtPage, pbiBlock}, this, changeQuickRedirect, false, 30164, new Class[]{String.class, String.class, Object.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{reqPath, tgtPage, pbiBlock}, this, changeQuickRedirect, false, 30164, new Class[]{String.class, String.class, Object.class}, void.class);
                return;
            }
            bindBlockWithExtra(reqPath, tgtPage, pbiBlock, null);
        }
    }

    public void bindBlockWithExtra(String reqPath, String tgtPage, Object pbiBlock, String extra) {
        synchronized(this) {
            if (PatchProxy.isSupport(new Object[]{reqPath, tgtPage, pbiBlock, extra}, this, changeQuickRedirect, false, 30165, new Class[]{String.class, String.class, Object.class, String.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{reqPath, tgtPage, pbiBlock, extra}, this, changeQuickRedirect, false, 30165, new Class[]{String.class, String.class, Object.class, String.class}, void.class);
                return;
            }
            if (TextUtils.isEmpty(reqPath)) {
                return;
            }
            if (TextUtils.isEmpty(tgtPage)) {
                return;
            }
            if (pbiBlock == null) {
                return;
            }
            TraceTagKey key = new TraceTagKey();
            key.tgtPage = tgtPage;
            key.reqPath = reqPath;
            if (!TextUtils.isEmpty(extra)) {
                key.extra = extra;
            }
            // Holding the block weakly lets it be collected, and a collected entry stays here
            // until overwritten. Equality ignores extra and HashMap keeps the existing key on put,
            // so rebinding the same reqPath and tgtPage replaces the block but keeps the first
            // key's extra.
            pendingBlocks.put(key, new WeakReference<>(pbiBlock));
            // Also points the live builder's tgtPage at this page.
            getInstance().setUrl(tgtPage);
            //当前页面相应的tgtBlock在appendBlockParams方法中赋值
        }
    }

    /** 为已注册的Tag补充extra信息 */
    public void updateTagExtra(String reqPath, String tgtPage, String extra) {
        if (PatchProxy.isSupport(new Object[]{reqPath, tgtPage, extra}, this, changeQuickRedirect, false, 30160, new Class[]{String.class, String.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{reqPath, tgtPage, extra}, this, changeQuickRedirect, false, 30160, new Class[]{String.class, String.class, String.class}, void.class);
            return;
        }
        if (TextUtils.isEmpty(reqPath)) {
            return;
        }
        if (TextUtils.isEmpty(tgtPage)) {
            return;
        }
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        TraceTagKey key = new TraceTagKey();
        key.reqPath = reqPath;
        key.tgtPage = tgtPage;
        synchronized(this) {
            // Scans for the stored key because the probe key is a new object, and only the stored
            // instance's extra is read later.
            for (TraceTagKey item : pendingTags.keySet()) {
                if (key.equals(item)) {
                    // Changing extra in place is allowed because extra is outside equals and
                    // hashCode, so the key keeps its bucket.
                    item.extra = extra;
                    return;
                }
            }
        }
    }

    /**
     * 全局参数以及url参数拼装二合一
     * 将trace_tag加入到参数中
     */
    public void appendParams(String url, Map<String, String> params) {
        synchronized(this) {
            if (PatchProxy.isSupport(new Object[]{url, params}, this, changeQuickRedirect, false, 30163, new Class[]{String.class, Map.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{url, params}, this, changeQuickRedirect, false, 30163, new Class[]{String.class, Map.class}, void.class);
                return;
            }
            // Nothing is added for a null or empty params map, and an existing trace_tag is never
            // replaced.
            if (!getInstance().isTraceable(url) || params == null || params.isEmpty() || params.containsKey("trace_tag")) {
                return;
            }
    
            // swapTraceBuilder may also reset the live builder, so this request consumes the
            // current trace.
            TrackEvent trackEvent = getInstance().swapTraceBuilder();
            
            // tgtBlock comes from the same rule lookup that made the URL traceable, so it is
            // non-empty here.
            trackEvent.setTgtBlock(matchPathRule(Uri.parse(url).getPath()));
            
            //将trace_tag加入到参数中
            trackEvent.addTraceTag(params);
        }
    }

    public void appendBlockParams(String url, Map<String, String> params, Object pbiBlock) {
        synchronized(this) {
            if (PatchProxy.isSupport(new Object[]{url, params, pbiBlock}, this, changeQuickRedirect, false, 30166, new Class[]{String.class, Map.class, Object.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{url, params, pbiBlock}, this, changeQuickRedirect, false, 30166, new Class[]{String.class, Map.class, Object.class}, void.class);
                return;
            }
            logPendingTags();
            logPendingBlocks();
    
            if (pendingBlocks.isEmpty()) {
                Log.d("tracetag-statistics", "[appendTgtBlockToParamsIfNecessary] pbiInstance map is empty");
                return;
            }
    
            TraceTagKey targetKey = null;
            // Blocks are matched by identity, and entries whose referent was collected never
            // match.
            for (TraceTagKey key : pendingBlocks.keySet()) {
                WeakReference weakReference = pendingBlocks.get(key);
                Object ref = weakReference.get();
    
                // 存储和取出的是同一个对象
                if (ref != null && ref == pbiBlock) {
                    targetKey = key;
                    break;
                }
            }
    
            if (targetKey != null) {
                // The binding is consumed here, before the tag and URL checks below, so a block
                // gets at most one attempt even when those checks return early.
                pendingBlocks.remove(targetKey);
            } else {
                return;
            }
    
            TrackEvent trackEvent = pendingTags.get(targetKey);
            
            if (trackEvent == null) {
                return;
            }
    
            if (!getInstance().isTraceable(url) || params == null || params.isEmpty() || params.containsKey("trace_tag")) {
                return;
            }
    
            String extra = null;
            // Reads extra from the stored tag key, which updateTagExtra may have set after
            // registration; the lookup key itself never carries it.
            for (TraceTagKey key : pendingTags.keySet()) {
                if (targetKey.equals(key)) {
                    extra = key.extra;
                    break;
                }
            }
    
            // The registered tag is removed only once every check has passed; on an early return
            // it stays in pendingTags.
            pendingTags.remove(targetKey);
    
            // Extra given at bind time wins over extra added to the registered tag through
            // updateTagExtra.
            if (!TextUtils.isEmpty(targetKey.extra)) {
                trackEvent.setExtra(targetKey.extra);
            } else if (!TextUtils.isEmpty(extra)) {
                trackEvent.setExtra(extra);
            }
    
    
            trackEvent.setTgtBlock(matchPathRule(Uri.parse(url).getPath()));
            
            trackEvent.addTraceTag(params);
            
            // The return value is dropped. The call is made for its effect on the live builder,
            // which resets when consumeApiCount() reports true.
            swapTraceBuilder();
        }
    }

    /**
     * 获取当前时间戳，包含了时间偏移量
     *
     * @return
     */
    public long getTimestamp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30141, new Class[0], long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30141, new Class[0], long.class);
        }
        // Example: a clock of 1,000,000 with an offset of -500 gives 999,500.
        return System.currentTimeMillis() + timeOffset;
    }

    /**
     * 设置group
     * @param action
     * @return
     */
    public TraceTagStatistics setGroup(String action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, 30144, new Class[]{String.class}, TraceTagStatistics.class)) {
            return (TraceTagStatistics) PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, false, 30144, new Class[]{String.class}, TraceTagStatistics.class);
        }
        ensureTraceBuilder();
        traceBuilder.setAction(action);
        return this;
    }

    public TrackEvent swapTraceBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30155, new Class[0], TrackEvent.class)) {
            return (TrackEvent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30155, new Class[0], TrackEvent.class);
        }
        ensureTraceBuilder();
        // The returned event is taken before any reset, so callers get the state as it was when
        // the request was made.
        TrackEvent trackEvent = traceBuilder.copy();

        // After a consumed request the live builder is reset with srcPage and tgtPage exchanged
        // and marked not in progress. Otherwise it is left as is.
        if (traceBuilder.consumeApiCount()) {
            String tgtPage = traceBuilder.getTgtPage();
            String srcPage = traceBuilder.getSrcPage();

            traceBuilder.reset();
            traceBuilder.setSrcPage(tgtPage);
            traceBuilder.setTgtPage(srcPage);
            traceBuilder.setInProgress(false);
        }

        return trackEvent;
    }

    /**
     * 设置category
     * @param category
     * @return
     */
    public TraceTagStatistics setCategory(String category) {
        if (PatchProxy.isSupport(new Object[]{category}, this, changeQuickRedirect, false, 30145, new Class[]{String.class}, TraceTagStatistics.class)) {
            return (TraceTagStatistics) PatchProxy.accessDispatch(new Object[]{category}, this, changeQuickRedirect, false, 30145, new Class[]{String.class}, TraceTagStatistics.class);
        }
        ensureTraceBuilder();
        traceBuilder.setSrcPageObjectId(category);
        return this;
    }

    public TrackEvent newBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30159, new Class[0], TrackEvent.class)) {
            return (TrackEvent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30159, new Class[0], TrackEvent.class);
        }
        ensureTraceBuilder();
        return traceBuilder.copy();
    }

    /**
     * 设置页面名称
     * @param pageName
     * @return
     */
    public TraceTagStatistics setPageName(String pageName) {
        if (PatchProxy.isSupport(new Object[]{pageName}, this, changeQuickRedirect, false, 30146, new Class[]{String.class}, TraceTagStatistics.class)) {
            return (TraceTagStatistics) PatchProxy.accessDispatch(new Object[]{pageName}, this, changeQuickRedirect, false, 30146, new Class[]{String.class}, TraceTagStatistics.class);
        }
        ensureTraceBuilder();
        traceBuilder.setSrcBlock(pageName);
        return this;
    }

    /**
     * 设置事件名称
     * @param action
     * @return
     */
    public TraceTagStatistics setAction(String action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, 30147, new Class[]{String.class}, TraceTagStatistics.class)) {
            return (TraceTagStatistics) PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, false, 30147, new Class[]{String.class}, TraceTagStatistics.class);
        }
        ensureTraceBuilder();
        traceBuilder.setSrcItemId(action);
        return this;
    }

    public void reset() {
    }

    /**
     * 设置第几个
     * @param source
     * @return
     */
    public TraceTagStatistics setSource(String source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 30148, new Class[]{String.class}, TraceTagStatistics.class)) {
            return (TraceTagStatistics) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 30148, new Class[]{String.class}, TraceTagStatistics.class);
        }
        ensureTraceBuilder();
        traceBuilder.setSrcItemIndex(source);
        return this;
    }

    public String toJsonString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30170, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30170, new Class[0], String.class);
        }
        // Returns null instead of creating a builder, unlike the setters.
        if (traceBuilder != null) {
            JSONObject jsonObject = traceBuilder.toJson(false);

            if (jsonObject != null) {
                return jsonObject.toString();
            }
        }

        return null;
    }

    /**
     * 设置type
     * @param type
     * @return
     */
    public TraceTagStatistics setType(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 30149, new Class[]{String.class}, TraceTagStatistics.class)) {
            return (TraceTagStatistics) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 30149, new Class[]{String.class}, TraceTagStatistics.class);
        }
        ensureTraceBuilder();
        traceBuilder.setSrcItemType(type);
        return this;
    }

    /**
     * 设置url
     * @param url
     * @return
     */
    public TraceTagStatistics setUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 30150, new Class[]{String.class}, TraceTagStatistics.class)) {
            return (TraceTagStatistics) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 30150, new Class[]{String.class}, TraceTagStatistics.class);
        }
        ensureTraceBuilder();
        traceBuilder.setTgtPage(url);
        return this;
    }

    /**
     * 设置traceTime
     * @param traceTime
     * @return
     */
    public TraceTagStatistics setTraceTime(String traceTime) {
        if (PatchProxy.isSupport(new Object[]{traceTime}, this, changeQuickRedirect, false, 30151, new Class[]{String.class}, TraceTagStatistics.class)) {
            return (TraceTagStatistics) PatchProxy.accessDispatch(new Object[]{traceTime}, this, changeQuickRedirect, false, 30151, new Class[]{String.class}, TraceTagStatistics.class);
        }
        return this.putTimestamp(traceTime, false);
    }

    /**
     * 设置traceId，存入extra
     * @param traceId
     * @return
     */
    public TraceTagStatistics setTraceId(String traceId) {
        if (PatchProxy.isSupport(new Object[]{traceId}, this, changeQuickRedirect, false, 30153, new Class[]{String.class}, TraceTagStatistics.class)) {
            return (TraceTagStatistics) PatchProxy.accessDispatch(new Object[]{traceId}, this, changeQuickRedirect, false, 30153, new Class[]{String.class}, TraceTagStatistics.class);
        }
        ensureTraceBuilder();
        traceBuilder.setExtra(traceId);
        return this;
    }

    private void logPendingTags() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30161, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30161, new Class[0], void.class);
            return;
        }
        if (debugEnabled) {
            for (TraceTagKey key : pendingTags.keySet()) {
                TrackEvent trackEvent = pendingTags.get(key);
                Log.d("tracetagstatistics", "Tag reqPath: " + key.reqPath + " tgtPage: " + key.tgtPage + " extra: " + key.extra);
            }
        }
    }

    private void logPendingBlocks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30162, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30162, new Class[0], void.class);
            return;
        }
        if (debugEnabled) {
            for (TraceTagKey key : pendingBlocks.keySet()) {
                WeakReference reference = pendingBlocks.get(key);
                Log.d("tracetagstatistics",
                        "Tag[pbi] reqPath: " + key.reqPath + " tgtPage: " + key.tgtPage + " extra: " + key.extra + "\n");
            }
        }
    }
    
    /**
     * 判断URL是否可以进行数据统计
     *
     * @param url
     * @return
     */
    public boolean isTraceable(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 30158, new Class[]{String.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 30158, new Class[]{String.class}, boolean.class);
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (TextUtils.isEmpty(matchPathRule(Uri.parse(url.toString()).getPath()))) {
            return false;
        }

        return true;
    }

    /**
     * 匹配规则
     *
     * @param url
     * @return
     */
    private String matchPathRule(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 30169, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 30169, new Class[]{String.class}, String.class);
        }
        if (!TextUtils.isEmpty(url)) {
            // Each pattern must match the whole path, as String.matches requires. The first
            // matching key in the map's iteration order wins, so overlapping patterns depend on
            // the Map supplied.
            for (String s : pathRules.keySet()) {
                if (url.matches(s)) {
                    return pathRules.get(s);
                }
            }
        }
        return null;
    }

    /**
     * 拼装成traceJson
     *
     * @param url
     * @return
     */
    public String buildTraceJson(String url) {
        synchronized(this) {
            if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 30167, new Class[]{String.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 30167, new Class[]{String.class}, String.class);
            }
            if (getInstance().isTraceable(url)) {
                TrackEvent traceBuilder = getInstance().swapTraceBuilder();
    
                traceBuilder.setTgtBlock(matchPathRule(Uri.parse(url).getPath()));
    
                JSONObject traceJson = traceBuilder.toJson(true);
    
                // An empty JSON object yields null, the same as an untraceable URL.
                if (traceJson != null && traceJson.length() > 0) {
                    return traceJson.toString();
                }
            }
            return null;
        }
    }

    public void beginTrace(String traceTag) {
        if (PatchProxy.isSupport(new Object[]{traceTag}, this, changeQuickRedirect, false, 30171, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{traceTag}, this, changeQuickRedirect, false, 30171, new Class[]{String.class}, void.class);
            return;
        }
        // An empty traceTag is ignored. Unlike startFromIntent, the parsed event is not marked in
        // progress here.
        if (TextUtils.isEmpty(traceTag)) {
            return;
        }
        // 仅在当前srcPage为空时覆盖
        ensureTraceBuilder();
        if (!TextUtils.isEmpty(traceBuilder.getSrcPage())) {
            return;
        }
        traceBuilder = new TrackEvent.Builder().fromJson(traceTag);
    }

    /**
     * Identifies a registered tag or a bound block by reqPath and tgtPage. Extra travels with the
     * key but plays no part in equality or hashing.
     */
    public static class TraceTagKey {
        public static ChangeQuickRedirect changeQuickRedirect;

        String reqPath;
        String tgtPage;
        String extra;

        private TraceTagKey() {
        }

        /**
         * Only reqPath and tgtPage are compared, so keys that differ only in extra are equal and
         * share one map slot.
         */
        @Override
        public boolean equals(Object o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 30204, new Class[]{Object.class}, boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 30204, new Class[]{Object.class}, boolean.class);
            }
            if (o == this) {
                return true;
            }
            if (o == null || o.getClass() != this.getClass()) {
                return false;
            }

            TraceTagKey that = (TraceTagKey) o;
            return (TextUtils.equals(this.reqPath, that.reqPath)) && (TextUtils.equals(this.tgtPage, that.tgtPage));
        }

        @Override
        public int hashCode() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30205, new Class[0], int.class)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30205, new Class[0], int.class);
            }
            // Empty and null fields both add 0. Example: reqPath "a" and tgtPage null give 31*7 +
            // 97 = 314, then 31*314 + 0 = 9734.
            int result = 7;
            result = 31 * result + (TextUtils.isEmpty(reqPath) ? 0 : reqPath.hashCode());
            result = 31 * result + (TextUtils.isEmpty(tgtPage) ? 0 : tgtPage.hashCode());
            return result;
        }
    }
}
