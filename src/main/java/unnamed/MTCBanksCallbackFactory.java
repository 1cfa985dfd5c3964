/*
 * Each instance is itself a PageTypeSelector.PageTypeListener bound to one MTCBanksFragment.
 * create builds it, and onPageTypeChanged forwards the new page type, with that fragment, to the
 * fragment class's static handler.
 */
package unnamed;

import com.meituan.android.pay.fragment.MTCBanksFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MTCBanksCallbackFactory implements PageTypeSelector.PageTypeListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MTCBanksFragment fragment;

    private MTCBanksCallbackFactory(MTCBanksFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener on each call, keeping the given fragment as is. When PatchProxy
     * reports support, the patch dispatch supplies the listener instead.
     */
    public static PageTypeSelector.PageTypeListener create(MTCBanksFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 27648, new Class[]{MTCBanksFragment.class}, PageTypeSelector.PageTypeListener.class)) {
            return (PageTypeSelector.PageTypeListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 27648, new Class[]{MTCBanksFragment.class}, PageTypeSelector.PageTypeListener.class);
        }
        return new MTCBanksCallbackFactory(fragment);
    }

    /**
     * The pageType reaches MTCBanksFragment.handlePageTypeChanged untouched; nothing here filters
     * repeated or null values.
     */
    @Override
    public void onPageTypeChanged(PageTypeSelector.PageType pageType) {
        if (PatchProxy.isSupport(new Object[]{pageType}, this, patchRedirect, false, 27647, new Class[]{PageTypeSelector.PageType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageType}, this, patchRedirect, false, 27647, new Class[]{PageTypeSelector.PageType.class}, Void.TYPE);
        } else {
            MTCBanksFragment.handlePageTypeChanged(this.fragment, pageType);
        }
    }
}
