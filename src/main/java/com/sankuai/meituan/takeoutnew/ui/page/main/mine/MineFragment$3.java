package com.sankuai.meituan.takeoutnew.ui.page.main.mine;

import com.android.volley.VolleyError;

import unnamed.Listeners;
import unnamed.UserController;

/**
 * The user's details could not be had: the header shows the user held in the session.
 */
class MineFragment$3 implements Listeners.ErrorListener {
    private final MineFragment fragment;

    MineFragment$3(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.getView() != null) {
            fragment.mineView.bindUser(UserController.getInstance().getUser());
        }
    }
}
