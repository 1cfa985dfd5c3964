package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Answer of the Soter (device key) verification; no caller reads its fields yet.
 */
@JsonBean
public class SoterVerifyInfo implements Serializable {
}
