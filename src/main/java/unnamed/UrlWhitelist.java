/*
 * Supplies three fixed string sets to a KnbConfig consumer: the http and https schemes, a list of
 * host names, and a list of non-web schemes such as tel, geo and mailto. Each getter builds a new
 * HashSet from its backing list, so callers get a mutable set and changing it leaves the lists
 * untouched. Every getter first lets a PatchProxy redirect supply the result.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UrlWhitelist implements KnbConfig.UrlWhitelistProvider {
    public static ChangeQuickRedirect sPatchRedirect;
    /**
     * Arrays.asList gives fixed-size lists, one reason the getters copy them into a HashSet before
     * returning.
     */
    private static final List<String> httpSchemes = Arrays.asList(new String[]{"http", "https"});
    private static final List<String> trustedDomains = Arrays.asList(new String[]{"mainsite.example", "groupsite.example", "reviews.example", "tickets.example", "reviews-alt.example", "reviews-files.example", "alpha-reviews.example", "reviews-staff.example", "travel.example", "mainsite-cdn.example", "finance-static.example", "finance.example"});
    /**
     * Unlike the two static lists, this one is an instance field, so each UrlWhitelist holds its
     * own list.
     */
    private final List<String> customSchemes = Arrays.asList(new String[]{"tel", "geo", "mailto", "mainapp", "paymentapp", "weixin", "mqqapi", "deliveryapp"});

    @Override
    @NonNull
    public Set<String> getWhitelist() {
        // When PatchProxy reports a redirect registered in sPatchRedirect for this method, the
        // dispatched value is returned and the code below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, 8613, new Class[0], Set.class)) {
            return (Set) PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, 8613, new Class[0], Set.class);
        }
        return new HashSet<>(httpSchemes);
    }

    @Override
    @NonNull
    public Set<String> getPrefixes() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, 8614, new Class[0], Set.class)) {
            return (Set) PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, 8614, new Class[0], Set.class);
        }
        return new HashSet<>(trustedDomains);
    }

    @Override
    @NonNull
    public Set<String> getBlacklist() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, 8615, new Class[0], Set.class)) {
            return (Set) PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, 8615, new Class[0], Set.class);
        }
        // The blacklist is built from the non-web scheme list, not from the host names.
        return new HashSet<>(this.customSchemes);
    }
}
