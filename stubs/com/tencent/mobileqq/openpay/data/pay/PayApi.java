// Stand-in for the QQ wallet open SDK's pay request (com.tencent.mobileqq.openpay.data.pay.PayApi).
package com.tencent.mobileqq.openpay.data.pay;

/** A payment asked of the QQ wallet: the app's id, the wallet's token for the order and the app's serial number. */
public class PayApi {
    public String appId;
    public String tokenId;
    public String serialNumber;
}
