/*
 * Plain data holder for a payment request's parameters. Gson fills the package-private fields from
 * JSON by field name, so renaming a field changes which JSON key it reads.
 */
package com.meituan.android.cashier.payer;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

/**
 * 微信支付参数
 *
 * 字段全用String类型，json中的"package"字段通过@SerializedName映射到packageValue
 */
@JsonBean
class WechatPay {

    @SerializedName("package")
    String packageValue;

    String timestamp;

    String sign;

    String partnerid;

    String noncestr;

    String prepayid;

    String appid;
}
