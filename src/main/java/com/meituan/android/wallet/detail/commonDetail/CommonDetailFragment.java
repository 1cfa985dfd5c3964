/*
 * load sets the retry listener, then asks for the detail using the page's objId, objType and
 * businessType parameters. On success, a non-empty title becomes the activity title. The rows are
 * shown through an ArrayAdapter, which displays each Item's toString.
 */
package com.meituan.android.wallet.detail.commonDetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.meituan.android.wallet.WalletPageFragment;

import unnamed.CommonDetailClickListener;

/**
 * The detail of a balance record that is not a withdrawal: its rows, one name and value each.
 */
public class CommonDetailFragment extends WalletPageFragment {
    private static final int DETAIL = 0;

    @Override
    protected void load() {
        // Set on every load; each call replaces the previous listener.
        retry.setOnClickListener(CommonDetailClickListener.create(this));
        service(DETAIL).getCreditDetail(param("objId"), param("objType"), param("businessType"));
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        CommonDetail detail = (CommonDetail) result;
        if (!TextUtils.isEmpty(detail.getTitle())) {
            getActivity().setTitle(detail.getTitle());
        }
        if (detail.getItems() != null) {
            // Each row shows the name, two spaces and the value; for example, the name "Fee" with
            // the value "2.00" shows as "Fee  2.00".
            list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, detail.getItems()));
        }
    }

    /** The retry view. */
    public static void handleViewClick(CommonDetailFragment fragment, View view) {
        fragment.reload();
    }
}
