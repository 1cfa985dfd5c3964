/*
 * Base activity that runs shared setup when it is created, keeps fields marked @MTPayNeedToPersist
 * across re-creation through PayBundlePersister, and drives a LoadTimer across onCreate, onResume
 * and onStop. Every overridden method first asks PatchProxy.isSupport whether to hand the call to
 * PatchProxy.accessDispatch, and returns without running its own body when it does. The LoadTimer
 * is built in onCreate and used later, so onResume and onStop depend on onCreate's body having
 * run. The destroyed flag is set in onDestroy and reported by isDestroyed.
 */
package com.meituan.android.paybase.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.utils.MTPayBaseClass;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import unnamed.ActivityInitializer;
import unnamed.ActivityTracker;
import unnamed.LoadTimer;
import unnamed.PayBundlePersister;
import unnamed.PermissionResultHandler;

@MTPayBaseClass
@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
    /**
     * Static redirect passed to every PatchProxy check; while PatchProxy.isSupport returns false
     * for a method, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Never assigned in this class, so permission results reach it only if something else sets it;
     * while it is null, results stop at the superclass.
     */
    private PermissionResultHandler permissionResultHandler;

    /**
     * Created in onCreate; onResume and onStop dereference it without a null check, so they assume
     * onCreate's body ran first.
     */
    private LoadTimer lifecycleHelper;

    /**
     * Marked for persistence, so it is written to the saved Bundle with the other annotated fields
     * and read back in onCreate when a saved state is given.
     */
    @MTPayNeedToPersist
    public boolean destroyed;

    @Override
    public boolean isDestroyed() {
        // Returns the flag set in onDestroy, not state kept by the framework.
        return destroyed;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29547, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29547, new Class[0], Void.TYPE);
            return;
        }
        // An IllegalStateException from the superclass is caught and dropped, so a back press the
        // framework rejects has no effect instead of crashing the activity.
        try {
            super.onBackPressed();
        } catch (IllegalStateException unused) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 29540, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 29540, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The timer is created and started before super.onCreate, so the measured span also covers
        // the superclass setup and everything after it.
        lifecycleHelper = new LoadTimer(this, this, 26);
        lifecycleHelper.markLoadStart();
        super.onCreate(bundle);
        this.getWindow().setBackgroundDrawableResource(R.color.paybase__background_color);
        ActivityInitializer.initialize(this);

        // Restore runs only on re-creation; on a first launch the bundle is null and the fields
        // keep their initial values.
        if (bundle != null) {
            // restore fields marked with @MTPayNeedToPersist
            PayBundlePersister.restoreAnnotatedFields(this, this.getClass(), bundle);
        }

        ActivityTracker.getInstance().track(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29544, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29544, new Class[0], Void.TYPE);
            return;
        }
        // Set before super.onDestroy, so isDestroyed already reports true during the superclass
        // teardown.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, 29542, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, 29542, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (menuItem.getItemId()) {
            // The home (up) item goes through onBackPressed, so it gets the same exception guard
            // as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), strArr, iArr}, this, changeQuickRedirect, false, 29539, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), strArr, iArr}, this, changeQuickRedirect, false, 29539, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        // The superclass runs first; the optional handler then receives the same request code,
        // permissions and results.
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (permissionResultHandler != null) {
            permissionResultHandler.handle(i, strArr, iArr);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29541, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29541, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Marked only after super.onResume has finished.
        lifecycleHelper.markGuiLoadTime();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 29546, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 29546, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Superclass state is written first, then the annotated fields of the runtime class are
        // added to the same bundle, so fields declared in subclasses are included.
        super.onSaveInstanceState(bundle);
        // save fields marked with @MTPayNeedToPersist
        PayBundlePersister.saveAnnotatedFields(this, this.getClass(), bundle);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29543, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29543, new Class[0], Void.TYPE);
            return;
        }
        // Marked before super.onStop runs.
        lifecycleHelper.markLoadEnd();
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int i) {
        if (PatchProxy.isSupport(new Object[]{intent, new Integer(i)}, this, changeQuickRedirect, false, 29545, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent, new Integer(i)}, this, changeQuickRedirect, false, 29545, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.startActivityForResult(intent, i);
        // Zero for both animations, so the new activity appears without a transition. Because
        // Activity.startActivity(Intent) calls this method with request code -1, plain starts get
        // the same behaviour.
        overridePendingTransition(0, 0);
    }
}
