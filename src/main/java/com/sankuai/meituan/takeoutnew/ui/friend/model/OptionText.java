package com.sankuai.meituan.takeoutnew.ui.friend.model;

import android.content.Intent;

/** The title and text of the dialog that tells the user a binding succeeded. */
public class OptionText {
    public String title;
    public String content;

    public static OptionText fromIntent(Intent intent) {
        OptionText text = new OptionText();
        text.title = intent.getStringExtra("arg_bing_succ_title");
        text.content = intent.getStringExtra("arg_bing_succ_content");
        return text;
    }
}
