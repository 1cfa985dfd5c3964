package com.sankuai.meituan.takeoutnew.ui.user.account;

import android.os.Bundle;
import android.view.View;

import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.base.BaseActivity;

import unnamed.UserController;

/**
 * The account screen, opened from the Mine tab's user name, from which the user logs out
 * (UserController.logoutFromAccount).
 */
public class MyAccountActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_activity_my_account);
        findViewById(R.id.btn_account_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserController.getInstance().logoutFromAccount(MyAccountActivity.this);
            }
        });
    }
}
