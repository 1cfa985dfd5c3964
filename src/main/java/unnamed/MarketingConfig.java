/*
 * Gson model of a marketing response with three independent sections: a mid-page ad banner, an
 * optimization channel of POIs and a specialty channel of items. Every field is filled by its
 * @SerializedName key. A section missing from the JSON stays null, a missing number stays 0 and a
 * missing boolean stays false. Both item classes implement SelectionHelper.Selectable by reading
 * and writing their own selected field, which starts false.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MarketingConfig {
    /**
     * The key a page's answer carries the business data under.
     */
    public static final String KEY_BUSINESS = "business";

    /**
     * Each of the three sections is a separate nullable field, so a response may carry any subset
     * of them.
     */
    @SerializedName("mid_ad_banner")
    public MidAdBanner midAdBanner;
    @SerializedName("optimization_channel")
    public OptimizationChannel optimizationChannel;
    @SerializedName("specialty_channel")
    public SpecialtyChannel specialtyChannel;

    /**
     * Holds the normal and platinum banner forms as two separate nullable fields beside the int
     * adType; Gson fills whichever of the keys appear.
     */
    public static class MidAdBanner {

        @SerializedName("ad_type")
        public int adType;

        @SerializedName("normal_banner")
        public NormalBanner normalBanner;

        @SerializedName("platinum_banner")
        public PlatinumBanner platinumBanner;


        /**
         * The ids are longs, so JSON ids above the int range map without loss; adChargeInfo is
         * kept as a raw string.
         */
        public static class NormalBanner {
            @SerializedName("wm_poi_id")
            public long wmPoiId;

            @SerializedName("banner_id")
            public long bannerId;

            @SerializedName("banner_type")
            public int bannerType;

            @SerializedName("banner_name")
            public String bannerName;

            @SerializedName("banner_pic_url")
            public String bannerPicUrl;

            @SerializedName("banner_redirect_url")
            public String bannerRedirectUrl;

            @SerializedName("ad_id")
            public long adId;

            @SerializedName("ad_charge_info")
            public String adChargeInfo;
        }


        /**
         * products is null, not an empty list, when the key is missing.
         */
        public static class PlatinumBanner {

            @SerializedName("ad_id")
            public long adId;

            @SerializedName("wm_poi_id")
            public long wmPoiId;

            @SerializedName("poi_name")
            public String poiName;

            @SerializedName("main_slogan")
            public String mainSlogan;

            @SerializedName("sub_slogan")
            public String subSlogan;

            @SerializedName("poi_logo")
            public String poiLogo;

            @SerializedName("banner_tag_url")
            public String bannerTagUrl;

            /**
             * An int read from template_type; 0 when the key is absent.
             */
            @SerializedName("template_type")
            public int templateType;

            @SerializedName("banner_pic_url")
            public String bannerPicUrl;

            @SerializedName("banner_click_url")
            public String bannerClickUrl;

            @SerializedName("products")
            public ArrayList<PlatinumProduct> products;


            /**
             * price and originPrice are strings, so the server's formatting is kept as sent and no
             * arithmetic is done on them here.
             */
            public static class PlatinumProduct {

                @SerializedName("spu_id")
                public long spuId;

                @SerializedName("name")
                public String name;

                @SerializedName("picture")
                public String picture;

                @SerializedName("tag_info")
                public String tagInfo;

                @SerializedName("tag_color")
                public String tagColor;

                @SerializedName("price")
                public String price;

                @SerializedName("origin_price")
                public String originPrice;
            }

        }

    }


    /**
     * titleColor is kept as the string the server sends; nothing here parses it.
     */
    public static class OptimizationChannel {

        @SerializedName("block_title")
        public String blockTitle;

        @SerializedName("block_icon")
        public String blockIcon;

        @SerializedName("title_color")
        public String titleColor;

        @SerializedName("more_entrance")
        public MoreEntrance moreEntrance;

        /**
         * Null when poi_list is missing, so the list must be checked before it is iterated.
         */
        @SerializedName("poi_list")
        public ArrayList<OptimizationPoi> poiList;

        // ↓↓↓↓ 额外增加的字段 ↓↓↓↓
        public boolean expanded;

        /**
         * showSwitch arrives as a JSON boolean and defaults to false; text and changeText are two
         * separate labels.
         */
        public static class MoreEntrance {

            @SerializedName("show_switch")
            public boolean showSwitch;

            @SerializedName("text")
            public String text;

            @SerializedName("click_url")
            public String clickUrl;

            @SerializedName("change_text")
            public String changeText;
        }

        /**
         * isSelected returns exactly what the last setSelected call stored, and false after
         * parsing until it is set.
         */
        public static class OptimizationPoi implements SelectionHelper.Selectable {

            @SerializedName("wm_poi_id")
            public long wmPoiId;

            @SerializedName("title")
            public String title;

            @SerializedName("label")
            public String label;

            @SerializedName("pic")
            public String pic;

            /**
             * Read from is_label_highlight as a JSON boolean; false when the key is missing.
             */
            @SerializedName("is_label_highlight")
            public boolean labelHighlight;

            @SerializedName("scheme_url")
            public String schemeUrl;

            @SerializedName("click_url")
            public String clickUrl;

            // ↓↓↓↓ 额外增加的字段 ↓↓↓↓
            public boolean selected = false;

            @Override
            public void setSelected(boolean isSelected) {
                this.selected = isSelected;
            }

            @Override
            public boolean isSelected() {
                return selected;
            }
        }
    }


    public static class SpecialtyChannel {

        @SerializedName("block_title")
        public String blockTitle;

        @SerializedName("block_icon")
        public String blockIcon;

        @SerializedName("title_color")
        public String titleColor;

        /**
         * Read from the JSON key list; null when that key is absent.
         */
        @SerializedName("list")
        public ArrayList<SpecialtyItem> items;


        /**
         * channelId comes from the JSON key id; like OptimizationPoi, its selection state lives
         * only in the selected field.
         */
        public static class SpecialtyItem implements SelectionHelper.Selectable {

            @SerializedName("id")
            public long channelId;

            @SerializedName("title")
            public String title;

            @SerializedName("pic")
            public String pic;

            @SerializedName("click_url")
            public String clickUrl;

            // ↓↓↓↓ 额外增加的字段 ↓↓↓↓
            public boolean selected = false;

            @Override
            public void setSelected(boolean isSelected) {
                this.selected = isSelected;
            }

            @Override
            public boolean isSelected() {
                return selected;
            }
        }
    }

}
