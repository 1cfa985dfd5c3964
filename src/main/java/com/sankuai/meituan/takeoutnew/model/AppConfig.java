/*
 * Holds the app-wide settings the server sends as public, mutable fields with no logic, so
 * whatever fills it writes the fields directly and readers take them as they are. A key missing
 * from the answer leaves its field at the Java default (0, false or null), so readers must treat
 * those values as unset. The fields fall into groups: image quality, refresh timing, log upload
 * limits, address search, customer service, sharing, launch screens, feature switches and
 * multi-person orders.
 */
package com.sankuai.meituan.takeoutnew.model;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Set;

/**
 * The app config that the server sends at start-up (ConfigRequest) and AppInfo.putAppConfig
 * stores. JSON names are the field names in lower case with underscores, e.g. image_quality_default.
 * Durations named *Minutes are in minutes; switches are 1 for on and 0 for off.
 */
public class AppConfig {
    public String domain;
    public int imageQuality;
    public int imageQualityDefault;
    public int imageQualityBasic;
    public int imageQualityOperation;

    public int tipRefreshTime;
    public int lastOrderRefreshTime;
    public int lastOrderRefreshTimeWithSharkPush;
    public int orderRefreshInterval;

    public int logCacheLimit;
    public int logMaxCountPerRequest;
    public int logMaxUploadTimes;

    public String searchAddressCodes;
    public int searchAddressPerNum;
    public int searchAddressRadius;
    public int searchAddressSort;
    public int searchAddressSelectDistanceDiff;
    public int suggestType;
    public int suggestFilterPoiType;
    public int orderAddressCheckDistance;
    public int orderAddrDistance;
    public int locationPriority;
    public int homeLocateRefreshMinutes;
    public int poiListRefreshMinutes;

    public int foodCollectPoiMinPrice;
    public int foodCollectOrderMinPriceRate;
    public int foodCollectActivityMinPriceRate;
    public int orderMaxShippingTime;

    public String customerServicePhone;
    public String customerServiceTime;
    public String feedbackFaqLink;
    public String couponHelpUrl;
    public String serviceRobotUrl;
    public String bindPhoneKfPhone;

    public String shareContent;
    public String shareIcon;
    public String title;
    public String shareUrl;
    public String shareChannels;

    public String prefPortal;
    public String prefTitle;
    public String prefUrl;
    public int prefShow;

    /**
     * Launch images and launch-screen ads come as typed lists, unlike the JsonObject fields. When
     * the answer leaves them out they stay null rather than empty, so check for null before
     * iterating.
     */
    public List<Splash> splashConfig;
    /**
     * Kept as an untyped Gson tree, so this class does not fix its keys. Each key must be read one
     * by one, with a check for keys that are missing.
     */
    public JsonObject extraConfig;
    public List<WelcomeAd> welcomeAdConfig;
    /** Days an unsent ad exposure log is kept for resending; 0 or less turns ad reporting off. */
    public int welcomeAdReportPeriod;

    public int showPhoneForLogin;
    public int showPhoneForValidate;
    public int manuallyQueryPhoneNum;

    public int catSwitch;
    public int vipIcon;
    public int hertzSwitch;
    public int httpdnsSwitch;
    public int sharkSwitch;
    public int messageCenterSwitch;
    public int searchEntranceShowKeyboard;
    public int globalShoppingCartEntranceSwitch;
    public int poiListShowSimilarAndFavoriteSwitch;

    public String searchEasterEggPicJson;
    public String poiAdIconUrl;
    public String bannerAdIconUrl;
    public String upgradeImageUrl;

    public JsonObject primaryConvertConfig;
    public JsonObject secondaryConvertConfig;
    public JsonObject globalConfig;

    /**
     * The multi-person order's shop and cart ids are strings, unlike Poi's long id, so matching
     * them against a shop needs a conversion.
     */
    public boolean hasMultiPersonOrder;
    public String multiPersonOrderPoiId;
    public String multiPersonOrderCartId;

    /**
     * Null when the answer leaves it out. Its channels are a Set, so a name that repeats counts
     * only once.
     */
    public ChannelSearchHighlight channelSearchHighlight;

    public static class ChannelSearchHighlight {
        public String defaultSearchWords;
        public Set<String> channels;
    }
}
