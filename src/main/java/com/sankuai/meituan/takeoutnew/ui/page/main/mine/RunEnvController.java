package com.sankuai.meituan.takeoutnew.ui.page.main.mine;

import android.app.Activity;
import android.content.Intent;

import unnamed.ApiEnvConfig;

/**
 * The test-build switch of the API environment, fed by the environment picker's result.
 */
public class RunEnvController {
    public static final int REQUEST_PICK_ENV = 301;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_ENV && resultCode == Activity.RESULT_OK && data != null) {
            ApiEnvConfig.getInstance().setBaseUrl(data.getStringExtra("api_host"));
        }
    }
}
