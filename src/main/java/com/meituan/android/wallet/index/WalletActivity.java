package com.meituan.android.wallet.index;

import com.meituan.android.paycommon.lib.activity.PayBaseActivity;

/**
 * The wallet home, where the wallet's flows return to. Its content (the home info, banners and
 * services) is not part of this build yet.
 */
public class WalletActivity extends PayBaseActivity {
}
