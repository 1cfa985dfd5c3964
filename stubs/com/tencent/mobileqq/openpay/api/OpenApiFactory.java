// Stand-in for the QQ wallet open SDK's factory (com.tencent.mobileqq.openpay.api.OpenApiFactory).
package com.tencent.mobileqq.openpay.api;

import android.content.Context;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

/**
 * Makes the QQ wallet API for an app id: a new one per call. The QQ wallet is
 * a payment service not rebuilt here, so the API takes no payment: it answers unpaid, sending no
 * request.
 */
public final class OpenApiFactory {

    private OpenApiFactory() {
    }

    public static IOpenApi getInstance(Context context, String appId) {
        return new Api();
    }

    private static final class Api implements IOpenApi {
        @Override
        public boolean execApi(PayApi api) {
            return false;
        }
    }
}
