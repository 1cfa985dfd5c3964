package com.sankuai.meituan.takeoutnew.ui.im.activity;

import android.app.Activity;

/**
 * The chat screen with a rider or a shop. While it is in front, no chat tip is shown over it.
 */
public class ImChatActivity extends Activity {
}
