// Stand-in for the QQ wallet open SDK's factory (com.tencent.mobileqq.openpay.api.OpenApiFactory).
package com.tencent.mobileqq.openpay.api;

import android.content.Context;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

/**
 * Makes the QQ wallet API for an app id: one per call, bound to the context given. The QQ wallet is
 * a payment service not rebuilt here, so the API takes no payment: it answers unpaid, sending no
 * request.
 */
public final class OpenApiFactory {

    private OpenApiFactory() {
    }

    public static IOpenApi getInstance(Context context, String appId) {
        return new Api(context, appId);
    }

    private static final class Api implements IOpenApi {
        private final Context context;
        private final String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean execApi(PayApi api) {
            return false;
        }
    }
}
