package com.sankuai.meituan.takeoutnew.ui.poi.shop;

import com.sankuai.meituan.takeoutnew.base.BaseActivity;

/**
 * The see-through screen that "order again" runs in while the past order is read back; it is
 * closed once the shop page opens or the order cannot be read.
 */
public class OrderAgainProxyActivity extends BaseActivity {
}
