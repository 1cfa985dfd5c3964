/*
 * Base fragment that follows the activity's lifecycle pattern: a LoadTimer is built in onCreate
 * and marked in onResume and onStop, and @MTPayNeedToPersist fields are restored from and saved to
 * the instance-state Bundle through PayBundlePersister. Each override may be redirected as a whole
 * by PatchProxy. isInterceptBackPress answers false unless a subclass overrides it.
 */
package com.meituan.android.paybase.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.meituan.android.paybase.utils.MTPayBaseClass;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import unnamed.LoadTimer;
import unnamed.PayBundlePersister;

@MTPayBaseClass
public class BaseFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built in onCreate; onResume and onStop use it without a null check, so they rely on
     * onCreate's body having run.
     */
    private LoadTimer lifecycleHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29439, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29439, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Uses the host activity returned by getActivity() at creation time, and starts timing
        // before super.onCreate.
        this.lifecycleHelper = new LoadTimer(this.getActivity(), this, 26);
        this.lifecycleHelper.markLoadStart();
        super.onCreate(savedInstanceState);
        // Null on a first creation, so fields are restored only when the fragment is re-created
        // from saved state.
        if (savedInstanceState != null) {
            PayBundlePersister.restoreAnnotatedFields(this, this.getClass(), savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29437, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29437, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        this.lifecycleHelper.markGuiLoadTime();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 29438, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 29438, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // Runs after the superclass save and uses the runtime class, so fields declared in
        // subclasses are stored too.
        PayBundlePersister.saveAnnotatedFields(this, this.getClass(), outState);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29440, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29440, new Class[0], Void.TYPE);
            return;
        }
        // Marked before super.onStop runs.
        this.lifecycleHelper.markLoadEnd();
        super.onStop();
    }

    /**
     * Default answer of false; this class never calls it itself.
     */
    public boolean isInterceptBackPress() {
        return false;
    }
}
