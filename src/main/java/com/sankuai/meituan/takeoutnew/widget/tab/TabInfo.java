/*
 * Describes one tab (its type, title, icon resource and fragment class) and builds and caches the
 * tab's fragment on first request. PageAdapter reads the fragment through getFragment and may
 * replace the cached one with a fragment the FragmentManager restored. Parceling carries only
 * tabType, title, iconRes and forceLocate. A TabInfo read back from a Parcel therefore has no
 * fragmentClass and no fragment, and getFragment on it logs the failure and returns null.
 */
package com.sankuai.meituan.takeoutnew.widget.tab;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import unnamed.LogWriter;

public class TabInfo implements Parcelable {
    public static final Parcelable.Creator<TabInfo> CREATOR = new TabInfo$1();
    public static ChangeQuickRedirect patchRedirect;
    public boolean collectEnabled;
    public Fragment fragment;
    public boolean forceLocate;
    private int iconRes;
    private String title;
    private int tabType;
    /**
     * Instantiated reflectively through its public no-argument constructor, so the class must
     * declare one.
     */
    public Class fragmentClass;

    public TabInfo(int tabType, String title, int iconRes, Class fragmentClass) {
        this.title = null;
        this.collectEnabled = false;
        this.fragment = null;
        this.forceLocate = false;
        this.fragmentClass = null;
        this.title = title;
        this.tabType = tabType;
        this.iconRes = iconRes;
        this.fragmentClass = fragmentClass;
    }

    public TabInfo(Parcel parcel) {
        boolean forceLocate = false;
        this.title = null;
        this.collectEnabled = false;
        this.fragment = null;
        this.forceLocate = false;
        this.fragmentClass = null;
        // Read order must match writeToParcel: tabType, title, iconRes, then forceLocate as an
        // int.
        this.tabType = parcel.readInt();
        this.title = parcel.readString();
        this.iconRes = parcel.readInt();
        // Only 1 reads as true; any other int leaves forceLocate false.
        if (parcel.readInt() == 1) {
            forceLocate = true;
        }
        this.forceLocate = forceLocate;
    }

    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return this.title;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public Fragment getFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 9106, new Class[0], Fragment.class)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 9106, new Class[0], Fragment.class);
        }
        // A failed construction leaves fragment null, so the next call tries again.
        if (this.fragment == null) {
            try {
                this.fragment = (Fragment) this.fragmentClass.getConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Exception e) {
                // The exception is swallowed, so the caller must handle a null return.
                e.printStackTrace();
                LogWriter.log(getClass().getSimpleName(), e.getMessage());
            }
        }
        return this.fragment;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(flags)}, this, patchRedirect, false, 9107, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(flags)}, this, patchRedirect, false, 9107, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Field order here is the read order of the Parcel constructor; change both together.
        parcel.writeInt(this.tabType);
        parcel.writeString(this.title);
        parcel.writeInt(this.iconRes);
        parcel.writeInt(this.forceLocate ? 1 : 0);
    }
}
