package com.sankuai.meituan.takeoutnew.ui.user.account;

import com.sankuai.meituan.takeoutnew.base.BaseActivity;

/**
 * The account screen, from which the user logs out (UserController.logoutFromAccount).
 */
public class MyAccountActivity extends BaseActivity {
}
