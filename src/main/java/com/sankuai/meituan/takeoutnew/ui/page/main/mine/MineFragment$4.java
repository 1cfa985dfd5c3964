/*
 * Success callback for the user-details request. A non-null answer takes over the session user's
 * token before it replaces the session user in UserController. The header then shows the answer,
 * or the session user when the answer is null.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.mine;

import com.meituan.passport.pojo.User;

import unnamed.Listeners;
import unnamed.UserController;

/**
 * The user's details arrived: the session keeps them and the header shows them.
 */
class MineFragment$4 implements Listeners.Listener<User> {
    private final MineFragment fragment;

    MineFragment$4(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(User user) {
        User current = UserController.getInstance().getUser();
        // Nothing is stored when the session holds no user.
        if (user != null && current != null) {
            user.token = current.token;
            UserController.getInstance().updateUser(user);
        }
        if (fragment.getView() != null) {
            fragment.mineView.bindUser(user != null ? user : current);
        }
    }
}
