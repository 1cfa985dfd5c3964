/*
 * A fragment base that tracks whether the fragment is really on screen, releases per-instance
 * requests and resources when destroyed, and offers toast and loading-dialog helpers. Its
 * lifecycle callbacks (attach, start/stop, hidden changes, the user-visible hint and the view's
 * window attach/detach) all feed updateVisibility. That method combines the started flag,
 * Fragment.isVisible() and the user-visible hint into one stored flag, and reports each change
 * through notifyVisibilityChanged. Every method first asks PatchProxy whether a redirect is
 * installed for that call; if so, accessDispatch runs instead and the body below is skipped.
 */
package com.sankuai.meituan.takeoutnew.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

import java.lang.reflect.Field;

import unnamed.PermissionHelper;
import unnamed.RequestQueueManager;
import unnamed.ResourceReleaser;
import unnamed.ToastUtils;
import unnamed.DialogUtils;

public class BaseFragment extends Fragment implements View.OnAttachStateChangeListener {
    /**
     * Static, so one redirect holder is shared by every instance of this class and its subclasses;
     * PatchProxy checks it at the top of each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only in onAttach(Activity). The context field below is filled separately in onCreate
     * from getActivity().
     */
    public Activity activity;
    public Context context;
    /**
     * Built in onCreate from the class's simple name plus the current time in milliseconds.
     * onDestroy uses it as the key for cancelling requests and releasing resources.
     */
    public String uniqueTag;
    /**
     * At most one loading dialog is held. showLoadingDialog dismisses the old one before replacing
     * it, and onDestroy dismisses whatever remains.
     */
    private Dialog loadingDialog = null;
    /**
     * True between onStart and onStop; it is one of the three conditions for visible.
     */
    private boolean started = false;
    /**
     * Last visibility sent to notifyVisibilityChanged; isVisibleToUser returns it.
     */
    private boolean visible = false;

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 8218, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 8218, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 8217, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 8217, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        super.onAttach(context);
        // Nothing is reported at attach time. started is still false, so with visible false,
        // updateVisibility(true) computes false, which equals the stored value, and notifies
        // nobody.
        updateVisibility(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8220, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8220, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Two instances of different classes never share a tag, because the class name is part of
        // it.
        uniqueTag = this.getClass().getSimpleName() + System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8221, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8221, new Class[0], Void.TYPE);
            return;
        }
        // Runs before super.onDestroy, while uniqueTag and loadingDialog are still set. The dialog
        // reference is cleared so it is not dismissed a second time.
        RequestQueueManager.cancelAll(uniqueTag);
        ResourceReleaser.release(uniqueTag);
        DialogUtils.dismiss(loadingDialog);
        loadingDialog = null;

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8219, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8219, new Class[0], Void.TYPE);
            return;
        }
        super.onDetach();
        // Detaching forces the stored visibility to false, so a visible fragment reports false
        // here if onStop has not already done so.
        updateVisibility(false);
        // Reset the support library's private child fragment manager via reflection
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8226, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8226, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.onHiddenChanged(hidden);
        // Hidden true passes false, and becoming shown passes true. The final value still depends
        // on started, isVisible() and the user-visible hint.
        updateVisibility(!hidden);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 8237, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 8237, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionHelper along with this fragment, after the framework's own
        // handling.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8222, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8222, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Called after super.onStart. This is the step that makes started true, so the fragment
        // can report visible.
        setStarted(true);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8223, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8223, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // Clearing started makes updateVisibility compute false, so a visible fragment reports
        // false when it stops.
        setStarted(false);
    }

    public void onViewAttachedToWindow(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 8228, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 8228, new Class[]{View.class}, Void.TYPE);
        } else {
            // Unlike the other callbacks, this one has no return; the body sits in the else branch
            // of the patch check.
            updateVisibility(true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 8225, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 8225, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment for the new view's window attach and detach events.
        // onViewDetachedFromWindow removes the registration, so a reattach of the same view is not
        // heard.
        view.addOnAttachStateChangeListener(this);
    }

    public void onViewDetachedFromWindow(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 8229, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 8229, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Unregisters first, then forces visibility false.
        view.removeOnAttachStateChangeListener(this);
        updateVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8227, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8227, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Super runs first so that getUserVisibleHint inside updateVisibility reads the new hint.
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility(isVisibleToUser);
    }

    // Recomputes visibility only when the hinted state differs from the current one
    private void updateVisibility(boolean isVisible) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8230, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8230, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Returns when the passed value already equals the stored one. For example, if visible is
        // true and a second "true" arrives, nothing is recomputed even if the hint has changed.
        if (isVisible == visible) {
            return;
        }
        boolean userVisible = getUserVisibleHint();
        boolean result = isVisible();
        // All three must hold. Example: started true, isVisible() true and hint false give false;
        // if visible was true, it becomes false and false is reported.
        boolean actualVisible = started && result && userVisible;
        // Only real transitions are reported, so listeners never see the same value twice in a
        // row.
        if (actualVisible != visible) {
            visible = actualVisible;
            notifyVisibilityChanged(visible);
        }
    }

    public void setStarted(boolean started) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(started ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8224, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(started ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8224, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The field is set before updateVisibility reads it; reversing these two lines would
        // compute visibility from the old started value.
        this.started = started;
        updateVisibility(started);
    }

    public boolean isVisibleToUser() {
        return visible;
    }

    public void notifyVisibilityChanged(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8231, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8231, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Reports the concrete subclass type, not BaseFragment, together with the new state.
        AppInfo.onFragmentVisibilityChanged(this.getClass(), visible);
    }

    public void showToastRes(int resId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 8233, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 8233, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Uses the application instance as the context, so it does not depend on the fragment
            // still being attached.
            ToastUtils.show(AppApplication.instance, resId);
        }
    }

    public void showToast(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 8232, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 8232, new Class[]{String.class}, Void.TYPE);
        } else {
            ToastUtils.show(AppApplication.instance, msg);
        }
    }

    public boolean showLoadingDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8234, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8234, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // When there is no activity or it is finishing, nothing is created and false is returned;
        // the existing dialog reference is left as it was.
        if (!isActivityGone()) {
            DialogUtils.dismiss(loadingDialog);
            // Any previous dialog was dismissed on the line above, so the field never holds two
            // dialogs at once.
            this.loadingDialog = DialogUtils.createLoadingDialog(getActivity());
            return true;
        }
        return false;
    }

    public boolean dismissLoadingDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8235, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8235, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Returns false and keeps the reference when the activity is gone; onDestroy still
        // dismisses it later.
        if (!isActivityGone()) {
            DialogUtils.dismiss(loadingDialog);
            loadingDialog = null;
            return true;
        }
        return false;
    }

    public boolean isActivityGone() {
        // True when the fragment has no activity or that activity is finishing. Both dialog
        // helpers use this as their guard.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8236, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8236, new Class[0], Boolean.TYPE)).booleanValue() : getActivity() == null || getActivity().isFinishing();
    }
}
