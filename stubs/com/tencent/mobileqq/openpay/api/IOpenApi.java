// Stand-in for the QQ wallet open SDK's API handle (com.tencent.mobileqq.openpay.api.IOpenApi).
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

/** The QQ wallet API an app holds for its app id. */
public interface IOpenApi {

    /** Hands the request to the QQ wallet; false when it was not sent. */
    boolean execApi(PayApi api);
}
