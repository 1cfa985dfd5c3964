package unnamed;

import android.view.View;

import com.meituan.passport.pojo.User;

/**
 * The Mine tab's header: the user (or the login entry), the header text, VIP and settings rows.
 */
public interface MineView {

    void setHeaderText(String text);

    void bindVipInfo(CategoryResponse.VipInfo vipInfo);

    void bindSettings(CategoryResponse.SettingsInfo settingsInfo, CategoryResponse.MessageInfo messageInfo);

    /** A null user shows the login entry. */
    void bindUser(User user);

    View getHeaderView();
}
