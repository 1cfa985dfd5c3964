/*
 * Feeds a ViewPager with fragments drawn from a list of TabInfo entries, one page per entry. The
 * FragmentPagerAdapter base calls getCount and getItem, and getItem asks each TabInfo for its
 * lazily built fragment. instantiateItem stores whichever fragment the base hands back on its
 * TabInfo, so the tab keeps pointing at the live instance even after a restore. Each overridden
 * method except getItemPosition first lets PatchProxy return a replacement result when
 * patchRedirect supplies one.
 */
package com.sankuai.meituan.takeoutnew.widget.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class PageAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    Context context = null;
    /**
     * Held by reference, not copied, so the caller's later edits to the list change the pages once
     * notifyDataSetChanged runs.
     */
    ArrayList<TabInfo> tabs = null;

    public PageAdapter(Context context, FragmentManager fragmentManager, ArrayList<TabInfo> tabs) {
        super(fragmentManager);
        this.tabs = tabs;
        this.context = context;
    }

    public int getCount() {
        // A null or empty list gives zero pages.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 9103, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 9103, new Class[0], Integer.TYPE)).intValue() : (this.tabs == null || !(this.tabs.size() > 0)) ? 0 : this.tabs.size();
    }

    public Fragment getItem(int i) {
        Fragment fragment;
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, 9102, new Class[]{Integer.TYPE}, Fragment.class)) {
            fragment = (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, 9102, new Class[]{Integer.TYPE}, Fragment.class);
        } else {
            // An index past the end or a missing list yields no fragment instead of throwing.
            if (this.tabs == null || i >= this.tabs.size()) {
                return null;
            }
            TabInfo tabInfo = this.tabs.get(i);
            if (tabInfo == null) {
                return null;
            }
            fragment = tabInfo.getFragment();
            // Only the first page gets arguments, with collection enabled and forced locate off;
            // other pages keep whatever arguments their fragment already has.
            if (i == 0) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("arg_collect_enabled", true);
                bundle.putBoolean("arg_force_locate", false);
                fragment.setArguments(bundle);
                return fragment;
            }
        }
        return fragment;
    }

    public Object instantiateItem(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, patchRedirect, false, 9104, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, patchRedirect, false, 9104, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        }
        // Unlike getItem, there is no bounds or null check here, so tabs must hold an entry at i.
        TabInfo tabInfo = this.tabs.get(i);
        // The base reuses a fragment the FragmentManager already holds for this position and calls
        // getItem only when none exists.
        Fragment fragment = (Fragment) super.instantiateItem(viewGroup, i);
        // Keep the restored or newly created fragment on its tab
        tabInfo.fragment = fragment;
        return fragment;
    }

    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always recreated on notifyDataSetChanged
        return -2;
    }
}
