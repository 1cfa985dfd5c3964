/*
 * Hosts a WebFragment presenter and forwards the fragment's lifecycle callbacks, view creation,
 * activity results and permission results to it. onCreate builds the presenter through the
 * overridable createPresenter, and every other forwarded callback dereferences it, so onCreate
 * must run first. The lifecycle methods call the superclass first and the presenter second, while
 * onActivityResult and onRequestPermissionsResult go to the presenter only. Every method except
 * onCreateView's view inflation itself first lets PatchProxy dispatch a replacement body.
 */
package com.dianping.titans.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import unnamed.SessionFactory;
import unnamed.WebFragment;

public class TitansBaseFragment extends Fragment {
    /**
     * Passed to each PatchProxy.isSupport check below; when a check succeeds,
     * PatchProxy.accessDispatch runs instead of the method body and supplies any return value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onCreate assigns it; later callbacks use it without a null check.
     */
    protected WebFragment presenter;

    /**
     * Returns SessionFactory.createSession(0) unless PatchProxy supplies a replacement; a subclass
     * may override it, but the result must not be null.
     */
    public WebFragment createPresenter() {
        return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19743, new Class[0], WebFragment.class) ? SessionFactory.createSession(0) : (WebFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19743, new Class[0], WebFragment.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19733, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19733, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onActivityCreated(savedInstanceState);
            // The fragment's onActivityCreated forwards to presenter.onCreate, while its onCreate
            // forwards to presenter.onActivityCreated; keep this pairing when changing either
            // method.
            this.presenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 19739, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 19739, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            // super.onActivityResult is not called, so only the presenter sees the result.
            this.presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19731, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19731, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            this.presenter = this.createPresenter();
            // Runs right after the presenter is created, with the host activity and the fragment's
            // arguments, which are null when none were set.
            this.presenter.onActivityCreated(this.getActivity(), this.getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 19732, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 19732, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            // The presenter inflates and returns the whole view; savedInstanceState is not passed
            // on.
            return this.presenter.onCreateView(inflater, container);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19738, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19738, new Class[0], Void.TYPE);
        } else {
            // super.onDestroy runs before the presenter's onDestroy, the same super-first order
            // used by onStart, onResume, onPause and onStop.
            super.onDestroy();
            this.presenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19736, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19736, new Class[0], Void.TYPE);
        } else {
            super.onPause();
            this.presenter.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 19742, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 19742, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
        } else {
            // super is not called here, so only the presenter receives the permission results.
            this.presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19735, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19735, new Class[0], Void.TYPE);
        } else {
            super.onResume();
            this.presenter.onResume();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19734, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19734, new Class[0], Void.TYPE);
        } else {
            super.onStart();
            this.presenter.onStart();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19737, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19737, new Class[0], Void.TYPE);
        } else {
            super.onStop();
            this.presenter.onStop();
        }
    }
}
