/*
 * Holds one ad banner's fields, which are private and read through getters. The nested AdExtra is
 * a plain record of the banner's own fields with public, mutable fields.
 */
package unnamed;

/**
 * An ad banner: provider type 0 is an activity, 1 a poi.
 */
public class AdInfo {
    private long ad_id;
    private int providerType;
    private int ys;
    private int activityId;
    private AdExtra adExtra;

    public long getAd_id() {
        return this.ad_id;
    }

    public int getProviderType() {
        return this.providerType;
    }

    public int getYs() {
        return this.ys;
    }

    public int getActivityId() {
        return this.activityId;
    }

    public AdExtra getAdExtra() {
        return this.adExtra;
    }

    /**
     * Unlike the outer class, it has no getters, and adChargeInfo is kept as an unparsed string.
     */
    public static class AdExtra {
        public long bannerId;
        public String bannerName;
        public int bannerType;
        public long wmPoiId;
        public int adType;
        /** As "key=value&key=value". */
        public String adChargeInfo;
    }
}
