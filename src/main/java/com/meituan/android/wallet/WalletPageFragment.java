package com.meituan.android.wallet;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.wallet.retrofit.WalletRequestService;
import com.meituan.android.wallet.retrofit.WalletRequests;

import unnamed.PayContext;

/**
 * Base of the wallet's list and detail pages, which WalletPageActivity hosts: a list, and in its
 * place a retry view when a load fails while the list is empty (a later failure is a toast).
 * Requests go to the wallet server with the page as their PayContext; the link that opened the
 * page carries the page's parameters.
 */
public abstract class WalletPageFragment extends PayBaseFragment implements PayContext {
    protected ListView list;
    protected View retry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet__list_page, container, false);
        list = (ListView) view.findViewById(R.id.wallet__list);
        retry = view.findViewById(R.id.wallet__list_retry);
        retry.setOnClickListener(v -> reload());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        load();
    }

    /** Loads the page's content from the start. */
    protected abstract void load();

    /** Hides the retry view and loads again. */
    public void reload() {
        retry.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        load();
    }

    protected WalletRequestService service(int requestCode) {
        return WalletRequests.service(this, requestCode);
    }

    /** A query parameter of the link that opened the page, or null. */
    protected String param(String name) {
        Uri uri = getActivity().getIntent().getData();
        return uri == null ? null : uri.getQueryParameter(name);
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestError(int requestCode, Exception exception) {
        if (getActivity() == null) {
            return;
        }
        if (list.getAdapter() == null || list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount()) {
            list.setVisibility(View.GONE);
            retry.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(getActivity(), exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
        hideProgress();
    }
}
