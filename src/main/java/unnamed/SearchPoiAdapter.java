/*
 * Binds search result rows, each a shop (the PoiInfo of a ListItem) with optional matched
 * products, in two layouts: getPoiView feeds bindPoiView for the shop template and getSpuView
 * feeds bindSpuView for the product template, both using PoiViewHolder. Setters, chiefly
 * setSearchParams, setTemplateProvider and setClickListener, must run before binding, since
 * binding and the click and exposure handlers read those fields when they fire. expandedPoiIds
 * keeps which shops show their full product list and exposureCache keeps which shop and product
 * pairs were already reported, so both survive view recycling. Clicks become ActionMessage,
 * ListClickEvent, LogEvent and statistics events.
 */
package unnamed;

import unnamed.TrackableView.ActionType;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dianping.widget.view.NovaLinearLayout;
import com.dianping.widget.view.NovaRelativeLayout;
import com.google.gson.JsonObject;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.takeout.library.search.R;
import com.meituan.android.takeout.library.search.view.ActivityItemView;
import com.meituan.android.takeout.library.search.view.custom.AutoWrapHorizontalLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type parameter only shapes getItem; both bind paths and isPrevItemDivider cast list entries
 * to ListItem, so a list holding anything else fails with a ClassCastException as soon as a row is
 * bound or a divider is checked.
 */
public class SearchPoiAdapter<T> {
    /**
     * Static and shared by every instance and by the inner listeners; each guarded method passes
     * it to PatchProxy.isSupport together with its own integer id and parameter types, and a false
     * answer falls through to the normal body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Upper bound used by formatSalesCount: 9999 still prints as 9999, while 10000 or more prints
     * as the fixed text 9999+.
     */
    private final int maxCount = 9999;
    /**
     * Layout resource handed to every ActivityItemView that bindPoiView creates, both for the
     * single collapsed activity and for each entry of the expanded activity list.
     */
    public static final int ITEM_LAYOUT = R.layout.takeout_search_layout_activity_item;
    private Context context;
    private Resources resources;
    private LayoutInflater inflater;
    /**
     * Held by reference exactly as given to the constructor, so getItemCount and getItem see later
     * changes the caller makes to the same list; the bind methods read the entry at the row
     * position and cast it to ListItem.
     */
    private List<T> dataList;
    private EventListener2 eventListener;
    private SearchActionListener actionListener;
    /**
     * Flipped to true when an animation using animationListener starts and back to false when it
     * ends; a repeat leaves it unchanged.
     */
    private boolean isAnimating = false;
    /**
     * Listener that only keeps isAnimating in step with the start and end of whatever animation it
     * is attached to.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // When PatchProxy.isSupport answers true the call is forwarded to
            // PatchProxy.accessDispatch with the same arguments and the body is skipped; the same
            // guard, with a distinct integer id per method and class arrays matching the
            // parameters, opens most methods and listeners in this class.
            if (PatchProxy.isSupport(new Object[]{animation}, this, quickRedirect, false, 27178, new Class[]{Animation.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{animation}, this, quickRedirect, false, 27178, new Class[]{Animation.class}, Void.TYPE);
                return;
            }
            isAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (PatchProxy.isSupport(new Object[]{animation}, this, quickRedirect, false, 27179, new Class[]{Animation.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{animation}, this, quickRedirect, false, 27179, new Class[]{Animation.class}, Void.TYPE);
                return;
            }
            isAnimating = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    /**
     * Either this flag or hasSku makes the bind methods show the minimum price and shipping fee
     * texts; with both false those texts and leftLine are hidden.
     */
    private boolean showSku;
    /**
     * When true, both bind methods show the non-delivery status tip and the search mask, hide
     * distance, delivery time and matched products, and row clicks return without doing anything.
     */
    private boolean nonDeliveryMode;
    /**
     * suggestCount and topQueryCount come from the word and top-query indexes of setSearchParams
     * and only feed the middle part of the key built by buildLogKey.
     */
    private int suggestCount;
    private int topQueryCount;
    /**
     * recommendFrom and recommendTo are copied into ListClickInfo.fromQuery and toQuery on each
     * row click.
     */
    private String recommendFrom;
    private String recommendTo;
    /**
     * Search keyword written into the click JSON, the statistics value maps, trace ids, the
     * ListItem fields and the log key.
     */
    private String keyword;
    private String labelWord;
    private String srcPage;
    /**
     * Compared with the exact strings _search_topqueries and _search_suggest in buildLogKey, and
     * also used as the prefix of that key.
     */
    private String queryType;
    private String targetStid;
    private String qwTypeId;
    private boolean hasLabel;
    private boolean hasSku;
    /**
     * When non-null at bind time, the bound row gets a long-click handler that passes the poi id
     * and name to it.
     */
    private LongClickListener longClickListener;
    /**
     * Set by setMultiMode; when true, the extra bottom space on the last poi-template row is never
     * shown.
     */
    private boolean showBottomSpace;
    /**
     * Style passed to ImageUrlBuilder for the shop logo in the poi template only; the product
     * template uses DEFAULT_STYLE. Stays 0 until setLogoStyle runs.
     */
    private int logoStyle;
    /**
     * Words highlighted in shop and product names through TextHighlighter; null or empty turns
     * highlighting off, and item type 1 rows never highlight.
     */
    private List<String> filterWords;
    private String pageName;
    private ImageUrlProcessor imageUrlProcessor;
    private ClickListener clickListener;
    /**
     * Asked for getListType() by product label clicks and product exposure events of
     * non-recommended shops, so it must be set before those run; list type 2 reports template_type
     * 1 and list type 1 reports layout_type poi.
     */
    private GlobalPoiSearchAdapter templateProvider;
    /**
     * Maps poi id to a map of product spu id to a sent flag; trackExposure consults it so each
     * product of a shop is reported once, and clearExposureCache empties it.
     */
    private LongSparseArray<LongSparseArray<Boolean>> exposureCache = new LongSparseArray<>();
    /**
     * Poi ids whose full product list is expanded; binding reads it by id, so the expanded state
     * follows the shop rather than the recycled view. The toggle click handlers add and remove ids
     * and clearExpandedItems drops them all.
     */
    private List<Long> expandedPoiIds = new ArrayList<>();
    /**
     * Sent as search_log_id in every statistics map; it starts empty and setSearchLogId never sets
     * it to null.
     */
    private String searchLogId = "";
    /**
     * Reported as is_filter_result, 1 when true and 0 when false.
     */
    private boolean filterResult = false;

