/*
 * Forwards each lifecycle callback of the fragment to the delegate after the fragment's own super
 * call, so the delegate sees every step once the framework has done its part. The subclass sets
 * the delegate in onCreate, which comes before every callback forwarded here. onCreate itself is
 * not forwarded, so a subclass that needs it calls the delegate's onCreate itself.
 */
package com.meituan.android.takeout.library.search.ui.search;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.FragmentDelegate;

/**
 * A search page that shows a {@link FragmentDelegate}: the subclass makes the delegate in onCreate,
 * and this forwards the fragment's lifecycle to it.
 */
public abstract class SearchPageFragment<D extends FragmentDelegate> extends Fragment {
    /**
     * Must be non-null before onCreateView, since each forwarding method calls it without a check.
     */
    protected D delegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The delegate builds and returns the whole view; no super call is made, so the page shows
        // only what the delegate inflates.
        return delegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        delegate.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        delegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        delegate.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The delegate's state goes into the same bundle, after the fragment's own.
        delegate.onSaveState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        delegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        delegate.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        delegate.onDetach();
    }
}
