/*
 * Response to disableWechatNoPass, holding a success flag and a message.
 */
package com.meituan.android.paycommon.lib.wxpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class WxNopassDisableResonse implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Read from the JSON key result; a missing key leaves the primitive at false, so absence reads
     * as failure.
     */
    @SerializedName("result")
    private boolean success;

    private String message;

    public boolean getIsSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setIsSuccess(boolean value) {
        this.success = value;
    }

    public void setMessage(String value) {
        this.message = value;
    }
}
