package com.meituan.android.wallet.withdrawlist;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One record of the withdraw list. A withdrawal (objType "withdraw") opens its withdraw detail,
 * any other record its credit detail (objId, objType and businessType).
 */
@JsonBean
public class WithDraw implements Serializable {
    private String business;
    private String businessStatusText;
    private int businessStatusType;
    private String time;
    private String creditInOut;
    private String objId;
    private String objType;
    private String businessType;

    public String getBusiness() {
        return business;
    }

    public String getBusinessStatusText() {
        return businessStatusText;
    }

    public int getBusinessStatusType() {
        return businessStatusType;
    }

    public String getTime() {
        return time;
    }

    public String getCreditInOut() {
        return creditInOut;
    }

    public String getObjId() {
        return objId;
    }

    public String getObjType() {
        return objType;
    }

    public String getBusinessType() {
        return businessType;
    }
}
