package com.meituan.android.takeout.library.search.ui.search.global;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import unnamed.StatusBarHelper;

/**
 * The global search screen, opened from the home list's search entry: its box sits in the action
 * bar and the page below is {@link GlobalSearchPageFragment}.
 */
public class GlobalSearchActivity extends ActionBarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, GlobalSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.attach(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new GlobalSearchPageFragment()).commitNow();
        }
    }

    @Override
    protected void onDestroy() {
        StatusBarHelper.attach(null);
        super.onDestroy();
    }
}
