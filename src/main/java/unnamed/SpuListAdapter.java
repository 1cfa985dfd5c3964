/*
 * Binds the goods of an in-shop search to the rows of a list adapter. getCount and getSpu read
 * spuList. getView inflates or reuses a row, caches its child views in a ViewHolder, and then runs
 * a fixed series of bind methods, each setting one area of the row from the GoodsSpu. Cart counts
 * come from countMap, keyed by goods id. shopOpen and each item's status decide which count, spec
 * and button controls appear. Row, name, add, reduce and spec clicks send CartChangeEvent objects
 * to actionDispatcher, and all but the reduce button also send a ListClickEvent; the row and add
 * clicks also write Statistics events.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.takeout.library.search.R;
import com.sankuai.waimai.ceres.model.goods.GoodsAttr;
import com.sankuai.waimai.ceres.model.goods.GoodsLabelUrl;
import com.sankuai.waimai.ceres.model.goods.GoodsSpu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpuListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Supplies the current search keyword for statistics events and receives a reportGoodsExposure
     * call after each click handler acts.
     */
    private InshopSearchFragment searchCallback;
    /**
     * A single filler, created in the constructor, is reused to fill the label pictures of every
     * row.
     */
    private GoodsLabelFiller mLabelsView;
    /**
     * Backing data; it may be null, which getCount reports as zero rows.
     */
    private List<GoodsSpu> spuList;
    private LayoutInflater inflater;
    /**
     * Receives every CartChangeEvent and ListClickEvent that the click listeners build.
     */
    private SearchActionListener actionDispatcher;
    /**
     * Cart counts keyed by goods id. The adapter keeps the caller's map object, so changes made to
     * that map show up at the next bind. A missing id, an empty map or a null map all read as a
     * count of 0.
     */
    private HashMap<Long, Integer> countMap;
    /**
     * When false, the count and spec controls are hidden, the buttons use disabled images, and the
     * add button only shows a rest toast.
     */
    private boolean shopOpen = true;
    /**
     * Search terms to highlight in goods names; when null or empty, the name is shown plainly.
     */
    private List<String> keywords;
    /**
     * Passed to ImageUrlBuilder for the goods picture and to the label filler for label images.
     */
    private int imageStyle;
    /**
     * Optional. When non-null, it rewrites each built picture url and is also handed to the label
     * filler.
     */
    private ImageUrlProcessor imageUrlProcessor;
    /**
     * Shop id, written into the trace and statistics events.
     */
    private long poiId;

    /**
     * Stores the caller's lists and count map as given; only the inflater and the label filler are
     * created here.
     */
    public SpuListAdapter(Context context,
                          InshopSearchFragment searchCallback,
                          SearchActionListener actionListener,
                          List<GoodsSpu> spuList,
                          List<String> keywords,
                          HashMap<Long, Integer> map,
                          boolean shopOpen,
                          int imageStyle,
                          ImageUrlProcessor imageUrlProcessor,
                          long poiId) {
        this.spuList = spuList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        actionDispatcher = actionListener;
        countMap = map;
        this.keywords = keywords;
        this.shopOpen = shopOpen;
        this.imageStyle = imageStyle;
        this.imageUrlProcessor = imageUrlProcessor;
        this.poiId = poiId;
        this.searchCallback = searchCallback;
        mLabelsView = new GoodsLabelFiller();
    }

    /**
     * Returns null instead of throwing when the list is null or the position is at or past its
     * size.
     */
    public GoodsSpu getSpu(int position) {
        if (spuList != null && position < spuList.size()) {
            return spuList.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (spuList != null) {
            return spuList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return getSpu(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and searched with findViewById. The holder is then kept in
        // the view's tag, so recycled rows reuse the lookups.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.takeout_search_result_list_item, null);
            viewHolder.nameText = (TextView) view.findViewById(R.id.poi_list_food_name_tv);
            viewHolder.priceText = (TextView) view.findViewById(R.id.txt_food_price);
            viewHolder.monthSalesText = (TextView) view.findViewById(R.id.tv_sold_count);
            viewHolder.priceUnitText = (TextView) view.findViewById(R.id.txt_food_price_unit);
            viewHolder.originalPriceText = (TextView) view.findViewById(R.id.poi_list_food_original_price_tv);
            viewHolder.picture = (ImageView) view.findViewById(R.id.img_food_pic);
            viewHolder.descriptionText = (TextView) view.findViewById(R.id.tv_drug_indication);
            viewHolder.countText = (TextView) view.findViewById(R.id.txt_food_count_number_new);
            viewHolder.addButton = (ImageView) view.findViewById(R.id.img_food_count_add);
            viewHolder.reduceButton = (ImageView) view.findViewById(R.id.img_food_count_dec);
            viewHolder.countContainer = (LinearLayout) view.findViewById(R.id.root_food_count_view);
            viewHolder.soldOutText = (TextView) view.findViewById(R.id.txt_food_soldout);
            viewHolder.soldOutShadow = (ImageView) view.findViewById(R.id.img_stickydish_pic_shadow);
            viewHolder.praiseText = (TextView) view.findViewById(R.id.tv_praise_num);
            viewHolder.friendPraiseText = (TextView) view.findViewById(R.id.tv_friends_praise_content);
            viewHolder.discountTagText = (TextView) view.findViewById(R.id.tv_food_discount_tag);
            viewHolder.bigPromotionPicture = (ImageView) view.findViewById(R.id.img_big_promotion);
            viewHolder.chooseSpecText = (TextView) view.findViewById(R.id.tv_choose_spec);
            viewHolder.skuCountText = (TextView) view.findViewById(R.id.txt_skufood_count);
            viewHolder.statusText = (TextView) view.findViewById(R.id.txt_food_status_cant_sale);
            viewHolder.labelPictures = (ViewGroup) view.findViewById(R.id.product_label_pictures);
            viewHolder.priceChooseLayout = (LinearLayout) view.findViewById(R.id.food_price_choose_layout);
            viewHolder.picPartLayout = (RelativeLayout) view.findViewById(R.id.img_food_pic_part);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Reads spuList directly. The list only asks for positions below getCount, which is 0 when
        // the list is null.
        final GoodsSpu spu = spuList.get(position);

        // The order matters: bindPriceLayout runs last because it reads the visibility that
        // bindDescription, bindLabels and bindSpuDetails have just set on this row.
        bindPicture(viewHolder, spu);
        bindDescription(viewHolder, spu);
        bindUnitPrice(viewHolder, spu);
        bindChooseSpec(viewHolder, spu, position);
        bindSelectedCount(viewHolder, spu);
        bindPraise(viewHolder, spu);
        bindFriendPraise(viewHolder, spu);
        bindMonthSales(viewHolder, spu);
        bindFoodCountContainer(viewHolder, spu);
        bindSoldOutLabel(viewHolder, spu);
        bindStatusText(viewHolder, spu);
        bindLabels(viewHolder, spu);
        bindSpuDetails(viewHolder, spu, position);
        bindPriceLayout(viewHolder, spu);
        // A new listener is set on every bind, so it captures this row's spu and position rather
        // than those of the row the view was recycled from.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (spu != null) {
                    // Starts a trace on the p_poi_search page with the shop id as category and the
                    // goods id as action.
                    TraceTagStatistics.getInstance().startTrace("p_poi_search").setGroup(EventAction.CLICK.getAction()).setPageName("b_spu_list").setCategory(String.valueOf(poiId)).setAction(String.valueOf(spu.id));
                    CartChangeEvent event = new CartChangeEvent(spu, 4);
                    actionDispatcher.onAction(event);

                    EventInfo eventInfo = new EventInfo();
                    eventInfo.event_type = "click";
                    eventInfo.nm = EventName.MGE;
                    // The index is the 0-based row position as text; for example, position 3 gives
                    // "3".
                    eventInfo.index = position + "";
                    eventInfo.val_bid = "b_BjWYc";
                    eventInfo.val_lab = new HashMap<>();
                    eventInfo.val_lab.put("keyword",searchCallback.getSearchKeyword());
                    eventInfo.val_lab.put("poi_id", String.valueOf(poiId));
                    eventInfo.val_lab.put("spu_id", String.valueOf(spu.id));
                    Statistics.getChannel().writeEvent(eventInfo);

                    // The exposure report comes after the statistics write and before the
                    // ListClickEvent is sent.
                    searchCallback.reportGoodsExposure();

                    ListClickInfo listClickInfo = new ListClickInfo();
                    listClickInfo.source = "inshopsearch";
                    listClickInfo.position = position;
                    listClickInfo.spuId = spu.id;
                    ListClickEvent listClickEvent = new ListClickEvent(listClickInfo, 2);
                    actionDispatcher.onAction(listClickEvent);
                }
            }
        });
        return view;
    }

    /**
     * Shows a count badge only for goods with options that are in the cart. For example, with one
     * sku and two attribute groups, isSkuFood is true, so a countMap entry of 2 shows "2". A
     * single-sku item with no attributes keeps the badge hidden even at count 2; its number is set
     * on countText in bindSpuDetails.
     */
    public void bindSelectedCount(ViewHolder viewHolder, GoodsSpu spu) {
        if (viewHolder.skuCountText == null || spu == null) {
            return;
        }

        Integer count = 0;
        if (countMap != null && !countMap.isEmpty()) {
            count = countMap.get(spu.id);
        }
        // countMap.get gives null for an id that is not in the map; it becomes 0 so the unboxing
        // comparison below cannot throw.
        if (count == null) {
            count = 0;
        }

        Map<String, List<GoodsAttr>> attrs = spu.getAttrList();
        List<SkuItem> skus = spu.getSkuList();
        boolean isSkuFood = false;
        // More than one sku, or at least one attribute group, marks the goods as having options.
        if ((skus != null && skus.size() > 1) || (attrs != null && attrs.size() > 0)) {
            isSkuFood = true;
        }

        if (isSkuFood && count != 0) {
            viewHolder.skuCountText.setText(String.valueOf(count));
            viewHolder.skuCountText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.skuCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Only status 3 shows the status text, preferring the item's own status description over the
     * fixed fallback text. Statuses 0 to 2 hide it, and any other value leaves the view as it was.
     */
    private void bindStatusText(ViewHolder viewHolder, GoodsSpu spu) {
        switch (spu.getStatus()) {
            case 0:
                viewHolder.statusText.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                viewHolder.statusText.setVisibility(View.GONE);
                break;
            case 3: // 时段外
                viewHolder.statusText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(spu.getStatusDescription())) {
                    viewHolder.statusText.setText(spu.getStatusDescription());
                } else {
                    viewHolder.statusText.setText("非可售时间");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any non-zero status shows both the label and the picture shadow. A text resource is set only
     * for status 1 or 2, so other statuses keep the label's current text.
     */
    private void bindSoldOutLabel(ViewHolder viewHolder, GoodsSpu spu) {
        if (spu.getStatus() == 0) {
            viewHolder.soldOutText.setVisibility(View.GONE);
            viewHolder.soldOutShadow.setVisibility(View.GONE);
        } else {
            viewHolder.soldOutText.setVisibility(View.VISIBLE);
            viewHolder.soldOutShadow.setVisibility(View.VISIBLE);
            if (spu.getStatus() == 1) {
                viewHolder.soldOutText.setText(R.string.takeout_foodList_adapter_sold_out);
            } else if (spu.getStatus() == 2) {
                viewHolder.soldOutText.setText(R.string.takeout_foodList_adapter_activity_sold_out);
            }
        }
    }

    /**
     * The checks run in sequence and the later ones can only hide. The container ends up visible
     * only for a single-sku item with status 0 in an open shop.
     */
    private void bindFoodCountContainer(ViewHolder viewHolder, GoodsSpu spu) {
        if (spu.isManySku()) {
            viewHolder.countContainer.setVisibility(View.GONE);
            viewHolder.countContainer.setVisibility(View.GONE);
        } else {
            viewHolder.countContainer.setVisibility(View.VISIBLE);
        }

        // Must come after the sku check, since it overrides the VISIBLE set there.
        if (spu.getStatus() != 0) {
            viewHolder.countContainer.setVisibility(View.GONE);
        }
        if (!shopOpen) {
            viewHolder.countContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Always makes the picture visible, then either loads the built url or falls back to the
     * default goods drawable.
     */
    private void bindPicture(ViewHolder viewHolder, GoodsSpu spu) {
        viewHolder.picture.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(spu.getPicture())) {
            // The builder receives the target view and imageStyle; the optional processor then
            // rewrites the result.
            String url = ImageUrlBuilder.build(context, spu.getPicture(), viewHolder.picture, imageStyle);
            if(imageUrlProcessor != null) {
                url = imageUrlProcessor.process(url);
            }
            // The default goods drawable serves as both the placeholder and the error image.
            ImageLoader3.load(context, url, viewHolder.picture, R.drawable.wm_poi_pic_goods_default, R.drawable.wm_poi_pic_goods_default);
        } else {
            // Set directly, so a recycled row does not keep the previous item's picture.
            viewHolder.picture.setImageResource(R.drawable.wm_poi_pic_goods_default);
        }
    }

    private void bindDescription(ViewHolder viewHolder, GoodsSpu spu) {
        if (!TextUtils.isEmpty(spu.getDescription())) {
            viewHolder.descriptionText.setVisibility(View.VISIBLE);
            // Trimmed, so leading or trailing whitespace from the data does not shift the text.
            viewHolder.descriptionText.setText(spu.getDescription().trim());
        } else {
            viewHolder.descriptionText.setVisibility(View.GONE);
        }
    }

    /**
     * Positions the price row against the blocks above it, colours the price by status and sets
     * the lowest price. It relies on the visibility set earlier in getView.
     */
    private void bindPriceLayout(ViewHolder viewHolder, GoodsSpu spu) {

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) viewHolder.priceChooseLayout.getLayoutParams();
        // When the description, discount tag or label pictures are visible, the price row sits
        // under the label pictures. Otherwise it is pinned to the bottom of the picture block with
        // a -5dp bottom margin.
        if (viewHolder.descriptionText.getVisibility() == View.VISIBLE || viewHolder.discountTagText.getVisibility() == View.VISIBLE || viewHolder.labelPictures.getVisibility() == View.VISIBLE) {
            param.addRule(RelativeLayout.BELOW, R.id.product_label_pictures);
            // An anchor of 0 removes the rule, so on a recycled row the two branches swap between
            // BELOW and ALIGN_BOTTOM without both staying active.
            param.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            param.setMargins(0, ScreenUtils.dp2px(context, 1f), 0, 0);
        } else {
            param.addRule(RelativeLayout.BELOW, 0);
            param.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_food_pic_part);
            param.setMargins(0, ScreenUtils.dp2px(context, 1f), 0, ScreenUtils.dp2px(context, -5f));
        }

        // Statuses 1 and 2 use the sold-out price colour; every other status, including 3, uses
        // the normal colour.
        switch (spu.getStatus()){
            case 1:
            case 2:
                viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.takeout_search_food_price_soldout));
                break;
            default:
                viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.takeout_search_good_price_normal));
                break;
        }
        // Formats the lowest price with PriceFormatter and places it into the price string
        // resource.
        viewHolder.priceText.setText(context.getString(R.string.takeout_foodList_adapter_price, PriceFormatter.format(spu.getMinPrice())));
    }

    /**
     * Multi-sku goods get the fixed suffix in money colour after the lowest price. Otherwise a
     * unit such as "box" becomes "/box" in hint colour, and an empty unit hides the text.
     */
    private void bindUnitPrice(ViewHolder viewHolder, GoodsSpu spu) {
        if (spu.isManySku()) {
            viewHolder.priceUnitText.setTextColor(context.getResources().getColor(R.color.wm_common_text_money));
            viewHolder.priceUnitText.setText("起");
            viewHolder.priceUnitText.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(spu.getUnit())) {
            viewHolder.priceUnitText.setTextColor(context.getResources().getColor(R.color.wm_common_text_hint));
            viewHolder.priceUnitText.setText("/" + spu.getUnit());
            viewHolder.priceUnitText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.priceUnitText.setVisibility(View.GONE);
        }
    }

    private void bindLabels(ViewHolder viewHolder, GoodsSpu spu) {
        List<GoodsLabelUrl> goodsLabelUrls = spu.getGoodsLabelUrlsList();
        if (goodsLabelUrls != null && !goodsLabelUrls.isEmpty()) {
            // Width left for the labels is the available width minus the picture width and the
            // label padding, for example 1080 - 240 - 30.5 = 809.5, which the cast truncates to
            // 809 px.
            int maxW = (int) (TextHighlighter.getAvailableWidth(context) - context.getResources().getDimension(R.dimen.takeout_adapter_poiList_pic_width) - context.getResources().getDimension(R.dimen.wm_goods_search_label_padding));
            mLabelsView.fillLabels(context, viewHolder.labelPictures, goodsLabelUrls, maxW, imageUrlProcessor, imageStyle);
        } else {
            viewHolder.labelPictures.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the promotion tag, highlighted name, cart count, original price and add and reduce
     * buttons, and sets their listeners. It reads the first sku, so when ListUtils reports the sku
     * list empty it returns at once and none of these are bound.
     */
    private void bindSpuDetails(ViewHolder viewHolder, final GoodsSpu spu, final int position) {

        if (ListUtils.isEmpty(spu.getSkuList())) {
            return;
        }

        // With no promotion, both the text tag and the image tag are hidden.
        if (spu.promotion == null) {
            viewHolder.discountTagText.setVisibility(View.GONE);
            viewHolder.bigPromotionPicture.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(spu.promotion.promotionTxt)) {
                viewHolder.discountTagText.setVisibility(View.GONE);
            } else {
                viewHolder.discountTagText.setVisibility(View.VISIBLE);
                // Whether the tag shows depends on promotionTxt, but the text shown comes from
                // getPromotionInfo.
                viewHolder.discountTagText.setText(spu.getPromotionInfo());
                if (!TextUtils.isEmpty(spu.promotion.skuInfoColor)) {
                    // The emphasize colour is passed to ColorUtils.parseColor as its fallback
                    // value.
                    viewHolder.discountTagText.setTextColor(
                            ColorUtils.parseColor(spu.promotion.skuInfoColor, context.getResources().getColor(R.color.wm_common_text_emphasize)));
                } else {
                    viewHolder.discountTagText.setTextColor(context.getResources().getColor(R.color.wm_common_text_emphasize));
                }
            }
            if (TextUtils.isEmpty(spu.promotion.labelPic)) {
                viewHolder.bigPromotionPicture.setVisibility(View.GONE);
                // setCompoundDrawables draws with the drawable's existing bounds, so they are
                // first set to its minimum size; without them the icon would have no size.
                Drawable promotionDrawable = viewHolder.discountTagText.getResources().getDrawable(R.drawable.wm_common_ic_good_promotion_label);
                promotionDrawable.setBounds(0, 0, promotionDrawable.getMinimumWidth(), promotionDrawable.getMinimumHeight());
                viewHolder.discountTagText.setCompoundDrawables(promotionDrawable, null, null, null);
            } else {
                viewHolder.bigPromotionPicture.setVisibility(View.VISIBLE);
                // Scales the image to a 15dp height while keeping its aspect ratio. For example,
                // width 60 and height 20 with 15dp = 30 px gives 30 * 60 / 20 = 90 px. A height of
                // 0 skips resizing instead of dividing by zero.
                if (spu.promotion.height != 0) {
                    viewHolder.bigPromotionPicture.getLayoutParams().width = (int) ((1f * (ScreenUtils.dp2px(context, 15f) * spu.promotion.width)) / spu.promotion.height);
                    viewHolder.bigPromotionPicture.getLayoutParams().height = ScreenUtils.dp2px(context, 15f);
                }
                // The image replaces the small icon, so the tag's left drawable is cleared.
                viewHolder.discountTagText.setCompoundDrawables(null, null, null, null);
                ImageLoaderBuilder.create().load(spu.promotion.labelPic).into(viewHolder.bigPromotionPicture);
            }
        }

        // Highlighting needs at least one keyword; otherwise the name is set as plain text.
        if (!ListUtils.isEmpty(keywords)) {
            TextHighlighter.highlight(context, viewHolder.nameText, spu.getName(), keywords);
        } else {
            viewHolder.nameText.setText(spu.getName());
        }

        // Name clicks repeat the row click's trace, type 4 CartChangeEvent and ListClickEvent, but
        // write no Statistics event and report exposure last.
        viewHolder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spu != null) {
                    TraceTagStatistics.getInstance().startTrace("p_poi_search").setGroup(EventAction.CLICK.getAction()).setPageName("b_spu_list").setCategory(String.valueOf(poiId)).setAction(String.valueOf(spu.id));
                    CartChangeEvent event = new CartChangeEvent(spu, 4);
                    actionDispatcher.onAction(event);

                    ListClickInfo listClickInfo = new ListClickInfo();
                    listClickInfo.source = "inshopsearch";
                    listClickInfo.position = position;
                    listClickInfo.spuId = spu.id;
                    ListClickEvent listClickEvent = new ListClickEvent(listClickInfo, 2);
                    actionDispatcher.onAction(listClickEvent);

                    searchCallback.reportGoodsExposure();

                }
            }
        });

        // The early return above ensures the list holds at least one sku at this point.
        SkuItem skuItem = spu.getSkuList().get(0);

        // Same lookup as bindSelectedCount: absent ids, an empty map or a null map count as 0.
        Integer count = 0;
        if (countMap != null && !countMap.isEmpty()) {
            count = countMap.get(spu.id);
        }
        if (count == null) {
            count = 0;
        }
        viewHolder.countText.setText(String.valueOf(count));

        // The original price shows only for single-sku goods that request it and whose first sku
        // has an origin price above 0.
        if (spu.isShowOriginalPrice() && !spu.isManySku()) {
            viewHolder.originalPriceText.setVisibility(View.VISIBLE);
            // setFlags replaces every paint flag, so anti-aliasing is switched back on right after
            // setting strike-through.
            viewHolder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.originalPriceText.getPaint().setAntiAlias(true);

            double originalPrice = skuItem.getOriginPrice();
            if (originalPrice > 0) {
                viewHolder.originalPriceText.setText(context.getString(R.string.takeout_search_rmb_price_format, PriceFormatter.format(originalPrice)));
                viewHolder.originalPriceText.setPaintFlags(viewHolder.originalPriceText.getPaintFlags());
            } else {
                viewHolder.originalPriceText.setVisibility(View.GONE);
            }
        } else {
            viewHolder.originalPriceText.setVisibility(View.GONE);
        }


        // In a closed shop, the add button shows a toast and stops. At status 3 it does nothing.
        // Otherwise it sends a type 1 CartChangeEvent, writes a Statistics click event, reports
        // exposure and sends a ListClickEvent, in that order.
        viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!shopOpen) {
                    ToastUtils.show(context, R.string.takeout_poi_rest_tip);
                    return;
                }
                if (3 != spu.getStatus()) {

                    CartChangeEvent event = new CartChangeEvent(spu, 1);
                    actionDispatcher.onAction(event);

                    EventInfo eventInfo = new EventInfo();
                    eventInfo.event_type = "click";
                    eventInfo.nm = EventName.MGE;
                    eventInfo.index = position + "";
                    eventInfo.val_bid = "b_lR1gR";
                    eventInfo.val_lab = new HashMap<>();
                    eventInfo.val_lab.put("keyword",searchCallback.getSearchKeyword());
                    eventInfo.val_lab.put("poi_id", String.valueOf(poiId));
                    eventInfo.val_lab.put("spu_id", String.valueOf(spu.id));
                    Statistics.getChannel().writeEvent(eventInfo);

                    searchCallback.reportGoodsExposure();

                    ListClickInfo listClickInfo = new ListClickInfo();
                    listClickInfo.source = "inshopsearch";
                    listClickInfo.position = position;
                    listClickInfo.spuId = spu.id;
                    ListClickEvent listClickEvent = new ListClickEvent(listClickInfo, 2);
                    actionDispatcher.onAction(listClickEvent);
                }
            }
        });

        // The reduce button sends type 2 without checking shopOpen or status. It is visible only
        // when the count is at least 1.
        viewHolder.reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartChangeEvent event = new CartChangeEvent(spu, 2);
                actionDispatcher.onAction(event);
                searchCallback.reportGoodsExposure();
            }
        });

        // A zero count hides both the number and the reduce button, leaving only the add button.
        if (count < 1) {
            viewHolder.countText.setVisibility(View.GONE);
            viewHolder.reduceButton.setVisibility(View.GONE);
        } else {
            viewHolder.countText.setVisibility(View.VISIBLE);
            viewHolder.reduceButton.setVisibility(View.VISIBLE);
        }

        // Closed shops and status 3 switch to the disabled button images; the listeners set above
        // stay in place.
        if (shopOpen && 3 != spu.getStatus()) {
            viewHolder.reduceButton.setImageResource(R.drawable.takeout_bg_btn_food_count_reduce);
            viewHolder.addButton.setImageResource(R.drawable.takeout_bg_btn_food_count_increase);
        } else {
            viewHolder.reduceButton.setImageResource(R.drawable.takeout_bg_btn_reduce_disable);
            viewHolder.addButton.setImageResource(R.drawable.takeout_bg_btn_increase_disable);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so an empty sales text still keeps its space in the layout.
     */
    private void bindMonthSales(ViewHolder viewHolder, GoodsSpu spu) {
        if (TextUtils.isEmpty(spu.getMonthSaledContent())) {
            viewHolder.monthSalesText.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.monthSalesText.setVisibility(View.VISIBLE);
            viewHolder.monthSalesText.setText(spu.getMonthSaledContent());
        }
    }

    /**
     * Also uses INVISIBLE, so the praise slot keeps its space when empty.
     */
    private void bindPraise(ViewHolder viewHolder, GoodsSpu spu) {
        if (TextUtils.isEmpty(spu.getPraiseContent())) {
            viewHolder.praiseText.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.praiseText.setVisibility(View.VISIBLE);
            viewHolder.praiseText.setText(spu.getPraiseContent());
        }
    }

    /**
     * Uses GONE, unlike sales and praise, so an empty friend praise takes no space.
     */
    private void bindFriendPraise(ViewHolder viewHolder, GoodsSpu spu) {
        if (TextUtils.isEmpty(spu.getFriendPraiseContent())) {
            viewHolder.friendPraiseText.setVisibility(View.GONE);
        } else {
            viewHolder.friendPraiseText.setVisibility(View.VISIBLE);
            // Wraps the content in the takeout_search_wild_bracket format string.
            viewHolder.friendPraiseText.setText(context.getString(R.string.takeout_search_wild_bracket, spu.getFriendPraiseContent()));
        }
    }

    /**
     * Shows the spec chooser for multi-sku goods and sends its click to the dispatcher.
     */
    private void bindChooseSpec(ViewHolder viewHolder, final GoodsSpu spu, final int position) {
        if (spu.isManySku()) {
            viewHolder.chooseSpecText.setVisibility(View.VISIBLE);
            viewHolder.chooseSpecText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends a type 5 event, unlike the row's type 4, followed by the same
                    // ListClickEvent and exposure report.
                    CartChangeEvent event = new CartChangeEvent(spu, 5);
                    actionDispatcher.onAction(event);

                    ListClickInfo listClickInfo = new ListClickInfo();
                    listClickInfo.source = "inshopsearch";
                    listClickInfo.position = position;
                    listClickInfo.spuId = spu.id;
                    ListClickEvent listClickEvent = new ListClickEvent(listClickInfo, 2);
                    actionDispatcher.onAction(listClickEvent);

                    searchCallback.reportGoodsExposure();
                }
            });
        } else {
            viewHolder.chooseSpecText.setVisibility(View.GONE);
        }
        // As with the count container, the later checks only hide: the spec text shows only for
        // multi-sku goods with status 0 in an open shop.
        if (spu.getStatus() != 0) {
            viewHolder.chooseSpecText.setVisibility(View.GONE);
        }
        if (!shopOpen) {
            viewHolder.chooseSpecText.setVisibility(View.GONE);
        }
    }


    /**
     * Holds the row's child views, found once when the row is inflated and kept in the row view's
     * tag.
     */
    public static class ViewHolder {
        TextView nameText;
        TextView priceText;
        TextView monthSalesText;
        TextView countText;
        TextView originalPriceText;
        TextView priceUnitText;
        ImageView addButton;
        ImageView reduceButton;
        LinearLayout countContainer;
        TextView soldOutText;
        ImageView soldOutShadow;
        ImageView picture;
        TextView descriptionText;
        TextView praiseText;
        TextView friendPraiseText;
        TextView discountTagText;
        TextView chooseSpecText;
        TextView skuCountText;
        TextView statusText;
        ViewGroup labelPictures;
        ImageView bigPromotionPicture;
        LinearLayout priceChooseLayout;
        RelativeLayout picPartLayout;

        /**
         * Private constructor, so holders are created only by the enclosing adapter.
         */
        private ViewHolder() {}
    }
}
