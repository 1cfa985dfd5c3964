/*
 * Turns item clicks on an AdapterView into calls to WithdrawDetailFragment.handleItemClick,
 * carrying along the fragment and WithdrawTaskAdapter captured when the listener is made. The
 * constructor is private, so instances come only from create; both create and onItemClick first
 * let a PatchProxy replacement take the call.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.android.wallet.detail.withdrawDetail.WithdrawDetailFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WithdrawItemClickListener implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final WithdrawDetailFragment fragment;
    private final WithdrawTaskAdapter adapter;

    private WithdrawItemClickListener(WithdrawDetailFragment fragment, WithdrawTaskAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public static AdapterView.OnItemClickListener create(WithdrawDetailFragment fragment, WithdrawTaskAdapter adapter) {
        // create is static, so the replacement check gets null as the instance and true as its
        // static flag.
        if (PatchProxy.isSupport(new Object[]{fragment, adapter}, null, patchRedirect, true, 26038, new Class[]{WithdrawDetailFragment.class, WithdrawTaskAdapter.class}, AdapterView.OnItemClickListener.class)) {
            return (AdapterView.OnItemClickListener) PatchProxy.accessDispatch(new Object[]{fragment, adapter}, null, patchRedirect, true, 26038, new Class[]{WithdrawDetailFragment.class, WithdrawTaskAdapter.class}, AdapterView.OnItemClickListener.class);
        }
        return new WithdrawItemClickListener(fragment, adapter);
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, patchRedirect, false, 26037, new Class[]{android.widget.AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, patchRedirect, false, 26037, new Class[]{android.widget.AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            // Forwards all four click arguments unchanged after the fragment and adapter, so the
            // fragment decides what a click on a row does.
            WithdrawDetailFragment.handleItemClick(this.fragment, this.adapter, adapterView, view, position, id);
        }
    }
}
