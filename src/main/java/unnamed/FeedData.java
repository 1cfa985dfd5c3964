package unnamed;

/**
 * The blocks of the home feed whose entries are tracked for exposure (see AppLifecycleManager's
 * model mappings).
 */
public class FeedData {

    public static class OptimizationBlock {

        /** A recommended poi with the reason it is shown. */
        public static class OptimizationPoi {
            public long poiId;
            public String reason;
        }
    }

    public static class SpecialtyBlock {

        public static class SpecialtyItem {
            public long id;
        }
    }

    public static class ActivityBlock {

        /** An activity entry: item type 1 is a poi, every other type an ad. */
        public static class ActivityItem {
            public int itemType;
            public long poiId;
            public long adId;
        }
    }
}
