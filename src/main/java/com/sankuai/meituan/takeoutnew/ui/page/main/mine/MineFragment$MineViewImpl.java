/*
 * Binds the Mine header views to the data the fragment and its callbacks pass in; the views are
 * looked up once, from the root given to the constructor. Each bind sets text and visibility, and
 * a bind that shows its view also sets a fresh click listener, replacing the one from the previous
 * bind. So calling a bind again with new data redraws that part. A tap opens a URI through
 * DispatchUriUtils, starts login, or opens the account screen. The messages link first passes
 * through the fragment's runAfterLogin.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.passport.pojo.User;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.ui.user.account.MyAccountActivity;

import unnamed.CategoryResponse;
import unnamed.DispatchUriUtils;
import unnamed.MineView;
import unnamed.UserController;

/**
 * The Mine header drawn into the fragment's views: the user name (or the login entry), the header
 * text, the VIP entry and the settings row with the unread message count.
 */
class MineFragment$MineViewImpl implements MineView {
    private final MineFragment fragment;
    private final Activity activity;
    private final View headerView;
    private final TextView userName;
    private final TextView headerText;
    private final TextView vipEntry;
    private final TextView messages;
    private final TextView settings;

    MineFragment$MineViewImpl(MineFragment fragment, Activity activity, View root) {
        this.fragment = fragment;
        this.activity = activity;
        // The root must contain all these ids; each field holds its view for the life of this
        // object.
        this.headerView = root.findViewById(R.id.ll_mine_header);
        this.userName = (TextView) root.findViewById(R.id.txt_mine_user_name);
        this.headerText = (TextView) root.findViewById(R.id.txt_mine_header_text);
        this.vipEntry = (TextView) root.findViewById(R.id.txt_mine_vip_entry);
        this.messages = (TextView) root.findViewById(R.id.txt_mine_messages);
        this.settings = (TextView) root.findViewById(R.id.txt_mine_settings);
    }

    @Override
    public void setHeaderText(String text) {
        headerText.setText(text);
        // A null or empty text hides the line instead of leaving a blank gap.
        headerText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindVipInfo(final CategoryResponse.VipInfo vipInfo) {
        // Hiding keeps the earlier text and listener; they are only replaced when the entry is
        // shown again.
        if (vipInfo == null || !vipInfo.getShowVipEntrance()) {
            vipEntry.setVisibility(View.GONE);
            return;
        }
        vipEntry.setVisibility(View.VISIBLE);
        vipEntry.setText(vipInfo.getEntranceDesc());
        // The highlight flag is passed as the view's selected state.
        vipEntry.setSelected(vipInfo.getHighlight());
        // The listener captures this bind's vipInfo, so a tap opens the URL from the latest bind.
        vipEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DispatchUriUtils.openUri(activity, vipInfo.getH5Url());
            }
        });
    }

    @Override
    public void bindSettings(CategoryResponse.SettingsInfo settingsInfo, final CategoryResponse.MessageInfo messageInfo) {
        settings.setVisibility(View.VISIBLE);
        // A null message info hides only the messages view; the settings row stays visible.
        if (messageInfo == null) {
            messages.setVisibility(View.GONE);
            return;
        }
        messages.setVisibility(View.VISIBLE);
        int unread = messageInfo.getUnreadCount();
        // Example: 5 unread fills mine_messages_unread with "5", 150 unread fills it with "99+",
        // and 0 or fewer shows plain mine_messages.
        messages.setText(unread > 0 ? activity.getString(R.string.mine_messages_unread, unread > 99 ? "99+" : String.valueOf(unread))
                : activity.getString(R.string.mine_messages));
        messages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the message page waits on the fragment's login gate, which receives this
                // Runnable.
                fragment.runAfterLogin(new Runnable() {
                    @Override
                    public void run() {
                        DispatchUriUtils.openUri(activity, messageInfo.getH5Url());
                    }
                });
            }
        });
    }

    @Override
    public void bindUser(User user) {
        // Logged out: the name line becomes the login entry, and a tap starts login from the
        // activity.
        if (user == null) {
            userName.setText(R.string.mine_login_entry);
            userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserController.startLogin(activity);
                }
            });
            return;
        }
        // The username is shown when it is non-empty; otherwise the mobile number is shown.
        userName.setText(!TextUtils.isEmpty(user.username) ? user.username : user.mobile);
        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, MyAccountActivity.class));
            }
        });
    }

    @Override
    public View getHeaderView() {
        return headerView;
    }
}
