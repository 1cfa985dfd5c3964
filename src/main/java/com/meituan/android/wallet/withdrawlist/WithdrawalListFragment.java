package com.meituan.android.wallet.withdrawlist;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.wallet.WalletPageFragment;

import unnamed.UrlOpener;
import unnamed.WithDrawListAdapter;
import unnamed.WithdrawalListClickListener;

/**
 * The withdraw records, a page at a time: the row below the list loads the next page while the
 * server says there are more. A withdrawal opens its withdraw detail, any other record its credit
 * detail, both through their wallet links.
 */
public class WithdrawalListFragment extends WalletPageFragment {
    private static final int RECORDS = 0;

    private WithDrawListAdapter adapter;
    private TextView more;
    private int offset;
    /** Whether the more row's page is being loaded; a second tap then asks for none. */
    private boolean loading;

    @Override
    protected void load() {
        if (adapter == null) {
            adapter = new WithDrawListAdapter(getActivity());
            more = (TextView) View.inflate(getActivity(), R.layout.wallet__list_footer, null);
            more.setText(R.string.wallet__list_more);
            more.setOnClickListener(WithdrawalListClickListener.create(this));
            list.addFooterView(more, null, false);
            list.setAdapter(adapter);
            list.setOnItemClickListener((parent, view, position, id) -> openDetail(adapter.getItem(position)));
        }
        offset = 0;
        service(RECORDS).getWithdrawList("0");
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        WithdrawListInfo page = (WithdrawListInfo) result;
        if (offset == 0) {
            adapter.setItems(page.getWithdrawList());
        } else if (page.getWithdrawList() != null) {
            adapter.addItems(page.getWithdrawList());
        }
        offset = adapter.getCount();
        more.setVisibility(page.isHasMore() ? View.VISIBLE : View.GONE);
    }

    private void openDetail(WithDraw record) {
        Uri.Builder link = new Uri.Builder().scheme("meituanpayment").authority("wallet").appendQueryParameter("objId", record.getObjId());
        if ("withdraw".equals(record.getObjType())) {
            link.path("/withdrawdetail");
        } else {
            link.path("/creditdetail").appendQueryParameter("objType", record.getObjType()).appendQueryParameter("businessType", record.getBusinessType());
        }
        UrlOpener.openUrl(getActivity(), link.build().toString());
    }

    @Override
    public void onRequestFinal(int requestCode) {
        loading = false;
        super.onRequestFinal(requestCode);
    }

    /** The more row: loads the next page, unless it is being loaded. */
    public static void handleClick(WithdrawalListFragment fragment, View view) {
        if (!fragment.loading) {
            fragment.loading = true;
            fragment.service(RECORDS).getWithdrawList(String.valueOf(fragment.offset));
        }
    }
}
