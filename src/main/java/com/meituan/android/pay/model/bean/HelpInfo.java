package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The help text of a pay page, as the server sends it.
 */
@JsonBean
public class HelpInfo implements Serializable {
}
