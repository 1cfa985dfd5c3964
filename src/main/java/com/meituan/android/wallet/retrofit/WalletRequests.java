package com.meituan.android.wallet.retrofit;

import unnamed.PayContext;
import unnamed.RequestEnvironment;
import unnamed.RequestServiceFactory;

/**
 * The wallet service whose answers come back to a screen's PayContext under a request code.
 */
public final class WalletRequests {
    private WalletRequests() {
    }

    public static WalletRequestService service(PayContext context, int requestCode) {
        return RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), WalletRequestService.class, context, requestCode);
    }
}
