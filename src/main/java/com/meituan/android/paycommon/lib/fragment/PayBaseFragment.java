package com.meituan.android.paycommon.lib.fragment;

import com.meituan.android.paybase.fragment.BaseFragment;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;

/**
 * Base of the pay and wallet fragments: the spinner is its host screen's.
 */
public class PayBaseFragment extends BaseFragment {

    public void hideProgress() {
        if (getActivity() instanceof PayBaseActivity) {
            ((PayBaseActivity) getActivity()).hideProgress();
        }
    }
}
