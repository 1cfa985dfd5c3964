// Stand-in for the maker's Hertz performance SDK (not served by any registry): told each time the
// scheduler has taken and computed a sample.
package unnamed;

public interface HertzListener {
    void onCalculateFinished();
}
