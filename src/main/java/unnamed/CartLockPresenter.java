package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.R;

/**
 * The notice shown while the owner has locked the cart to order it: the user who came from an
 * invitation (page source 2) is told to wait, the owner that the others can change nothing.
 */
public class CartLockPresenter {

    public CartLockPresenter(Activity activity, View rootView, int pageSource) {
        ((TextView) rootView.findViewById(R.id.txt_multi_person_order_lock)).setText(pageSource == 2
                ? "发起人正在下单，请稍候" : "拼单已锁定，其他人暂不能修改");
    }
}
