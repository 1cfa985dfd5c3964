// Stand-in for the maker's Hertz performance SDK (not served by any registry): its run modes. In
// release mode tracking stops once the configured foreground time is used up.
package unnamed;

public enum HertzMode {
    HERTZ_MODE_DEBUG,
    HERTZ_MODE_QA,
    HERTZ_MODE_RELEASE
}
