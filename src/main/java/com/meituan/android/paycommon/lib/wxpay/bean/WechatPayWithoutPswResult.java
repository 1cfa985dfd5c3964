package com.meituan.android.paycommon.lib.wxpay.bean;

import java.io.Serializable;

/**
 * The server's answer to the WeChat no-password switch query. Nothing reads it yet, so it carries
 * no fields.
 */
public class WechatPayWithoutPswResult implements Serializable {
}
