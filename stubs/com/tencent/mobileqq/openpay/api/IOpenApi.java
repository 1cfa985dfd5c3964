// Stand-in for the QQ wallet open SDK's API handle (com.tencent.mobileqq.openpay.api.IOpenApi).
package com.tencent.mobileqq.openpay.api;

/** The QQ wallet API an app holds for its app id. */
public interface IOpenApi {
}
