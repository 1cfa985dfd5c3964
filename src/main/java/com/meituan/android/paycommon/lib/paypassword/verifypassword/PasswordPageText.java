package com.meituan.android.paycommon.lib.paypassword.verifypassword;

import java.io.Serializable;

/**
 * The texts of a password page: its title and the tip under it.
 */
public class PasswordPageText implements Serializable {
    private String pageTitle;
    private String pageTip;

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageTip() {
        return pageTip;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }
}
