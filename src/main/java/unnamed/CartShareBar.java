package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.widget.pulltorefresh.PullToRefreshView;

/**
 * The body of the group-order page: the invitation, every participant's part (pull down to
 * reload it) and the user's remark, which is sent on save while the cart is not locked.
 */
public class CartShareBar {
    private final PullToRefreshView refreshView;
    private final CartShareView shareView;
    private final EditText remarkInput;
    private final View remarkSave;

    public CartShareBar(Activity activity, View rootView, String shareContent, MultiPersonCart cart,
            PullToRefreshView.OnRefreshListener refreshListener, final CartShareView.CartShareCallback callback, int pageSource) {
        ((TextView) rootView.findViewById(R.id.txt_multi_person_share_title)).setText(shareContent);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.pull_multi_person_order);
        refreshView.setOnRefreshListener(refreshListener);
        shareView = new CartShareView((LinearLayout) rootView.findViewById(R.id.ll_multi_person_parts));
        remarkInput = (EditText) rootView.findViewById(R.id.edit_multi_person_remark);
        remarkSave = rootView.findViewById(R.id.btn_multi_person_remark_save);
        remarkSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = remarkInput.getText().toString().trim();
                if (!TextUtils.isEmpty(remark)) {
                    callback.onRemarkChanged(remark);
                }
            }
        });
        updateCart(cart);
    }

    /** Shows the cart as it is now, and ends a running pull refresh. */
    public void updateCart(MultiPersonCart cart) {
        refreshView.finishRefresh();
        shareView.setParticipants(cart.getParticipants());
    }

    /** A locked cart takes no remark. */
    public void setEditable(boolean editable) {
        remarkInput.setEnabled(editable);
        remarkSave.setEnabled(editable);
    }
}