    /**
     * Resources and inflater are taken from the context at once, so a null context fails here
     * rather than at bind time; dataList may be null, in which case getItemCount reports 0 and
     * getItem returns null.
     */
    public SearchPoiAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.resources = this.context.getResources();
        this.inflater = LayoutInflater.from(this.context);
        expandedPoiIds.clear();
    }

    /**
     * Builds an empty ImageView for one product activity icon, fixed at 15dp high and with no
     * right margin because the padding is 0dp; FIT_XY stretches the loaded bitmap to those bounds.
     * The caller adds it to its container and then starts the image load into it.
     */
    private ImageView createActivityIcon(Context context, ActivityIconInfo info) {
        if (PatchProxy.isSupport(new Object[]{context, info}, this, quickRedirect, false, 27155, new Class[]{Context.class, ActivityIconInfo.class}, ImageView.class)) {
            return (ImageView) PatchProxy.accessDispatch(new Object[]{context, info}, this, quickRedirect, false, 27155, new Class[]{Context.class, ActivityIconInfo.class}, ImageView.class);
        } else {
            // dp2px of 0 gives 0, so icons sit directly next to each other.
            int activityPadding = ScreenUtils.dp2px(context, 0);
            int activityHeight = ScreenUtils.dp2px(context, 15);
            ImageView activityIconView = new ImageView(context);
            LinearLayout.LayoutParams llp;
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The width is scaled to the fixed icon height and keeps the source aspect ratio,
            // using integer division. At a density of 2, 15dp is 30px, so a 60x20 icon becomes 30
            // * 60 / 20 = 90px wide. Without a positive width and height the width stays WRAP_CONTENT.
            if (info.width > 0 && info.height > 0) {
                width = activityHeight * info.width / info.height;
            }
            llp = new LinearLayout.LayoutParams(width, activityHeight);
            llp.rightMargin = activityPadding;
            activityIconView.setLayoutParams(llp);
            activityIconView.setScaleType(ImageView.ScaleType.FIT_XY);
            return activityIconView;
        }

    }

    //构建点击搜索结果事件的搜索词json
    public static String buildSearchJson(String label, String labelType, String query, String spuName) {
        // Static, so its guard passes null as the target and true as the static flag. Null or
        // empty label, label type and query each become default, and commodity_name is left out
        // when spuName is empty; for example (null, null, rice, null) yields label_name default,
        // label_type default and search_keyword rice, in that order. bindSpuView uses the result
        // as the trace id for item type 2 rows.
        if (PatchProxy.isSupport(new Object[]{label, labelType, query, spuName}, null, quickRedirect, true, 27152, new Class[]{String.class, String.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{label, labelType, query, spuName}, null, quickRedirect, true, 27152, new Class[]{String.class, String.class, String.class, String.class}, String.class);
        } else {
            JsonObject jsonObject = new JsonObject();
            // TextUtils.isEmpty treats null and the empty string alike, so both fall back to
            // default.
            jsonObject.addProperty("label_name", TextUtils.isEmpty(label) ? "default" : label);
            jsonObject.addProperty("label_type", TextUtils.isEmpty(labelType) ? "default" : labelType);
            jsonObject.addProperty("search_keyword", TextUtils.isEmpty(query) ? "default" : query);
            if (!TextUtils.isEmpty(spuName)) {
                jsonObject.addProperty("commodity_name", spuName);
            }
            return jsonObject.toString();
        }
    }

    //构建日志KEY值
    private String buildLogKey(String tag, boolean isEmptyLabel) {
        // Key for LogEvent: queryType, then an underscore and the keyword, then a middle part that
        // depends on queryType, then tag. For queryType _search_suggest, keyword a_b, suggestCount
        // 3, a non-empty label and tag _poi_5_42 the result is _search_suggest_a
        // b_3_results_poi_5_42; _search_topqueries adds the top-query count after the suggest
        // count, and any other type gets just _results or _empty.
        if (PatchProxy.isSupport(new Object[]{tag, new Byte(isEmptyLabel ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 27161, new Class[]{String.class, Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{tag, new Byte(isEmptyLabel ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 27161, new Class[]{String.class, Boolean.TYPE}, String.class);
        } else {
            // Underscores in the keyword become spaces, so in the finished key underscores come
            // only from the separators; a null keyword skips this and prints as null.
            String keywordTemp = keyword;
            if (!TextUtils.isEmpty(keywordTemp) && keywordTemp.contains("_")) {
                keywordTemp = keywordTemp.replace("_", " ");
            }
            // isEmptyLabel picks the _empty suffix over _results; bindPoiView and bindSpuView pass
            // true for item type 1 rows.
            String temp = isEmptyLabel ? "_empty" : "_results";
            if ("_search_topqueries".equals(queryType)) {
                temp = "_" + suggestCount + "_" + topQueryCount + (isEmptyLabel ? "_empty" : "_results");
            } else if ("_search_suggest".equals(queryType)) {
                temp = "_" + suggestCount + (isEmptyLabel ? "_empty" : "_results");
            }
            return queryType + "_" + keywordTemp + temp + tag;
        }
    }

    //填充商品label
    private View fillProductLabel(View view, ProductItem productItem, int itemType) {
        // Fills a product label view that the caller supplies, either a freshly inflated
        // takeout_search_poi_product_label or one of the holder's two reusable productLabelViews,
        // and returns that same view. Because views are reused, each field is set or hidden on
        // every call rather than only when data exists, and the activity icon row is emptied
        // before new icons are added.
        if (PatchProxy.isSupport(new Object[]{view, productItem, itemType}, this, quickRedirect, false, 27156, new Class[]{View.class, ProductItem.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{view, productItem, itemType}, this, quickRedirect, false, 27156, new Class[]{View.class, ProductItem.class, Integer.TYPE}, View.class);
        }
        final TextView searchPoiLabelTitle = (TextView) view.findViewById(R.id.search_poi_label_title);
        // Item type 1 rows and an empty word list show the plain name; otherwise TextHighlighter
        // marks the filter words inside it.
        if (1 == itemType || ListUtils.isEmpty(filterWords)) {
            searchPoiLabelTitle.setText(productItem.productName);
        } else {
            //商品名称高亮次的匹配效果
            TextHighlighter.highlight(context, searchPoiLabelTitle, productItem.productName, filterWords);
        }
        TextView txt_price = (TextView) view.findViewById(R.id.search_poi_label_price);
        // Both prices go through PriceFormatter into the same price template string, so they
        // differ only by value.
        txt_price.setText(context.getString(R.string.takeout_search_good_label_price, PriceFormatter.format(productItem.price)));
        // The original price is hidden when NumberUtils.isEqual reports it equal to the current
        // price, so a product with no discount shows a single price.
        TextView txt_origin_price = (TextView) view.findViewById(R.id.search_poi_label_price_original);
        txt_origin_price.setText(context.getString(R.string.takeout_search_good_label_price, PriceFormatter.format(productItem.originalPrice)));

        TextView txt_promotion_info = (TextView) view.findViewById(R.id.txt_promotion_info);
        if (!TextUtils.isEmpty(productItem.promotionInfo)) {
            txt_promotion_info.setText(productItem.promotionInfo);
            txt_promotion_info.setVisibility(View.VISIBLE);
        } else {
            txt_promotion_info.setVisibility(View.GONE);
        }

        //原价和现价相等时隐藏原价
        if (NumberUtils.isEqual(productItem.originalPrice, productItem.price)) {
            txt_origin_price.setVisibility(View.GONE);
        } else {
            txt_origin_price.setVisibility(View.VISIBLE);
        }

        TextView salesCounts = (TextView) view.findViewById(R.id.search_poi_label_month_sale);
        // Monthly sales are capped by formatSalesCount; 12000 sales display as 9999+.
        salesCounts.setText(context.getString(R.string.takeout_search_good_label_month_sale, formatSalesCount(productItem.monthSales)));
        //点赞数
        TextView txt_praise_count = (TextView) view.findViewById(R.id.search_poi_label_praise_count);
        txt_praise_count.setText(productItem.praiseContent);
        //图片展示
        ImageView productImg = (ImageView) view.findViewById(R.id.poi_list_layout_poi_product_img);
        // The image URL is built for the target view, then optionally rewritten by
        // imageUrlProcessor before loading; the bundled shop icon is passed twice to ImageLoader3
        // and set directly when there is no picture.
        if (!TextUtils.isEmpty(productItem.picture)) {
            String productUrl = ImageUrlBuilder.build(context, productItem.picture,
                    productImg, ImageUrlBuilder.DEFAULT_STYLE);
            if (imageUrlProcessor != null) {
                productUrl = imageUrlProcessor.process(productUrl);
            }
            ImageLoader3.load(context, productUrl, productImg, R.drawable.takeout_meituan_poi_icon, R.drawable.takeout_meituan_poi_icon);
        } else {
            productImg.setImageResource(R.drawable.takeout_meituan_poi_icon);
        }
        //活动icon
        LinearLayout poiActivityTags = (LinearLayout) view.findViewById(R.id.poi_activity_tags);
        // Must run before icons are added: a reused label still holds the icons of the product it
        // showed last, and without clearing them they would accumulate on each bind.
        poiActivityTags.removeAllViews();
        List<ActivityIconInfo> activityIconInfos = productItem.productLabelPictureList;
        if (activityIconInfos != null && !activityIconInfos.isEmpty()) {
            for (int i = 0; i < activityIconInfos.size(); i++) {
                ActivityIconInfo item = activityIconInfos.get(i);
                // Icons without a picture URL are skipped, so the row may hold fewer icons than
                // the list has entries.
                if (productItem != null && !TextUtils.isEmpty(item.pictureUrl)) {
                    ImageView activityIconView = createActivityIcon(context, item);
                    poiActivityTags.addView(activityIconView);

                    String url = ImageUrlBuilder.build(context, item.pictureUrl, activityIconView, ImageUrlBuilder.DEFAULT_STYLE);
                    if (imageUrlProcessor != null) {
                        url = imageUrlProcessor.process(url);
                    }
                    ImageLoader3.load(context, url, activityIconView, -1, -1);
                }
            }
        }

        LinearLayout layout_food_personal_info = (LinearLayout) view.findViewById(R.id.layout_food_personal_info);
        ImageView img_food_personal_icon = (ImageView) view.findViewById(R.id.img_food_personal_icon);
        TextView txt_food_personal_info = (TextView) view.findViewById(R.id.txt_food_personal_info);

        TextView txt_food_recommend = (TextView) view.findViewById(R.id.txt_search_food_recommend);

        // personalInfo picks one of two presentations: with no text both are hidden, type 0 shows
        // the text in parentheses in the recommend text view, type 1 shows the icon and text row,
        // and any other type hides both.
        if (productItem.personalInfo == null || TextUtils.isEmpty(productItem.personalInfo.text)) {
            layout_food_personal_info.setVisibility(View.GONE);
            txt_food_recommend.setVisibility(View.GONE);
        } else if (productItem.personalInfo != null && productItem.personalInfo.type == 0) {
            layout_food_personal_info.setVisibility(View.GONE);
            txt_food_recommend.setVisibility(View.VISIBLE);
            txt_food_recommend.setText("(" + productItem.personalInfo.text + ")");
        } else if (productItem.personalInfo != null && productItem.personalInfo.type == 1) {
            layout_food_personal_info.setVisibility(View.VISIBLE);
            txt_food_recommend.setVisibility(View.GONE);
            txt_food_personal_info.setText(productItem.personalInfo.text);

            String logoUrl = ImageUrlBuilder.build(context, productItem.personalInfo.iconUrl,
                    img_food_personal_icon, ImageUrlBuilder.DEFAULT_STYLE);
            if (imageUrlProcessor != null) {
                logoUrl = imageUrlProcessor.process(logoUrl);
            }
            ImageLoader3.load(context, logoUrl, img_food_personal_icon, 0, 0);
        } else {
            layout_food_personal_info.setVisibility(View.GONE);
            txt_food_recommend.setVisibility(View.GONE);
        }
        return view;
    }

    //label
    private View createLabelView(ProductItem productItem, boolean isLast, int itemLayoutType) {
        // Inflates a new compact label on each call, with no parent, holding name, current price
        // and monthly sales; bindPoiView uses it for the single collapsed product and for every
        // entry of the expanded list. isLast hides the divider, so the last expanded entry and the
        // lone collapsed entry end without a line.
        if (PatchProxy.isSupport(new Object[]{productItem, new Byte(isLast ? (byte) 1 : (byte) 0), new Integer(itemLayoutType)}, this, quickRedirect, false, 27154, new Class[]{ProductItem.class, Boolean.TYPE, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{productItem, new Byte(isLast ? (byte) 1 : (byte) 0), new Integer(itemLayoutType)}, this, quickRedirect, false, 27154, new Class[]{ProductItem.class, Boolean.TYPE, Integer.TYPE}, View.class);
        } else {
            View labelItem = inflater.inflate(R.layout.takeout_search_poi_label, null);
            TextView labelTitle = (TextView) labelItem.findViewById(R.id.search_poi_label_title);
            if (1 == itemLayoutType || ListUtils.isEmpty(filterWords)) {
                labelTitle.setText(productItem.productName);
            } else {
                //商品名称高亮次的匹配效果
                TextHighlighter.highlight(context, labelTitle, productItem.productName, filterWords);
            }
            TextView txt_price = (TextView) labelItem.findViewById(R.id.search_poi_label_price);
            // This label shows price, not originPrice.
            txt_price.setText(context.getString(R.string.takeout_search_good_label_price, PriceFormatter.format(productItem.price)));
            TextView monthSale = (TextView) labelItem.findViewById(R.id.search_poi_label_month_sale);
            monthSale.setText(context.getString(R.string.takeout_search_good_label_month_sale, formatSalesCount(productItem.monthSales)));
            View divideLine = labelItem.findViewById(R.id.search_poi_label_divider);
            divideLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
            return labelItem;
        }
    }

    /**
     * Sends a product exposure at most once per pair of poi id and product spu id. The first
     * product of a shop creates that shop's inner map; later products are looked up in it; an
     * event is sent when the product is missing or mapped to false, and the pair is then marked
     * true. Rebinding the same row therefore sends nothing until clearExposureCache runs.
     */
    private void trackExposure(final View dataView, final PoiInfo poiInfo, final ProductItem productItem, final int productNum, final int pos) {
        if (PatchProxy.isSupport(new Object[]{dataView, poiInfo, productItem, new Integer(productNum), new Integer(pos)}, this, quickRedirect, false, 27157, new Class[]{View.class, PoiInfo.class, ProductItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dataView, poiInfo, productItem, new Integer(productNum), new Integer(pos)}, this, quickRedirect, false, 27157, new Class[]{View.class, PoiInfo.class, ProductItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            LongSparseArray<Boolean> poiExposureCache = exposureCache.get(poiInfo.id);
            if (poiExposureCache == null) {
                sendExposureEvent(poiInfo, productItem, productNum, pos);
                poiExposureCache = new LongSparseArray<>();
                poiExposureCache.put(productItem.productSpuId, true);
                exposureCache.put(poiInfo.id, poiExposureCache);
            } else {
                // Example: binding poi 7 with product 100 sends one event and stores 7 to (100 to
                // true); expanding it later with products 100 and 101 sends only the event for
                // 101.
                if (poiExposureCache.get(productItem.productSpuId) == null) {
                    sendExposureEvent(poiInfo, productItem, productNum, pos);
                    poiExposureCache.put(productItem.productSpuId, true);
                } else {
                    if (!poiExposureCache.get(productItem.productSpuId)) {
                        sendExposureEvent(poiInfo, productItem, productNum, pos);
                        poiExposureCache.put(productItem.productSpuId, true);
                    }
                }
            }
        }
    }

    /**
     * Click handler for one product label. position is the product's index in the shop's product
     * list and layoutPos is the row's position in the result list; the two land in different
     * fields of the events. Everything, statistics included, runs only when clickListener is set.
     */
    public class ProductLabelClickListener implements View.OnClickListener {
        private ProductItem productItem;
        private int position;
        private PoiInfo poiInfo;
        private int layoutPos;

        public ProductLabelClickListener(ProductItem productItem, int position, PoiInfo poiInfo, int layoutPos) {
            this.productItem = productItem;
            this.position = position;
            this.poiInfo = poiInfo;
            this.layoutPos = layoutPos;
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 27182, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 27182, new Class[]{View.class}, Void.TYPE);
            } else {
                if (clickListener != null) {
                    // Built for the trace id. Any JSONException is swallowed, so the trace may
                    // carry a partly filled object.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("search_keyword", keyword);
                        jsonObject.put("label_name", labelWord);
                        jsonObject.put("tgt_stids", targetStid);
                        jsonObject.put("src_page", srcPage);
                        // Recommended shops always report layout_type poi; others ask
                        // templateProvider, where list type 1 gives poi and anything else gives
                        // spu.
                        if (this.poiInfo.isRecommend()) {
                            jsonObject.put("layout_type", "poi");
                        } else {
                            jsonObject.put("layout_type", templateProvider.getListType() == 1 ? "poi" : "spu");
                        }
                        jsonObject.put("poi_id", String.valueOf(this.poiInfo.id));
                        jsonObject.put("poi_index", String.valueOf(layoutPos));
                    } catch (JSONException e) {
                    }
                    // The action names the trace page: a recommended shop wins over a related one,
                    // and accurate shops keep the default.
                    String action = "b_accurate_poi_label";
                    if (this.poiInfo.isRecommend()) {
                        action = "b_recommend_poi_label";
                    } else if (this.poiInfo.isRelated()) {
                        action = "b_related_poi_label";
                    }
                    Map<String, Object> values = new HashMap<>();
                    values.put("qw_type_id", qwTypeId);
                    values.put("stid", targetStid);
                    values.put("keyword", keyword);
                    values.put("label_word", labelWord);
                    // template_type follows a different rule than layout_type: list type 2 gives
                    // 1, any other type or a recommended shop gives 0.
                    if (this.poiInfo.isRecommend()) {
                        values.put("template_type", "0");
                    } else {
                        values.put("template_type", templateProvider.getListType() == 2 ? "1" : "0");
                    }
                    // An absent foodRecommendInfo reports an empty recommend_type rather than
                    // leaving the key out.
                    values.put("recommend_type", productItem.foodRecommendInfo == null ? "" : productItem.foodRecommendInfo.recommendType);
                    values.put("poi_id", String.valueOf(this.poiInfo.id));
                    values.put("spu_id", String.valueOf(productItem.productSpuId));
                    values.put("poi_index", String.valueOf(layoutPos));
                    values.put("search_log_id", searchLogId);
                    // filterResult goes in as an Integer, 1 or 0, while the other values are
                    // strings.
                    values.put("is_filter_result", filterResult ? 1 : 0);
                    if (productItem != null && !TextUtils.isEmpty(productItem.promotionInfo)) {
                        values.put("activity_type", productItem.promotionInfo);
                    }
                    EventInfo eventInfo = new EventInfo();
                    eventInfo.nm = EventName.MGE;
                    eventInfo.event_type = "click";
                    eventInfo.val_lab = values;
                    // index carries the product's position within the shop, while poi_index
                    // carries the row position; sendExposureEvent swaps these two roles.
                    eventInfo.index = position + "";
                    //poi异化状态统计
                    if (this.poiInfo.isAccurate()) {
                        eventInfo.val_bid = "b_IDNii";
                    } else if (this.poiInfo.isRecommend()) {
                        eventInfo.val_bid = "b_HTbEQ";
                    } else if (this.poiInfo.isRelated()) {
                        eventInfo.val_bid = "b_W0kxz";
                    }
                    Statistics.getChannel().writeEvent(eventInfo);
                    // The trace names the spu id as category, the product index as source and the
                    // JSON built earlier as trace id.
                    TraceTagStatistics.getInstance()
                            .startTrace("p_global_search")
                            .setGroup(EventAction.CLICK.getAction())
                            .setPageName(action)
                            .setCategory(String.valueOf(productItem.productSpuId))
                            .setSource(String.valueOf(position))
                            .setType("spu")
                            .setUrl("p_poi")
                            .setTraceId(jsonObject.toString());

                    // The message identifies the product by the product's own wmPoiId and spu id,
                    // with null names, and uses message type 3; whole-row clicks send type 2 with
                    // the PoiInfo id instead.
                    ActionParams params = new ActionParams();
                    params.poiId = productItem.wmPoiId;
                    params.poiName = null;
                    params.spuId = productItem.productSpuId;
                    params.spuName = null;
                    params.source = "from poi search";
                    ActionMessage poiMsg = new ActionMessage(params, 3);
                    clickListener.handle(poiMsg);
                }
            }
        }
    }

    /**
     * Binds the shop template. Views are set or hidden explicitly because the holder comes from a
     * recycled row; the activity views are the one part kept between binds, and only when the same
     * poi id is bound again. Order matters in two places: ratingMonthSaleLayout is decided from
     * statusLayout after the status switch, and the bottom padding is decided from the product
     * toggle's visibility after the product block.
     */
    private void bindPoiView(final PoiViewHolder holder, ListItem item, View itemView, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, item, itemView, new Integer(position)}, this, quickRedirect, false, 27149, new Class[]{PoiViewHolder.class, ListItem.class, View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, item, itemView, new Integer(position)}, this, quickRedirect, false, 27149, new Class[]{PoiViewHolder.class, ListItem.class, View.class, Integer.TYPE}, Void.TYPE);
        } else {
            final PoiInfo poiInfo = item.poi;
            // A ListItem without a poi is skipped: no exposure is sent and no view of the holder
            // is changed.
            if (poiInfo == null) {
                return;
            }
            NovaRelativeLayout poiItemLayout = (NovaRelativeLayout) itemView.findViewById(R.id.poi_list_poi_item);
            // Runs on each bind, not only the first, passing layout type poi and template type 0;
            // it also stamps the search context onto the ListItem.
            sendListExposure(poiItemLayout, item, position, "poi", 0);

            //设置顶部间距
            holder.topSpace.setVisibility((position == 0 || isPrevItemDivider(position)) ? View.GONE : View.VISIBLE);

            // The top gap is hidden for the first row and for a row right after a divider entry of
            // type 7 or 8. Only item type 1 with the fixed recommended-shop title shows the
            // section header, and that header also hides the top gap.
            if (1 == item.type && "推荐商家".equals(item.title)) {
                holder.headerContainer.setVisibility(View.VISIBLE);
                holder.headerText.setText(item.headerText);
                holder.topSpace.setVisibility(View.GONE);
            } else {
                holder.headerContainer.setVisibility(View.GONE);
            }

            // 商家图标展示
            if (!TextUtils.isEmpty(poiInfo.picUrl)) {
                // The logo URL uses logoStyle from setLogoStyle; an empty picUrl shows the bundled
                // shop icon instead.
                String logoUrl = ImageUrlBuilder.build(context, poiInfo.picUrl,
                        holder.logoImage, logoStyle);
                if (imageUrlProcessor != null) {
                    logoUrl = imageUrlProcessor.process(logoUrl);
                }
                ImageLoader3.load(context, logoUrl, holder.logoImage, R.drawable.takeout_meituan_poi_icon, R.drawable.takeout_meituan_poi_icon);
            } else {
                holder.logoImage.setImageResource(R.drawable.takeout_meituan_poi_icon);
            }
            //推荐标签
            if (poiInfo.recommendBadge != null) {
                // The recommendation badge row is shown whenever a badge exists; its icon and text
                // are then each shown or hidden by whether their own value is set.
                DeliveryBadge deliveryBadge = poiInfo.recommendBadge;
                holder.recommendLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(deliveryBadge.iconUrl)) {
                    holder.recommendIcon.setVisibility(View.VISIBLE);
                    String logoUrl = ImageUrlBuilder.build(context, deliveryBadge.iconUrl,
                            holder.recommendIcon, ImageUrlBuilder.DEFAULT_STYLE);
                    if (imageUrlProcessor != null) {
                        logoUrl = imageUrlProcessor.process(logoUrl);
                    }
                    ImageLoader3.load(context, logoUrl, holder.recommendIcon, 0, 0);
                } else {
                    holder.recommendIcon.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(deliveryBadge.text)) {
                    holder.recommendInfoText.setVisibility(View.VISIBLE);
                    holder.recommendInfoText.setText(deliveryBadge.text);
                } else {
                    holder.recommendInfoText.setVisibility(View.GONE);
                }
            } else {
                holder.recommendLayout.setVisibility(View.GONE);
            }
            //个人信息
            if (poiInfo.individualInfo != null && !TextUtils.isEmpty(poiInfo.individualInfo.text)) {
                // The personal info row needs non-empty text; the icon inside it is optional.
                holder.personalInfoLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(poiInfo.individualInfo.iconUrl)) {
                    holder.personalIcon.setVisibility(View.VISIBLE);
                    String logoUrl = ImageUrlBuilder.build(context, poiInfo.individualInfo.iconUrl,
                            holder.personalIcon, ImageUrlBuilder.DEFAULT_STYLE);
                    if (imageUrlProcessor != null) {
                        logoUrl = imageUrlProcessor.process(logoUrl);
                    }
                    ImageLoader3.load(context, logoUrl, holder.personalIcon, 0, 0);
                } else {
                    holder.personalIcon.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(poiInfo.individualInfo.text)) {
                    holder.personalInfoText.setText(poiInfo.individualInfo.text);
                } else {
                    holder.personalInfoText.setVisibility(View.GONE);
                }
            } else {
                holder.personalInfoLayout.setVisibility(View.GONE);
            }
            // Item type 1 rows and an empty word list show the plain shop name; otherwise the
            // filter words are highlighted inside it.
            if (1 == item.type || ListUtils.isEmpty(filterWords)) {
                holder.nameText.setText(poiInfo.name);
            } else {
                //商家名称高亮的匹配效果
                TextHighlighter.highlight(context, holder.nameText, poiInfo.name, filterWords);
            }

            //设置标签icon
            if (TextUtils.isEmpty(poiInfo.poiPromotionPic)) {
                // A promotion picture takes the slot over the type icon: with one, the type icon
                // is hidden and the picture loads through ImageLoaderBuilder; without one, the
                // type icon shows only when its URL is set.
                holder.promotionImage.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(poiInfo.poiTypeIcon)) {
                    holder.labelTypeImage.setVisibility(View.VISIBLE);
                    String iconUrl = ImageUrlBuilder.build(context, poiInfo.poiTypeIcon,
                            holder.labelTypeImage, ImageUrlBuilder.DEFAULT_STYLE);
                    if (imageUrlProcessor != null) {
                        iconUrl = imageUrlProcessor.process(iconUrl);
                    }
                    ImageLoader3.load(context, iconUrl, holder.labelTypeImage, 0, 0);
                } else {
                    holder.labelTypeImage.setVisibility(View.GONE);
                }
            } else {
                holder.promotionImage.setVisibility(View.VISIBLE);
                holder.labelTypeImage.setVisibility(View.GONE);
                ImageLoaderBuilder.create().load(poiInfo.poiPromotionPic).into(holder.promotionImage);
            }
            // Distance and delivery time are hidden in non-delivery mode even when the shop has
            // them.
            if (!TextUtils.isEmpty(poiInfo.distance) && !nonDeliveryMode) {
                holder.distanceText.setVisibility(View.VISIBLE);
                holder.distanceText.setText(poiInfo.distance);
            } else {
                holder.distanceText.setVisibility(View.GONE);
            }
            // showAvgDeliveryTime drives two views, the second-line delivery text here and
            // avgDeliveryTimeText further on, so both appear or hide together.
            boolean showAvgDeliveryTime = false;
            if (!TextUtils.isEmpty(poiInfo.deliveryTimeTip) && !nonDeliveryMode) {
                showAvgDeliveryTime = true;
            }
            holder.avgDeliveryTimeLine2Text.setVisibility(showAvgDeliveryTime ? View.VISIBLE : View.GONE);
            holder.avgDeliveryTimeLine2Text.setText(poiInfo.deliveryTimeTip);
            // Non-delivery mode replaces the normal status with the fixed non-delivery tip and the
            // shop's nonDeliveryTip, both in the free-status color.
            if (nonDeliveryMode) {
                holder.statusLayout.setVisibility(View.VISIBLE);
                holder.statusText.setText(R.string.takeout_non_delivery_tip);
                holder.statusContentText.setText(poiInfo.nonDeliveryTip);
                holder.statusText.setTextColor(getColor(R.color.takeout_poi_status_free_color));
                holder.statusContentText.setTextColor(getColor(R.color.takeout_poi_status_free_color));
                holder.statusText.setBackgroundResource(R.drawable.takeout_poi_status_free_tip_bg);

            } else {
                String statusTip = poiInfo.statusDesc;

                // Status 2 and 3 show only the short status text, falling back to a fixed word
                // when statusDesc is empty, and hide the content text. Any other status shows the
                // shipping-time pair only when both its texts are present, and otherwise hides the
                // whole status row.
                switch (poiInfo.status) {
                    case 2:
                        if (TextUtils.isEmpty(statusTip)) {
                            statusTip = "忙碌中";
                        }
                        holder.statusLayout.setVisibility(View.VISIBLE);
                        holder.statusText.setText(statusTip);
                        holder.statusText.setTextSize(10);
                        holder.statusText.setTextColor(getColor(R.color.takeout_poi_status_busy_color));
                        holder.statusText.setBackgroundResource(R.drawable.takeout_poi_status_busy_tip_bg);
                        holder.statusContentText.setVisibility(View.GONE);
                        break;
                    case 3:
                        if (TextUtils.isEmpty(statusTip)) {
                            statusTip = "休息中";
                        }
                        holder.statusLayout.setVisibility(View.VISIBLE);
                        holder.statusText.setText(statusTip);
                        holder.statusText.setTextSize(10);
                        holder.statusText.setTextColor(getColor(R.color.takeout_poi_status_free_color));
                        holder.statusText.setBackgroundResource(R.drawable.takeout_poi_status_free_tip_bg);
                        holder.statusContentText.setVisibility(View.GONE);
                        break;
                    default:
                        if (poiInfo.shippingTimeInfo != null && !TextUtils.isEmpty(poiInfo.shippingTimeInfo.statusContent) && !TextUtils.isEmpty(poiInfo.shippingTimeInfo.descContent)) {
                            holder.statusLayout.setVisibility(View.VISIBLE);
                            holder.statusContentText.setVisibility(View.VISIBLE);
                            holder.statusText.setText(poiInfo.shippingTimeInfo.statusContent);
                            holder.statusText.setTextSize(10);
                            holder.statusContentText.setText(poiInfo.shippingTimeInfo.descContent);
                            holder.statusContentText.setTextSize(11);
                            // reservationStatus 0 and 1 each pick a color set and background;
                            // other values leave the colors the recycled view had.
                            if (poiInfo.shippingTimeInfo.reservationStatus == 0) {
                                holder.statusContentText.setTextColor(getColor(R.color.takeout_poi_status_pre_order_color));
                                holder.statusText.setTextColor(getColor(R.color.takeout_poi_status_pre_order_status_color));
                                holder.statusText.setBackgroundResource(R.drawable.takeout_poi_status_pre_order_tip_bg);
                            } else if (1 == poiInfo.shippingTimeInfo.reservationStatus) {
                                holder.statusContentText.setTextColor(getColor(R.color.takeout_poi_status_pre_order_only_color));
                                holder.statusText.setTextColor(getColor(R.color.takeout_poi_status_pre_order_only_status_color));
                                holder.statusText.setBackgroundResource(R.drawable.takeout_poi_status_pre_order_only_tip_bg);
                            }
                        } else {
                            holder.statusLayout.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            // Rating and month sales show only when the status row is hidden, so the two never
            // share the line; this must follow the status block, which sets statusLayout.
            holder.ratingMonthSaleLayout.setVisibility(holder.statusLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            // wmPoiScore is narrowed to float for the RatingBar.
            holder.ratingBar.setRating((float) poiInfo.wmPoiScore);
            holder.monthSalesText.setText(poiInfo.monthSalesTip);

            holder.avgDeliveryTimeText.setVisibility(showAvgDeliveryTime ? View.VISIBLE : View.GONE);
            holder.avgDeliveryTimeText.setText(poiInfo.deliveryTimeTip);
            if (poiInfo.isMeituanDelivery()) {
                holder.deliveryImage.setVisibility(View.VISIBLE);
            } else {
                holder.deliveryImage.setVisibility(View.GONE);
            }
            // With showSku or hasSku set, each of the two texts still hides when its tip is empty;
            // with both unset leftLine is hidden as well.
            if (showSku || hasSku) {
                holder.minPriceText.setVisibility(View.VISIBLE);
                holder.shippingFeeText.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(poiInfo.minPriceTip)) {
                    holder.minPriceText.setText(poiInfo.minPriceTip);
                } else {
                    holder.minPriceText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(poiInfo.shippingFeeTip)) {
                    holder.shippingFeeText.setText(poiInfo.shippingFeeTip);
                } else {
                    holder.shippingFeeText.setVisibility(View.GONE);
                }
            } else {
                holder.leftLine.setVisibility(View.GONE);
                holder.shippingFeeText.setVisibility(View.GONE);
                holder.minPriceText.setVisibility(View.GONE);
            }
            // 商家活动
            String cacheActivityPoiId = (String) holder.activitiesLayout.getTag();
            // activitiesLayout's tag remembers the poi id whose activity views were last built in
            // this holder. When the same id is bound again the block is skipped, which keeps the
            // current views and the expanded or collapsed choice the user made; a new id rebuilds
            // everything collapsed. A fresh holder has a null tag, so its first bind builds.
            String poiId = String.valueOf(poiInfo.id);
            List<ActivityInfo> activities = poiInfo.getDisplayActivities();
            // Computed before the cache check so the margin rule further on sees it even when the
            // activity views are kept.
            boolean showActivityLayout = null != activities && activities.size() > 0;
            if (!poiId.equals(cacheActivityPoiId)) {
                holder.oneActivityLayout.removeAllViews();
                holder.activitiesLayout.removeAllViews();
                if (null != activities && activities.size() > 0) {
                    final int activityCount = activities.size();
                    // Collapsed by default: only the first activity, limited to one description
                    // line, is shown in oneActivityLayout, while the full list waits hidden.
                    holder.oneActivityLayout.setVisibility(View.VISIBLE);
                    holder.activitiesLayout.setVisibility(View.GONE);
                    holder.oneActivityLayout.removeAllViews();
                    ActivityInfo oneActivity = activities.get(0);
                    ActivityItemView activityItemView1 = new ActivityItemView(context, oneActivity, ITEM_LAYOUT, holder.oneActivityLayout, imageUrlProcessor);
                    activityItemView1.setActivityDescMaxLine(1);
                    holder.oneActivityLayout.addView(activityItemView1.createView(activityCount > 1, false));
                    holder.oneActivityLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, 27180, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, 27180, new Class[]{View.class}, Void.TYPE);
                            } else {
                                // Only a shop with more than one activity can expand; a tap on a
                                // single activity does nothing. The event id is reported when
                                // eventListener is set.
                                if (activityCount > 1) {
                                    if (eventListener != null) {
                                        ApiResultInfo info = new ApiResultInfo(null, 20013003,
                                                "", "click", "", System.currentTimeMillis(), "");
                                        eventListener.report(info);
                                    }
                                    holder.oneActivityLayout.setVisibility(View.GONE);
                                    holder.activitiesLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                    // The full list gives every activity two description lines; entries after the
                    // first get 6dp top padding to space them apart.
                    for (int i = 0; i < activityCount; i++) {
                        ActivityInfo activityInfo = activities.get(i);
                        ActivityItemView activityItemView2 = new ActivityItemView(context, activityInfo, ITEM_LAYOUT, holder.activitiesLayout, imageUrlProcessor);
                        activityItemView2.setActivityDescMaxLine(2);
                        View convertView = i == 0 ? activityItemView2.createView(true, true) : activityItemView2.createView(false, false);
                        if (i > 0) {
                            convertView.setPadding(0, ScreenUtils.dp2px(context, 6), 0, 0);
                        }
                        holder.activitiesLayout.addView(convertView);
                    }
                    // Tapping the expanded list collapses it back to the single entry, reporting
                    // its own event id first.
                    holder.activitiesLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, 27163, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, 27163, new Class[]{View.class}, Void.TYPE);
                            } else {
                                if (eventListener != null) {
                                    ApiResultInfo info = new ApiResultInfo(null, 20013004,
                                            "", "click", "", System.currentTimeMillis(), "");
                                    eventListener.report(info);
                                }
                                holder.oneActivityLayout.setVisibility(View.VISIBLE);
                                holder.activitiesLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    holder.oneActivityLayout.setVisibility(View.GONE);
                    holder.activitiesLayout.setVisibility(View.GONE);
                }
            }
            // The tag is written after the block so the next bind of this holder can compare
            // against it.
            holder.activitiesLayout.setTag(poiId);

            // Only attached while longClickListener is set; returning false leaves the long press
            // unconsumed.
            if (longClickListener != null) {
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 27143, new Class[]{View.class}, Boolean.TYPE)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 27143, new Class[]{View.class}, Boolean.TYPE);
                        } else {
                            ActionParams orderParams = new ActionParams();
                            orderParams.poiId = poiInfo.id;
                            orderParams.poiName = poiInfo.name;
                            longClickListener.onLongClick(orderParams);
                        }
                        return false;
                    }
                });
            }
            // Matched products appear only outside non-delivery mode and when the shop has any;
            // both containers are emptied first since the holder may carry another shop's labels.
            if (!nonDeliveryMode && !ListUtils.isEmpty(poiInfo.productList)) {
                final List<ProductItem> productItems = poiInfo.productList;
                final int productCount = productItems.size();
                holder.oneMatchedGoodLayout.removeAllViews();
                holder.matchedGoodsLayout.removeAllViews();
                holder.matchedGoodsDividerLine.setVisibility(View.VISIBLE);
                final ProductItem firstProduct = productItems.get(0);
                // The first product always fills the collapsed slot as a label with no divider,
                // and its exposure is tracked at once with product index 0; the others are only
                // tracked when the user expands.
                final View halgeProductLabel = createLabelView(firstProduct, true, item.type);
                holder.oneMatchedGoodLayout.addView(halgeProductLabel);
                trackExposure(halgeProductLabel, poiInfo, firstProduct, 0, position);
                holder.oneMatchedGoodLayout.setOnClickListener(new ProductLabelClickListener(firstProduct, 0, poiInfo, position));
                // The expanded list is built only with more than one product; entries with null or
                // empty names get no label, so such a list can have fewer children than products.
                if (productCount > 1) {
                    for (int i = 0; i < productCount; i++) {
                        final ProductItem productItem = productItems.get(i);
                        if (productItem != null && !TextUtils.isEmpty(productItem.productName)) {
                            final View productLabel = createLabelView(productItem, i == productCount - 1 ? true : false, item.type);
                            productLabel.setOnClickListener(new ProductLabelClickListener(productItem, i, poiInfo, position));
                            holder.matchedGoodsLayout.addView(productLabel);
                        }
                    }
                }
                // Restores the expanded or collapsed state from expandedPoiIds, since the holder
                // may have shown another shop.
                if (expandedPoiIds.contains(poiInfo.id)) {
                    holder.oneMatchedGoodLayout.setVisibility(View.GONE);
                    holder.matchedGoodsLayout.setVisibility(View.VISIBLE);
                    holder.showAllMatchedGoodsText.setText("收起");
                    holder.showAllMatchedGoodsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.takeout_search_collapse_large, 0);
                } else {
                    holder.oneMatchedGoodLayout.setVisibility(View.VISIBLE);
                    holder.matchedGoodsLayout.setVisibility(View.GONE);
                    // The toggle counts the products beyond the first: four products give 3.
                    holder.showAllMatchedGoodsText.setText(resources.getString(R.string.takeout_search_show_matched_goods_txt, String.valueOf(productCount - 1)));
                    holder.showAllMatchedGoodsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.takeout_search_expand_large, 0);
                }
                // A shop with a single product has nothing to expand, so the toggle and its
                // divider are hidden.
                holder.showAllMatchedGoodsDivider.setVisibility(1 == productCount ? View.GONE : View.VISIBLE);
                holder.showAllMatchedGoodsLayout.setVisibility(1 == productCount ? View.GONE : View.VISIBLE);

                holder.showAllMatchedGoodsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, 27165, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, 27165, new Class[]{View.class}, Void.TYPE);
                        } else {
                            // The current visibility pair decides the direction: collapsed
                            // expands, expanded collapses, and any other pair does nothing.
                            int collapseState = holder.oneMatchedGoodLayout.getVisibility();
                            int appendState = holder.matchedGoodsLayout.getVisibility();
                            if (collapseState == View.VISIBLE && View.GONE == appendState) {
                                if (eventListener != null) {
                                    ApiResultInfo info = new ApiResultInfo(null, 20013001, "",
                                            "click", "", System.currentTimeMillis(), "");
                                    eventListener.report(info);
                                }
                                holder.oneMatchedGoodLayout.setVisibility(View.GONE);
                                holder.matchedGoodsLayout.setVisibility(View.VISIBLE);
                                holder.showAllMatchedGoodsText.setText("收起");
                                holder.showAllMatchedGoodsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.takeout_search_collapse_large, 0);
                                expandedPoiIds.add(poiInfo.id);
                                // On expanding, each child is tracked with the product at the same
                                // index; trackExposure skips products already reported.
                                for (int i = 0; i < holder.matchedGoodsLayout.getChildCount(); i++) {
                                    View child = holder.matchedGoodsLayout.getChildAt(i);
                                    if (i < productCount) {
                                        trackExposure(child, poiInfo, poiInfo.productList.get(i), i, position);
                                    }
                                }
                            } else if (View.GONE == collapseState && appendState == View.VISIBLE) {
                                if (eventListener != null) {
                                    ApiResultInfo info = new ApiResultInfo(null, 20013002, "",
                                            "click", "", System.currentTimeMillis(), "");
                                    eventListener.report(info);
                                }
                                holder.oneMatchedGoodLayout.setVisibility(View.VISIBLE);
                                holder.matchedGoodsLayout.setVisibility(View.GONE);
                                holder.showAllMatchedGoodsText.setText(resources.getString(R.string.takeout_search_show_matched_goods_txt, String.valueOf(productCount - 1)));
                                holder.showAllMatchedGoodsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.takeout_search_expand_large, 0);
                                expandedPoiIds.remove(poiInfo.id);
                            }
                        }
                    }
                });
            } else {
                holder.matchedGoodsDividerLine.setVisibility(View.GONE);
                holder.showAllMatchedGoodsLayout.setVisibility(View.GONE);
                holder.showAllMatchedGoodsDivider.setVisibility(View.GONE);
                holder.matchedGoodsLayout.setVisibility(View.GONE);
                holder.oneMatchedGoodLayout.setVisibility(View.GONE);
            }

            // The fourth line's bottom margin drops to 0 only when there are no activities and no
            // recommendation badge; otherwise it is 8dp.
            LinearLayout.LayoutParams lineLayoutParam = (LinearLayout.LayoutParams) holder.line4Layout.getLayoutParams();
            if (!showActivityLayout && poiInfo.recommendBadge == null) {
                lineLayoutParam.bottomMargin = 0;
            } else {
                lineLayoutParam.bottomMargin = ScreenUtils.dp2px(context, 8);
            }
            // Bottom padding of 15dp is added only when the product toggle is hidden, since the
            // visible toggle bar otherwise closes the row.
            if (holder.showAllMatchedGoodsLayout.getVisibility() == View.VISIBLE) {
                poiItemLayout.setPadding(0, 0, 0, 0);
            } else {
                poiItemLayout.setPadding(0, 0, 0, ScreenUtils.dp2px(context, 15));
            }
            //最后一项视图显示区域最大化
            boolean showLastItemSpace = (position == getItemCount() - 1) && !showBottomSpace && getItemCount() > 4;
            // Extra space under the very last row appears only in single mode with more than four
            // rows: with 10 rows, position 9 and showBottomSpace false it shows; with 4 rows it
            // never does.
            holder.bottomSpace.setVisibility(showLastItemSpace ? View.VISIBLE : View.GONE);
            holder.searchMask.setVisibility(nonDeliveryMode ? View.VISIBLE : View.GONE);
            // The row click is set on each bind, replacing the listener of whatever shop the view
            // showed before.
            itemView.findViewById(R.id.poi_list_poi_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 27164, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 27164, new Class[]{View.class}, Void.TYPE);
                    } else {
                        // Non-delivery rows ignore taps completely, with no navigation and no
                        // statistics.
                        if (nonDeliveryMode) {
                            return;
                        }
                        if (clickListener != null) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("search_keyword", keyword);
                                jsonObject.put("label_name", labelWord);
                                jsonObject.put("tgt_stids", targetStid);
                                jsonObject.put("src_page", srcPage);
                                jsonObject.put("layout_type", "poi");
                            } catch (JSONException e) {
                            }
                            // Accurate shops trace with the bare keyword as trace id, related and
                            // recommended ones with the JSON built just before, and an item of
                            // type 2 matching none of the three uses its own page name; a shop
                            // matching none of these sends no trace.
                            String action = "b_accurate_list";
                            if (poiInfo.isAccurate()) {
                                action = "b_accurate_list";
                                TraceTagStatistics.getInstance()
                                        .startTrace("p_global_search")
                                        .setGroup(EventAction.CLICK.getAction())
                                        .setPageName(action)
                                        .setCategory(String.valueOf(poiInfo.id))
                                        .setTraceId(keyword)
                                        .setUrl("p_poi")
                                        .setSource(String.valueOf(position));
                            } else if (poiInfo.isRelated()) {
                                action = "b_related_list";
                                TraceTagStatistics.getInstance()
                                        .startTrace("p_global_search")
                                        .setGroup(EventAction.CLICK.getAction())
                                        .setPageName(action)
                                        .setCategory(String.valueOf(poiInfo.id))
                                        .setTraceId(jsonObject.toString())
                                        .setUrl("p_poi")
                                        .setSource(String.valueOf(position));
                            } else if (poiInfo.isRecommend()) {
                                action = "b_recommend_list";
                                TraceTagStatistics.getInstance()
                                        .startTrace("p_global_search")
                                        .setGroup(EventAction.CLICK.getAction())
                                        .setPageName(action)
                                        .setCategory(String.valueOf(poiInfo.id))
                                        .setTraceId(jsonObject.toString())
                                        .setUrl("p_poi")
                                        .setSource(String.valueOf(position));
                            } else if (item.type == 2) {
                                TraceTagStatistics.getInstance()
                                        .startTrace("p_global_search")
                                        .setGroup(EventAction.CLICK.getAction())
                                        .setPageName("b_non_delivery_poi_num")
                                        .setTraceId(keyword);
                            }
                            ActionParams params = new ActionParams();
                            params.poiId = poiInfo.id;
                            params.poiName = poiInfo.name;
                            params.source = "from poi search";
                            params.position = position;
                            // Message type 2 marks a whole-row click carrying the PoiInfo id, name
                            // and row position.
                            ActionMessage poiItemClickMsg = new ActionMessage(params, 2);
                            clickListener.handle(poiItemClickMsg);
                        }
                        // spuId -1 marks a click on the shop rather than on a product. The log key
                        // tag is _poi_, the row position, an underscore and the poi id, for
                        // example _poi_3_42, and item type 1 selects the _empty variant in
                        // buildLogKey.
                        if (actionListener != null) {
                            ListClickInfo info = new ListClickInfo();
                            info.pageName = pageName;
                            info.position = position;
                            info.poiId = poiInfo.id;
                            info.spuId = -1;
                            info.fromQuery = recommendFrom;
                            info.toQuery = recommendTo;
                            ListClickEvent event = new ListClickEvent(info, 2);
                            actionListener.onAction(event);
                            LogEvent logEvent = new LogEvent(buildLogKey("_poi_" + info.position + "_" + info.poiId, 1 == item.type));
                            actionListener.onAction(logEvent);
                        }

                        // Two reports go out per click: a click event and a view event naming the
                        // result page as source.
                        if (eventListener != null) {
                            ApiResultInfo info = new ApiResultInfo(null, 20000093,
                                    "click_search_food_result_poi", "click",
                                    "", System.currentTimeMillis(), "");
                            eventListener.report(info);

                            ApiResultInfo info1 = new ApiResultInfo(null, 20000133,
                                    "view_order_food_page_source", "view",
                                    "1", System.currentTimeMillis(), "搜索结果");
                            eventListener.report(info1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Binds the product template. It follows bindPoiView for status, prices and the click handler,
     * but the collapsed state shows up to two full product labels using the holder's two reusable
     * views, the shop name is never highlighted, activities appear as colored bordered tags and
     * the top gap ignores divider rows.
     */
    private void bindSpuView(final PoiViewHolder holder, ListItem item, View itemView, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, item, itemView, new Integer(position)}, this, quickRedirect, false, 27151, new Class[]{PoiViewHolder.class, ListItem.class, View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, item, itemView, new Integer(position)}, this, quickRedirect, false, 27151, new Class[]{PoiViewHolder.class, ListItem.class, View.class, Integer.TYPE}, Void.TYPE);
        } else {
            final PoiInfo poiInfo = item.poi;
            if (poiInfo == null) {
                return;
            }
            NovaRelativeLayout poiItemLayout = (NovaRelativeLayout) itemView.findViewById(R.id.poi_list_poi_item);
            // Reports layout type spu with template type 1 on each bind.
            sendListExposure(poiItemLayout, item, position, "spu", 1);

            //设置顶部间距
            holder.topSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            // Unlike the poi template, the top gap is hidden only at position 0, then the header
            // rule can still hide it.
            if (1 == item.type && "推荐商家".equals(item.title)) {
                holder.headerContainer.setVisibility(View.VISIBLE);
                holder.headerText.setText(item.headerText);
                holder.topSpace.setVisibility(View.GONE);
            } else {
                holder.headerContainer.setVisibility(View.GONE);
            }
            // 商家图标展示
            if (!TextUtils.isEmpty(poiInfo.picUrl)) {
                String logoUrl = ImageUrlBuilder.build(context, poiInfo.picUrl,
                        holder.logoImage, ImageUrlBuilder.DEFAULT_STYLE);
                if (imageUrlProcessor != null) {
                    logoUrl = imageUrlProcessor.process(logoUrl);
                }
                // The logo is set from a parsed Uri on productLogoImage rather than through
                // ImageLoader3.
                Uri uri = Uri.parse(logoUrl);
                holder.productLogoImage.setImageURI(uri);
            } else {
                holder.productLogoImage.setImageURI(Uri.parse("res:// /" + R.drawable.takeout_meituan_poi_icon));
            }
            holder.nameText.setText(poiInfo.name);
            if (!TextUtils.isEmpty(poiInfo.poiTypeIcon)) {
                String iconUrl = ImageUrlBuilder.build(context, poiInfo.poiTypeIcon,
                        holder.labelTypeImage, ImageUrlBuilder.DEFAULT_STYLE);
                if (imageUrlProcessor != null) {
                    iconUrl = imageUrlProcessor.process(iconUrl);
                }
                holder.labelTypeImage.setVisibility(View.VISIBLE);
                ImageLoader3.load(context, iconUrl, holder.labelTypeImage, 0, 0);
            } else {
                holder.labelTypeImage.setVisibility(View.GONE);
            }
            boolean showAvgDeliveryTime = false;
            if (!TextUtils.isEmpty(poiInfo.deliveryTimeTip) && !nonDeliveryMode) {
                showAvgDeliveryTime = true;
            }
            // Same non-delivery status as the poi template, with the free-status color for both
            // texts.
            if (nonDeliveryMode) {
                holder.statusLayout.setVisibility(View.VISIBLE);
                holder.statusText.setText(R.string.takeout_non_delivery_tip);
                holder.statusContentText.setText(poiInfo.nonDeliveryTip);
                holder.statusText.setTextColor(getColor(R.color.takeout_poi_status_free_color));
                holder.statusContentText.setTextColor(getColor(R.color.takeout_poi_status_free_color));
                holder.statusText.setBackgroundResource(R.drawable.takeout_poi_status_free_tip_bg);
            } else {
                String showTip = poiInfo.statusDesc;
                switch (poiInfo.status) {
                    case 2:
                        if (TextUtils.isEmpty(showTip)) {
                            showTip = "忙碌中";
                        }
                        holder.statusLayout.setVisibility(View.VISIBLE);
                        holder.statusText.setText(showTip);
                        holder.statusText.setTextSize(10);
                        holder.statusText.setTextColor(getColor(R.color.takeout_poi_status_busy_color));
                        holder.statusText.setBackgroundResource(R.drawable.takeout_poi_status_busy_tip_bg);
                        holder.statusContentText.setVisibility(View.GONE);
                        break;
                    case 3:
                        if (TextUtils.isEmpty(showTip)) {
                            showTip = "休息中";
                        }
                        holder.statusLayout.setVisibility(View.VISIBLE);
                        holder.statusText.setText(showTip);
                        holder.statusText.setTextSize(10);
                        holder.statusText.setTextColor(getColor(R.color.takeout_poi_status_free_color));
                        holder.statusText.setBackgroundResource(R.drawable.takeout_poi_status_free_tip_bg);
                        holder.statusContentText.setVisibility(View.GONE);
                        break;
                    default:
                        if (poiInfo.shippingTimeInfo != null && !TextUtils.isEmpty(poiInfo.shippingTimeInfo.statusContent) && !TextUtils.isEmpty(poiInfo.shippingTimeInfo.descContent)) {
                            holder.statusLayout.setVisibility(View.VISIBLE);
                            holder.statusContentText.setVisibility(View.VISIBLE);
                            holder.statusText.setText(poiInfo.shippingTimeInfo.statusContent);
                            holder.statusText.setTextSize(10);
                            holder.statusContentText.setText(poiInfo.shippingTimeInfo.descContent);
                            // The content text here uses size 12, against 11 in the poi template.
                            holder.statusContentText.setTextSize(12);
                            if (poiInfo.shippingTimeInfo.reservationStatus == 0) {
                                holder.statusContentText.setTextColor(getColor(R.color.takeout_poi_status_pre_order_color));
                                holder.statusText.setTextColor(getColor(R.color.takeout_poi_status_pre_order_status_color));
                                holder.statusText.setBackgroundResource(R.drawable.takeout_poi_status_pre_order_tip_bg);
                            } else if (1 == poiInfo.shippingTimeInfo.reservationStatus) {
                                holder.statusContentText.setTextColor(getColor(R.color.takeout_poi_status_pre_order_only_color));
                                holder.statusText.setTextColor(getColor(R.color.takeout_poi_status_pre_order_only_status_color));
                                holder.statusText.setBackgroundResource(R.drawable.takeout_poi_status_pre_order_only_tip_bg);
                            }
                        } else {
                            holder.statusLayout.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            // The product template shows monthly sales in its own default text view; there is no
            // rating bar.
            holder.monthSalesDefaultText.setText(poiInfo.monthSalesTip);

            holder.avgDeliveryTimeText.setVisibility(showAvgDeliveryTime ? View.VISIBLE : View.GONE);
            holder.avgDeliveryTimeText.setText(poiInfo.deliveryTimeTip);
            // productLine separates distance from delivery time, so it starts hidden on each bind
            // and shows only when both are shown.
            holder.productLine.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(poiInfo.distance) && !nonDeliveryMode) {
                holder.distanceText.setVisibility(View.VISIBLE);
                holder.distanceText.setText(poiInfo.distance);
                if (showAvgDeliveryTime) {
                    holder.productLine.setVisibility(View.VISIBLE);
                }
            } else {
                // A missing distance is made INVISIBLE rather than GONE, keeping its space in the
                // line.
                holder.distanceText.setVisibility(View.INVISIBLE);
            }
            // Min price and delivery time give way to the status row, the same rule the poi
            // template uses for rating and sales.
            holder.minPriceDeliveryTimeLayout.setVisibility(holder.statusLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if (poiInfo.isMeituanDelivery()) {
                holder.deliveryImage.setVisibility(View.VISIBLE);
                holder.deliveryStatusImage.setVisibility(View.VISIBLE);
            } else {
                holder.deliveryImage.setVisibility(View.GONE);
                holder.deliveryStatusImage.setVisibility(View.GONE);
            }
            if (showSku || hasSku) {
                holder.minPriceText.setVisibility(View.VISIBLE);
                holder.shippingFeeText.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(poiInfo.minPriceTip)) {
                    holder.minPriceText.setText(poiInfo.minPriceTip);
                } else {
                    holder.minPriceText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(poiInfo.shippingFeeTip)) {
                    holder.shippingFeeText.setText(poiInfo.shippingFeeTip);
                } else {
                    holder.shippingFeeText.setVisibility(View.GONE);
                }
            } else {
                holder.leftLine.setVisibility(View.GONE);
                holder.shippingFeeText.setVisibility(View.GONE);
                holder.minPriceText.setVisibility(View.GONE);
            }
            // As in the poi template, the tag on activityTagsLayout holds the poi id last built
            // here, and an unchanged id keeps the existing tags.
            String cacheActivityPoiId = (String) holder.activityTagsLayout.getTag();
            String poiId = String.valueOf(poiInfo.id);
            List<ActivityInfo> activities = poiInfo.getDisplayActivities();
            if (!poiId.equals(cacheActivityPoiId)) {
                holder.activityTagsLayout.removeAllViews();
                if (!ListUtils.isEmpty(activities)) {
                    for (int i = 0; i < activities.size(); i++) {
                        final ActivityInfo activityInfo = activities.get(i);
                        // Only activities with an icon URL produce a tag.
                        if (activityInfo != null && !TextUtils.isEmpty(activityInfo.iconUrl)) {
                            View activityItem = inflater.inflate(R.layout.takeout_adapter_search_global_product_activity_item, null);
                            int sourceColor = 0;
                            // The border color comes from the activity type; a type outside the
                            // listed ones keeps sourceColor 0 and adds no tag.
                            switch (activityInfo.type) {
                                case 1:
                                    sourceColor = R.color.takeout_global_search_product_activity_bg_1;
                                    break;
                                case 2:
                                    sourceColor = R.color.takeout_global_search_product_activity_bg_2;
                                    break;
                                case 5:
                                    sourceColor = R.color.takeout_global_search_product_activity_bg_5;
                                    break;
                                case 11:
                                    sourceColor = R.color.takeout_global_search_product_activity_bg_11;
                                    break;
                                case 17:
                                    sourceColor = R.color.takeout_global_search_product_activity_bg_17;
                                    break;
                                case 20:
                                    sourceColor = R.color.takeout_global_search_product_activity_bg_20;
                                    break;
                                case 22:
                                    sourceColor = R.color.takeout_global_search_product_activity_bg_22;
                                    break;
                                case 100:
                                    sourceColor = R.color.takeout_global_search_product_activity_bg_100;
                                    break;
                                case 103:
                                    sourceColor = R.color.takeout_global_search_product_activity_bg_103;
                                    break;
                            }
                            if (sourceColor != 0) {
                                GradientDrawable backDrawable = new GradientDrawable();
                                // A 1px border in the type's color around a white fill.
                                backDrawable.setStroke(1, getColor(sourceColor));
                                backDrawable.setColor(Color.WHITE);
                                activityItem.setBackgroundDrawable(backDrawable);
                                holder.activityTagsLayout.addView(activityItem);

                                ImageView poiActifityIcon = (ImageView) activityItem.findViewById(R.id.poi_list_product_activity_icon);
                                TextView poiActivityDesc = (TextView) activityItem.findViewById(R.id.poi_list_product_activity_desc);
                                if (!TextUtils.isEmpty(activityInfo.iconUrl)) {
                                    String iconUrl = ImageUrlBuilder.build(context, activityInfo.iconUrl,
                                            poiActifityIcon, ImageUrlBuilder.DEFAULT_STYLE);
                                    if (imageUrlProcessor != null) {
                                        iconUrl = imageUrlProcessor.process(iconUrl);
                                    }
                                    ImageLoader3.load(context, iconUrl, poiActifityIcon, -1, -1);

                                }
                                if (!TextUtils.isEmpty(activityInfo.info)) {
                                    poiActivityDesc.setText(activityInfo.info);
                                }
                            }
                            // The tag row becomes visible as soon as one activity has an icon URL;
                            // it is hidden only for an empty or null list.
                            holder.activityTagsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    holder.activityTagsLayout.setVisibility(View.GONE);
                }
            }
            holder.activityTagsLayout.setTag(poiId);

            if (longClickListener != null) {
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 27177, new Class[]{View.class}, Boolean.TYPE)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 27177, new Class[]{View.class}, Boolean.TYPE);
                        } else {
                            ActionParams orderParams = new ActionParams();
                            orderParams.poiId = poiInfo.id;
                            orderParams.poiName = poiInfo.name;
                            longClickListener.onLongClick(orderParams);
                        }
                        return false;
                    }
                });
            }

            // Products appear only outside non-delivery mode and when the shop has any.
            if (!nonDeliveryMode && !ListUtils.isEmpty(poiInfo.productList)) {
                final List<ProductItem> productItems = poiInfo.productList;
                final int productCount = productItems.size();
                holder.oneMatchedGoodLayout.removeAllViews();
                holder.matchedGoodsLayout.removeAllViews();
                // Because both containers were just emptied, the child-count checks that follow
                // succeed on each bind and the labels are rebuilt.
                if (expandedPoiIds.contains(poiInfo.id)) {
                    holder.oneMatchedGoodLayout.setVisibility(View.GONE);
                    holder.matchedGoodsLayout.setVisibility(View.VISIBLE);
                    holder.showAllMatchedGoodsText.setText("收起");
                    holder.showAllMatchedGoodsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.takeout_search_collapse_large, 0);
                    if (holder.matchedGoodsLayout.getChildCount() <= 0) {
                        // Expanded state builds a fresh label for every named product, each with
                        // its own click listener carrying the product's index.
                        for (int i = 0; i < productCount; i++) {
                            final ProductItem productItem = productItems.get(i);
                            if (productItem != null && !TextUtils.isEmpty(productItem.productName)) {
                                //商品label列表展示
                                final View productLabel = inflater.inflate(R.layout.takeout_search_poi_product_label, null);
                                fillProductLabel(productLabel, productItem, item.type);
                                productLabel.setOnClickListener(new ProductLabelClickListener(productItem, i, poiInfo, position));
                                holder.matchedGoodsLayout.addView(productLabel);
                            }
                        }
                    }
                } else {
                    holder.oneMatchedGoodLayout.setVisibility(View.VISIBLE);
                    holder.matchedGoodsLayout.setVisibility(View.GONE);
                    // The toggle counts products beyond the two shown: five products give 3.
                    holder.showAllMatchedGoodsText.setText(resources.getString(R.string.takeout_search_show_matched_goods_txt, String.valueOf(productCount - 2)));
                    holder.showAllMatchedGoodsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.takeout_search_expand_large, 0);
                    if (holder.oneMatchedGoodLayout.getChildCount() <= 0) {
                        for (int i = 0; i < productCount; i++) {
                            final ProductItem productItem = productItems.get(i);
                            if (productItem != null && !TextUtils.isEmpty(productItem.productName)) {
                                // Only the first two product indexes can fill the collapsed area,
                                // each into the holder view of the same index; the loop stops once
                                // index 2 is reached with a named product, and an unnamed product
                                // at index 0 or 1 leaves that slot out. Reusing the two views
                                // works because removeAllViews detached them, since a view cannot
                                // be added while it still has a parent.
                                if (i < 2) {
                                    //把前2个Products数据填充部分
                                    final View halgeProductLabel = fillProductLabel(holder.productLabelViews[i], productItem, item.type);
                                    halgeProductLabel.setOnClickListener(new ProductLabelClickListener(productItem, i, poiInfo, position));
                                    holder.oneMatchedGoodLayout.addView(halgeProductLabel);
                                    trackExposure(halgeProductLabel, poiInfo, productItem, i, position);
                                }
                                if (i == 2) {
                                    break;
                                }
                            }
                        }
                    }
                }
                // With two or fewer products everything is already visible, so the toggle and its
                // divider are hidden.
                holder.showAllMatchedGoodsDivider.setVisibility(productCount <= 2 ? View.GONE : View.VISIBLE);
                holder.showAllMatchedGoodsLayout.setVisibility(productCount <= 2 ? View.GONE : View.VISIBLE);

                holder.showAllMatchedGoodsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, 27181, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, 27181, new Class[]{View.class}, Void.TYPE);
                        } else {
                            int mergerState = holder.oneMatchedGoodLayout.getVisibility();
                            int appendState = holder.matchedGoodsLayout.getVisibility();
                            if (mergerState == View.VISIBLE && View.GONE == appendState) {
                                if (eventListener != null) {
                                    ApiResultInfo info = new ApiResultInfo(null, 20013001, "",
                                            "click", "", System.currentTimeMillis(), "");
                                    eventListener.report(info);
                                }
                                // The full list is built lazily here when the row was bound
                                // collapsed and its expanded container is still empty.
                                if (holder.matchedGoodsLayout.getChildCount() <= 0) {
                                    for (int i = 0; i < productCount; i++) {
                                        final ProductItem productItem = productItems.get(i);
                                        if (productItem != null && !TextUtils.isEmpty(productItem.productName)) {
                                            final View productLabel = inflater.inflate(R.layout.takeout_search_poi_product_label, null);
                                            fillProductLabel(productLabel, productItem, item.type);
                                            productLabel.setOnClickListener(new ProductLabelClickListener(productItem, i, poiInfo, position));
                                            holder.matchedGoodsLayout.addView(productLabel);
                                        }
                                    }
                                }
                                holder.oneMatchedGoodLayout.setVisibility(View.GONE);
                                holder.matchedGoodsLayout.setVisibility(View.VISIBLE);
                                holder.showAllMatchedGoodsText.setText("收起");
                                holder.showAllMatchedGoodsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.takeout_search_collapse_large, 0);
                                expandedPoiIds.add(poiInfo.id);
                                for (int i = 0; i < holder.matchedGoodsLayout.getChildCount(); i++) {
                                    View child = holder.matchedGoodsLayout.getChildAt(i);
                                    if (i < productCount) {
                                        trackExposure(child, poiInfo, poiInfo.productList.get(i), i, position);
                                    }
                                }
                            } else if (View.GONE == mergerState && appendState == View.VISIBLE) {
                                if (eventListener != null) {
                                    ApiResultInfo info = new ApiResultInfo(null, 20013002, "",
                                            "click", "", System.currentTimeMillis(), "");
                                    eventListener.report(info);
                                }
                                // The collapsed pair is rebuilt only if the row was bound
                                // expanded, which left this container empty; its exposures are
                                // tracked again but trackExposure drops repeats.
                                if (holder.oneMatchedGoodLayout.getChildCount() <= 0) {
                                    for (int i = 0; i < productCount; i++) {
                                        final ProductItem productItem = productItems.get(i);
                                        if (productItem != null && !TextUtils.isEmpty(productItem.productName)) {
                                            //商品label列表展示
                                            if (i < 2) {
                                                //把前2个Products数据填充部分
                                                final View halgeProductLabel = fillProductLabel(holder.productLabelViews[i], productItem, item.type);
                                                halgeProductLabel.setOnClickListener(new ProductLabelClickListener(productItem, i, poiInfo, position));
                                                holder.oneMatchedGoodLayout.addView(halgeProductLabel);
                                                trackExposure(halgeProductLabel, poiInfo, productItem, i, position);
                                            }
                                            if (i == 2) {
                                                break;
                                            }
                                        }
                                    }
                                }
                                holder.oneMatchedGoodLayout.setVisibility(View.VISIBLE);
                                holder.matchedGoodsLayout.setVisibility(View.GONE);
                                holder.showAllMatchedGoodsText.setText(resources.getString(R.string.takeout_search_show_matched_goods_txt, String.valueOf(productCount - 2)));
                                holder.showAllMatchedGoodsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.takeout_search_expand_large, 0);
                                expandedPoiIds.remove(poiInfo.id);
                            }
                        }
                    }
                });
            } else {
                holder.showAllMatchedGoodsLayout.setVisibility(View.GONE);
                holder.showAllMatchedGoodsDivider.setVisibility(View.GONE);
                holder.matchedGoodsLayout.setVisibility(View.GONE);
                holder.oneMatchedGoodLayout.setVisibility(View.GONE);
            }
            // The mask covers the row in non-delivery mode, matching the early return in the click
            // handler.
            holder.searchMask.setVisibility(nonDeliveryMode ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.poi_list_poi_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 27166, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 27166, new Class[]{View.class}, Void.TYPE);
                    } else {
                        if (nonDeliveryMode) {
                            return;
                        }
                        if (clickListener != null) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("search_keyword", keyword);
                                jsonObject.put("label_name", labelWord);
                                jsonObject.put("tgt_stids", targetStid);
                                jsonObject.put("src_page", srcPage);
                                jsonObject.put("layout_type", "spu");
                            } catch (JSONException e) {
                            }
                            // Used only as the trace id for item type 2 rows.
                            String search = buildSearchJson(null, null, keyword, null);
                            // Unlike the poi template, these traces set no url, and accurate shops
                            // use the JSON rather than the bare keyword as trace id.
                            String action = "b_accurate_list";
                            if (poiInfo.isAccurate()) {
                                action = "b_accurate_list";
                                TraceTagStatistics.getInstance()
                                        .startTrace("p_global_search")
                                        .setGroup(EventAction.CLICK.getAction())
                                        .setPageName(action)
                                        .setCategory(String.valueOf(poiInfo.id))
                                        .setTraceId(jsonObject.toString())
                                        .setSource(String.valueOf(position));
                            } else if (poiInfo.isRelated()) {
                                action = "b_related_list";
                                TraceTagStatistics.getInstance()
                                        .startTrace("p_global_search")
                                        .setGroup(EventAction.CLICK.getAction())
                                        .setPageName(action)
                                        .setCategory(String.valueOf(poiInfo.id))
                                        .setTraceId(jsonObject.toString())
                                        .setSource(String.valueOf(position));
                            } else if (poiInfo.isRecommend()) {
                                action = "b_recommend_list";
                                TraceTagStatistics.getInstance()
                                        .startTrace("p_global_search")
                                        .setGroup(EventAction.CLICK.getAction())
                                        .setPageName(action)
                                        .setCategory(String.valueOf(poiInfo.id))
                                        .setTraceId(jsonObject.toString())
                                        .setSource(String.valueOf(position));
                            } else if (item.type == 2) {
                                TraceTagStatistics.getInstance()
                                        .startTrace("p_global_search")
                                        .setGroup(EventAction.CLICK.getAction())
                                        .setPageName("b_non_delivery_poi_num")
                                        .setTraceId(search);
                            }
                            ActionParams params = new ActionParams();
                            params.poiId = poiInfo.id;
                            params.poiName = poiInfo.name;
                            params.source = "from poi search";
                            params.position = position;
                            ActionMessage poiItemClickMsg = new ActionMessage(params, 2);
                            clickListener.handle(poiItemClickMsg);
                        }
                        if (actionListener != null) {
                            ListClickInfo info = new ListClickInfo();
                            info.pageName = pageName;
                            info.position = position;
                            info.poiId = poiInfo.id;
                            info.spuId = -1;
                            info.fromQuery = recommendFrom;
                            info.toQuery = recommendTo;
                            ListClickEvent event = new ListClickEvent(info, 2);
                            actionListener.onAction(event);
                            LogEvent logEvent = new LogEvent(buildLogKey("_poi_" + info.position + "_" + info.poiId, 1 == item.type));
                            actionListener.onAction(logEvent);
                        }

                        if (eventListener != null) {
                            ApiResultInfo info = new ApiResultInfo(null, 20000093,
                                    "click_search_food_result_poi", "click",
                                    "", System.currentTimeMillis(), "");
                            eventListener.report(info);

                            ApiResultInfo info1 = new ApiResultInfo(null, 20000133,
                                    "view_order_food_page_source", "view",
                                    "1", System.currentTimeMillis(), "搜索结果");
                            eventListener.report(info1);
                        }
                    }
                }
            });
        }
    }

    /**
     * 判断当前条目的前一条目是否为间隔分割线
     */
    private boolean isPrevItemDivider(int position) {
        // True when the entry before position has item type 7 or 8. Position 0, a negative
        // position and an empty list give false; position 3 checks the entry at index 2.
        if (PatchProxy.isSupport(new Object[]{position}, this, quickRedirect, false, 27162, new Class[]{int.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{position}, this, quickRedirect, false, 27162, new Class[]{int.class}, boolean.class);
        } else {
            if (position < 1 || dataList.size() <= 0) {
                return false;
            }
            return ((ListItem) dataList.get(position - 1)).type == 7
                    || (((ListItem) dataList.get(position - 1)).type == 8);
        }
    }

    /**
     * Writes one product view event with the search context, the shop and product ids and, when
     * present, the product's promotion text as activity_type.
     */
    private void sendExposureEvent(final PoiInfo poiInfo, final ProductItem productItem, final int productNum, final int pos) {
        if (PatchProxy.isSupport(new Object[]{poiInfo, productItem, new Integer(productNum), new Integer(pos)}, this, quickRedirect, false, 27158, new Class[]{PoiInfo.class, ProductItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{poiInfo, productItem, new Integer(productNum), new Integer(pos)}, this, quickRedirect, false, 27158, new Class[]{PoiInfo.class, ProductItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // The bid key defaults to the accurate one; related takes precedence over accurate,
            // and recommended applies only when neither matched.
            String key = "b_GTOR0";
            if (poiInfo.isRelated()) {
                key = "b_HN5XY";
            } else if (poiInfo.isAccurate()) {
                key = "b_GTOR0";
            } else if (poiInfo.isRecommend()) {
                key = "b_ZCYtX";
            }
            Map<String, Object> values = new HashMap<>();
            values.put("qw_type_id", qwTypeId);
            values.put("stid", targetStid);
            values.put("keyword", keyword);
            values.put("label_word", labelWord);
            if (poiInfo.isRecommend()) {
                values.put("template_type", "0");
            } else {
                // templateProvider must be set for non-recommended shops; list type 2 gives
                // template_type 1.
                values.put("template_type", templateProvider.getListType() == 2 ? "1" : "0");
            }
            values.put("recommend_type", productItem.foodRecommendInfo == null ? "" : productItem.foodRecommendInfo.recommendType);
            values.put("poi_id", String.valueOf(poiInfo.id));
            values.put("spu_id", String.valueOf(productItem.productSpuId));
            // poi_index holds the product index and eventInfo.index the row position, the reverse
            // of the product click event.
            values.put("poi_index", String.valueOf(productNum));
            if (productItem != null && !TextUtils.isEmpty(productItem.promotionInfo)) {
                values.put("activity_type", productItem.promotionInfo);
            }
            values.put("search_log_id", searchLogId);
            values.put("is_filter_result", filterResult ? 1 : 0);
            EventInfo eventInfo = new EventInfo();
            eventInfo.val_lab = values;
            eventInfo.val_bid = key;
            eventInfo.index = pos + "";
            eventInfo.nm = EventName.MGE;
            eventInfo.event_type = "view";
            Statistics.getChannel().writeEvent(eventInfo);
        }
    }

    /**
     * 普通排序结果上的poi曝光和统计点击上报在这里
     */
    private void sendListExposure(NovaRelativeLayout layout, ListItem listItem, final int pos, String type, int templateType) {
        // Reports one shop row. It writes the current search context onto the ListItem, builds one
        // value map shared by the click and view event infos, passes the ListItem, position and
        // ServerClock.now() to ExposeManager.recordEvent under p_global_search, a hyphen and the
        // view key, and for accurate, related and recommended shops hands click and view ids plus
        // event infos to layout.a and registers the layout with ActivityStackTracker.
        if (PatchProxy.isSupport(new Object[]{layout, listItem, new Integer(pos), type, new Integer(templateType)}, this, quickRedirect, false, 27159, new Class[]{NovaRelativeLayout.class, ListItem.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{layout, listItem, new Integer(pos), type, new Integer(templateType)}, this, quickRedirect, false, 27159, new Class[]{NovaRelativeLayout.class, ListItem.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE);
        } else {
            // These ListItem fields are set before recordEvent so the recorded item carries the
            // search context current at bind time.
            listItem.labelWord = labelWord;
            listItem.keyword = keyword;
            listItem.layoutType = type;
            listItem.stid = targetStid;
            listItem.srcPage = srcPage;
            final PoiInfo poiInfo = listItem.poi;
            Map<String, Object> values = new HashMap<>();
            values.put("qw_type_id", qwTypeId);
            values.put("stid", targetStid);
            values.put("keyword", keyword);
            values.put("label_word", labelWord);
            values.put("template_type", String.valueOf(templateType));
            values.put("recommend_type", poiInfo.recommendInfo == null ? "" : poiInfo.recommendInfo.recommendType);
            // poi_id goes in as the raw id, while the product events use String.valueOf.
            values.put("poi_id", poiInfo.id);

            if (poiInfo != null && !ListUtils.isEmpty(poiInfo.discounts)) {
                // Discount types are joined with commas, skipping null entries; the trailing comma
                // is cut next. Types 1 and 5 give 1,5.
                StringBuffer sb = new StringBuffer("");
                for (ActivityInfo activityInfo : poiInfo.discounts) {
                    if (activityInfo != null) {
                        sb.append(activityInfo.type + ",");
                    }
                }
                String result = sb.toString();
                // Cuts at the last comma; with no non-null discounts the string is empty and
                // poi_act_id is left out.
                if (!TextUtils.isEmpty(result) && sb.lastIndexOf(",") >= 0) {
                    values.put("poi_act_id", result.substring(0, sb.lastIndexOf(",")));
                }
            }
            // is_have_sku is 1 when the shop carries at least one matched product, else 0.
            if (poiInfo != null && !ListUtils.isEmpty(poiInfo.productList)) {
                //有SKU
                values.put("is_have_sku", 1);
            } else {
                //无SKU
                values.put("is_have_sku", 0);
            }
            values.put("search_log_id", searchLogId);
            values.put("is_filter_result", filterResult ? 1 : 0);

            String viewKey = "";
            if (poiInfo.isAccurate()) {
                viewKey = "b_accurate_list";
                // The accurate, related and recommended branches differ only in the view key and
                // the two bid strings passed to layout.a.
                ExposeManager.getInstance().recordEvent("p_global_search" + "-" + viewKey, listItem, pos, ServerClock.now());
                layout.a("b_KOXis", ActionType.CLICK);
                EventInfo clickEventInfo = new EventInfo();
                clickEventInfo.index = pos + "";
                clickEventInfo.val_lab = values;
                layout.a(clickEventInfo, ActionType.CLICK);
                layout.a("b_IPU0P", ActionType.VIEW);
                EventInfo viewEventInfo = new EventInfo();
                viewEventInfo.val_lab = values;
                viewEventInfo.index = pos + "";
                layout.a(viewEventInfo, ActionType.VIEW);
                ActivityStackTracker.getInstance().register("poiSearch_poiList", layout, pos);
            } else if (poiInfo.isRelated()) {
                viewKey = "b_related_list";
                ExposeManager.getInstance().recordEvent("p_global_search" + "-" + viewKey, listItem, pos, ServerClock.now());
                layout.a("b_U41Mv", ActionType.CLICK);
                EventInfo clickEventInfo = new EventInfo();
                clickEventInfo.index = pos + "";
                clickEventInfo.val_lab = values;
                layout.a(clickEventInfo, ActionType.CLICK);
                layout.a("b_ddZz3", ActionType.VIEW);
                EventInfo viewEventInfo = new EventInfo();
                viewEventInfo.index = pos + "";
                viewEventInfo.val_lab = values;
                layout.a(viewEventInfo, ActionType.VIEW);
                ActivityStackTracker.getInstance().register("poiSearch_poiList", layout, pos);
            } else if (poiInfo.isRecommend()) {
                viewKey = "b_recommend_list";
                ExposeManager.getInstance().recordEvent("p_global_search" + "-" + viewKey, listItem, pos, ServerClock.now());
                layout.a("b_DpKEu", ActionType.CLICK);
                EventInfo clickEventInfo = new EventInfo();
                clickEventInfo.index = pos + "";
                clickEventInfo.val_lab = values;
                layout.a(clickEventInfo, ActionType.CLICK);
                layout.a("b_bzIsD", ActionType.VIEW);
                EventInfo viewEventInfo = new EventInfo();
                viewEventInfo.index = pos + "";
                viewEventInfo.val_lab = values;
                layout.a(viewEventInfo, ActionType.VIEW);
                ActivityStackTracker.getInstance().register("poiSearch_poiList", layout, pos);
            } else if (listItem.type == 2) {
                viewKey = "b_non_delivery_poi_num";
                ExposeManager.getInstance().recordEvent("p_global_search" + "-" + viewKey, listItem, pos, ServerClock.now());
            }
        }
    }

    /**
     * Returns the count as text, or 9999+ above maxCount: 9999 gives 9999, 10000 gives 9999+.
     * Negative counts print as they are.
     */
    private String formatSalesCount(int salesCount) {
        if (PatchProxy.isSupport(new Object[]{salesCount}, this, quickRedirect, false, 27160, new Class[]{int.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{salesCount}, this, quickRedirect, false, 27160, new Class[]{int.class}, String.class);
        } else {
            return salesCount > maxCount ? "9999+" : String.valueOf(salesCount);
        }
    }

    /**
     * Resolves a color resource id through the adapter's Resources.
     */
    private int getColor(int colorId) {
        if (PatchProxy.isSupport(new Object[]{colorId}, this, quickRedirect, false, 27153, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{colorId}, this, quickRedirect, false, 27153, new Class[]{Integer.TYPE}, Integer.TYPE);
        } else {
            return resources.getColor(colorId);
        }
    }

    /**
     * Holder shared by both templates. getPoiView and getSpuView each look up their own set of
     * views, so fields the current template never looks up remain null for that holder.
     */
    public static class PoiViewHolder {
        public View topSpace;
        public ImageView logoImage;
        public ImageView productLogoImage;
        public TextView nameText;
        public AutoWrapHorizontalLayout activityTagsLayout;
        public ImageView labelTypeImage;
        public ImageView promotionImage;
        public TextView distanceText;
        public View statusLayout;
        public TextView statusText;
        public TextView statusContentText;
        public ImageView deliveryImage;
        public ImageView deliveryStatusImage;
        public View ratingMonthSaleLayout;

        /**
         * Private, yet set and read by the outer class, which Java allows for nested classes.
         */
        private View headerContainer;
        public View minPriceDeliveryTimeLayout;
        public RatingBar ratingBar;
        public TextView monthSalesText;
        public TextView monthSalesDefaultText;
        public TextView minPriceText;
        public TextView shippingFeeText;

        public RelativeLayout line4Layout;
        public TextView avgDeliveryTimeText;
        public View productLine;
        public TextView avgDeliveryTimeLine2Text;


        public FrameLayout oneActivityLayout;
        public LinearLayout activitiesLayout;

        public View leftLine;

        public View matchedGoodsDividerLine;
        public NovaLinearLayout oneMatchedGoodLayout;
        public LinearLayout matchedGoodsLayout;

        public View showAllMatchedGoodsDivider;
        public View showAllMatchedGoodsLayout;
        public TextView showAllMatchedGoodsText;

        public View bottomSpace;
        public View searchMask;
        public LinearLayout personalInfoLayout;
        public ImageView personalIcon;
        public TextView personalInfoText;

        public LinearLayout recommendLayout;
        public ImageView recommendIcon;
        public TextView recommendInfoText;
        public TextView headerText;

        /**
         * Two product labels inflated once by getSpuView and refilled by fillProductLabel on each
         * bind; they stay null in poi-template holders.
         */
        public View[] productLabelViews = new View[2];
    }

    /**
     * Reuses convertView when given and reads its holder from the tag, so convertView must be a
     * view earlier returned by getPoiView; a product-template view would carry a holder without
     * the poi-only fields.
     */
    public View getPoiView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, quickRedirect, false, 27148, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, quickRedirect, false, 27148, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        } else {
            PoiViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.takeout_adapter_search_global_poi_module, null);
                holder = new PoiViewHolder();
                holder.headerContainer = convertView.findViewById(R.id.global_list_header_container);
                holder.headerText = (TextView) convertView.findViewById(R.id.global_list_header_txt_tv);
                holder.topSpace = convertView.findViewById(R.id.poi_list_poi_top_space);
                holder.logoImage = (ImageView) convertView.findViewById(R.id.poi_list_poi_logo_img);
                holder.nameText = (TextView) convertView.findViewById(R.id.poi_list_poi_name);
                holder.labelTypeImage = (ImageView) convertView.findViewById(R.id.poi_list_poi_label_type_img);
                holder.promotionImage = (ImageView) convertView.findViewById(R.id.img_poi_promotion);
                holder.distanceText = (TextView) convertView.findViewById(R.id.poi_list_poi_distance);
                holder.statusLayout = convertView.findViewById(R.id.poi_list_poi_status_layout);
                holder.statusText = (TextView) convertView.findViewById(R.id.poi_list_poi_status_tv);
                holder.statusContentText = (TextView) convertView.findViewById(R.id.poi_list_poi_status_content_tv);
                holder.deliveryImage = (ImageView) convertView.findViewById(R.id.poi_list_poi_meituan_delivery_img);
                holder.ratingMonthSaleLayout = convertView.findViewById(R.id.poi_list_poi_rating_month_sale_layout);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.poi_list_poi_rating_bar);
                holder.monthSalesText = (TextView) convertView.findViewById(R.id.poi_list_poi_month_saled_tv);
                holder.minPriceText = (TextView) convertView.findViewById(R.id.poi_list_poi_qisongjia_number);
                holder.shippingFeeText = (TextView) convertView.findViewById(R.id.poi_list_poi_peisongfei_number);
                holder.leftLine = convertView.findViewById(R.id.poi_list_poi_left_line);
                holder.avgDeliveryTimeText = (TextView) convertView.findViewById(R.id.poi_list_poi_ave_delivery_time_tv);
                holder.avgDeliveryTimeLine2Text = (TextView) convertView.findViewById(R.id.poi_list_poi_ave_delivery_time_tv_line2);

                holder.oneActivityLayout = (FrameLayout) convertView.findViewById(R.id.poi_list_poi_layout_one_activity);
                holder.activitiesLayout = (LinearLayout) convertView.findViewById(R.id.poi_list_poi_layout_activities);
                holder.line4Layout = (RelativeLayout) convertView.findViewById(R.id.rl_poi_list_line4);
                holder.oneMatchedGoodLayout = (NovaLinearLayout) convertView.findViewById(R.id.poi_list_poi_layout_one_matched_good);
                holder.matchedGoodsLayout = (LinearLayout) convertView.findViewById(R.id.poi_list_poi_layout_matched_goods);
                holder.matchedGoodsDividerLine = convertView.findViewById(R.id.poi_list_matched_goods_divider_line);

                holder.showAllMatchedGoodsDivider = convertView.findViewById(R.id.poi_list_poi_show_all_matched_goods_divider);
                holder.showAllMatchedGoodsLayout = convertView.findViewById(R.id.poi_list_poi_show_all_matched_goods_layout);
                holder.showAllMatchedGoodsText = (TextView) convertView.findViewById(R.id.poi_list_poi_show_all_matched_goods_tv);
                holder.bottomSpace = convertView.findViewById(R.id.poi_list_poi_bottom_space);
                holder.searchMask = convertView.findViewById(R.id.poi_list_poi_search_mask);
                holder.personalInfoLayout = (LinearLayout) convertView.findViewById(R.id.layout_personal_info);
                holder.personalIcon = (ImageView) convertView.findViewById(R.id.img_personal_icon);
                holder.personalInfoText = (TextView) convertView.findViewById(R.id.txt_personal_info);

                holder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.layout_poi_recommend);
                holder.recommendIcon = (ImageView) convertView.findViewById(R.id.img_recommend_icon);
                holder.recommendInfoText = (TextView) convertView.findViewById(R.id.txt_recommend_info);
                // The holder is stored in the tag so later calls with this view can skip the
                // lookups.
                convertView.setTag(holder);

            } else {
                holder = (PoiViewHolder) convertView.getTag();
            }
            // position must be within dataList; the entry is cast to ListItem.
            bindPoiView(holder, (ListItem) dataList.get(position), convertView, position);
            return convertView;
        }
    }

    /**
     * Drops every expanded shop, so later binds show each product list collapsed; rows already on
     * screen keep their state until rebound.
     */
    public void clearExpandedItems() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 27144, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 27144, new Class[0], Void.TYPE);
        } else {
            expandedPoiIds.clear();
        }
    }

    /**
     * Used only for the poi template's logo.
     */
    public void setLogoStyle(int style) {
        this.logoStyle = style;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setActionListener(SearchActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setEventListener(EventListener2 eventListener) {
        this.eventListener = eventListener;
    }

    public void setTemplateProvider(GlobalPoiSearchAdapter templateProvider) {
        this.templateProvider = templateProvider;
    }

    public void setImageUrlProcessor(ImageUrlProcessor imageUrlProcessor) {
        this.imageUrlProcessor = imageUrlProcessor;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Stores the whole search context at once: words replace filterWords, words_index and
     * topque_index become suggestCount and topQueryCount, fromQuery and toQuery become
     * recommendFrom and recommendTo, stid becomes targetStid and qwId becomes qwTypeId. Values
     * take effect at the next bind or click; call setHighlightKeyword afterwards if the keyword
     * must also be highlighted.
     */
    public void setSearchParams(List<String> words, String keyword, String label, String srcPage, String queryType, boolean hasLabel, int words_index, int topque_index, String fromQuery, String toQuery, String stid, String qwId) {
        this.filterWords = words;
        this.keyword = keyword;
        this.labelWord = label;
        this.srcPage = srcPage;
        this.targetStid = stid;
        this.queryType = queryType;
        this.hasLabel = hasLabel;
        this.suggestCount = words_index;
        this.topQueryCount = topque_index;
        this.recommendFrom = fromQuery;
        this.recommendTo = toQuery;
        this.qwTypeId = qwId;
    }

    public void setShowSku(boolean showSku) {
        this.showSku = showSku;
    }

    /**
     * Product-template counterpart of getPoiView, with the same rule that convertView must come
     * from this method.
     */
    public View getSpuView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, quickRedirect, false, 27150, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, quickRedirect, false, 27150, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        } else {
            PoiViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.takeout_adapter_search_global_poi_product, null);
                holder = new PoiViewHolder();
                holder.headerContainer = convertView.findViewById(R.id.global_list_header_container);
                holder.headerText = (TextView) convertView.findViewById(R.id.global_list_header_txt_tv);
                holder.topSpace = convertView.findViewById(R.id.poi_list_poi_top_space);
                holder.productLogoImage = (ImageView) convertView.findViewById(R.id.poi_list_poi_logo_img);
                holder.nameText = (TextView) convertView.findViewById(R.id.poi_list_poi_name);

                holder.activityTagsLayout = (AutoWrapHorizontalLayout) convertView.findViewById(R.id.poi_list_poi_activity_tags);
                holder.labelTypeImage = (ImageView) convertView.findViewById(R.id.poi_list_poi_label_type_img);
                holder.distanceText = (TextView) convertView.findViewById(R.id.poi_list_poi_distance);
                holder.statusLayout = convertView.findViewById(R.id.poi_list_poi_status_layout);
                holder.statusText = (TextView) convertView.findViewById(R.id.poi_list_poi_status_tv);
                holder.statusContentText = (TextView) convertView.findViewById(R.id.poi_list_poi_status_content_tv);

                holder.deliveryImage = (ImageView) convertView.findViewById(R.id.poi_list_poi_meituan_delivery_img);
                holder.deliveryStatusImage = (ImageView) convertView.findViewById(R.id.poi_list_poi_meituan_delivery_img_status);
                holder.minPriceDeliveryTimeLayout = convertView.findViewById(R.id.poi_list_poi_qisongjia_delivery_time_layout);
                holder.monthSalesDefaultText = (TextView) convertView.findViewById(R.id.poi_list_poi_month_saled_default);
                holder.minPriceText = (TextView) convertView.findViewById(R.id.poi_list_poi_qisongjia_number);
                holder.shippingFeeText = (TextView) convertView.findViewById(R.id.poi_list_poi_peisongfei_number);
                holder.leftLine = convertView.findViewById(R.id.poi_list_poi_left_line);
                holder.avgDeliveryTimeText = (TextView) convertView.findViewById(R.id.poi_list_poi_ave_delivery_time_tv);
                holder.productLine = convertView.findViewById(R.id.poi_list_poi_product_line);


                holder.oneMatchedGoodLayout = (NovaLinearLayout) convertView.findViewById(R.id.poi_list_poi_layout_one_matched_good);
                holder.matchedGoodsLayout = (LinearLayout) convertView.findViewById(R.id.poi_list_poi_layout_matched_goods);

                holder.showAllMatchedGoodsDivider = convertView.findViewById(R.id.poi_list_poi_show_all_matched_goods_divider);
                holder.showAllMatchedGoodsLayout = convertView.findViewById(R.id.poi_list_poi_show_all_matched_goods_layout);
                holder.showAllMatchedGoodsText = (TextView) convertView.findViewById(R.id.poi_list_poi_show_all_matched_goods_tv);
                holder.bottomSpace = convertView.findViewById(R.id.poi_list_poi_bottom_space);
                holder.searchMask = convertView.findViewById(R.id.poi_list_poi_search_mask);

                // The two collapsed product labels are inflated once per holder and reused by
                // every later bind.
                for (int i = 0; i < 2; i++) {
                    holder.productLabelViews[i] = inflater.inflate(R.layout.takeout_search_poi_product_label, null);
                }
                convertView.setTag(holder);
            } else {
                holder = (PoiViewHolder) convertView.getTag();
            }
            bindSpuView(holder, (ListItem) dataList.get(position), convertView, position);
            return convertView;
        }
    }

    //清除缓存
    public void clearExposureCache() {
        // After this, every product shown again sends its exposure event once more.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 27145, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 27145, new Class[0], Void.TYPE);
        } else {
            exposureCache.clear();
        }
    }

    /**
     * Any positive list type counts as multi mode and hides the last-row space; zero or negative
     * allows it.
     */
    public void setMultiMode(int listType) {
        this.showBottomSpace = listType > 0;
    }

    /**
     * A null id is ignored and the previous id kept.
     */
    public void setSearchLogId(String logId) {
        if (logId != null) {
            this.searchLogId = logId;
        }
    }

    /** Adds the keyword to the words highlighted in the rows. */
    public void setHighlightKeyword(String keyword) {
        // Works on a copy, so a list passed to setSearchParams is not changed; an empty keyword or
        // one already present adds nothing. With words rice and keyword noodle the list becomes
        // rice, noodle.
        List<String> words = filterWords == null ? new ArrayList<String>() : new ArrayList<>(filterWords);
        if (!TextUtils.isEmpty(keyword) && !words.contains(keyword)) {
            words.add(keyword);
        }
        filterWords = words;
    }

    /**
     * Takes effect at the next bind; rows already drawn keep their look.
     */
    public void setNonDeliveryMode(boolean nonDeliveryMode) {
        this.nonDeliveryMode = nonDeliveryMode;
    }

    /**
     * A null dataList counts as empty.
     */
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 27146, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 27146, new Class[0], Integer.TYPE);
        } else {
            return dataList == null ? 0 : dataList.size();
        }
    }

    /**
     * Returns null for a null list; an out-of-range position throws from the list.
     */
    public T getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, 27147, new Class[]{Integer.TYPE}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, 27147, new Class[]{Integer.TYPE}, Object.class);
        } else {
            return dataList != null ? dataList.get(position) : null;
        }
    }

    public void setFilterResult(boolean filterResult) {
        this.filterResult = filterResult;
    }

    /**
     * The id is the position itself, so it changes whenever rows move.
     */
    public long getItemId(int position) {
        return position;
    }
}
