package com.meituan.android.pay.widget.banner;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A banner of the cashier page ("banner"); the cashier shows the list as it comes.
 */
@JsonBean
public class BannerItem implements Serializable {
}
