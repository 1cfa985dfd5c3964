package com.meituan.android.wallet.detail.withdrawDetail;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.android.wallet.WalletPageFragment;

import unnamed.WithdrawClickListener;
import unnamed.WithdrawItemClickListener;
import unnamed.WithdrawTaskAdapter;

/**
 * A withdrawal's detail: one row per part of it, which unfolds to its progress steps when tapped.
 */
public class WithdrawDetailFragment extends WalletPageFragment {
    private static final int DETAIL = 0;

    private WithdrawTaskAdapter adapter;

    @Override
    protected void load() {
        if (adapter == null) {
            adapter = new WithdrawTaskAdapter(getActivity());
            list.setAdapter(adapter);
            list.setOnItemClickListener(WithdrawItemClickListener.create(this, adapter));
            retry.setOnClickListener(WithdrawClickListener.create(this));
        }
        service(DETAIL).getWithdrawDetail(param("objId"));
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        adapter.setItems(((WithdrawDetail) result).getWithdrawInfoList());
    }

    /** The retry view. */
    public static void handleViewClick(WithdrawDetailFragment fragment, View view) {
        fragment.reload();
    }

    /** A part of the withdrawal: folds or unfolds its steps. */
    public static void handleItemClick(WithdrawDetailFragment fragment, WithdrawTaskAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        WithdrawChildTask task = adapter.getItem(position);
        task.setFolded(!task.isFolded());
        adapter.notifyDataSetChanged();
    }
}
