// Stand-in for the maker's Hertz performance SDK (not served by any registry): the app's callback,
// a() being the channel the app reports under.
package unnamed;

public interface HertzCallback {
    String a();
}
