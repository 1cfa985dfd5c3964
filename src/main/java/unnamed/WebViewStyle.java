/*
 * Holds the look of the web container: drawable and layout resource ids for its icons, progress
 * bar and error item, text and background colours, and title, menu and progress settings. Each
 * field starts from a library resource or a fixed colour, and only the icon, progress-background
 * and error-layout fields have setters. The title, menu and progress values start at -1 and the
 * background drawable at null, and with no setters and private fields they keep those values.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.sankuai.meituan.android.knb.R;

public class WebViewStyle {

    /**
     * 默认的后退icon
     * 默认的分享icon
     * 默认的搜索icon
     * 默认的搜索框icon
     * 默认的后退提示icon
     * 默认的关闭icon
     * 默认的进度条图片
     * 默认的错误页面样式
     * 默认的左边按钮字体颜色
     * <p/>
     * 默认的titlebar背景颜色
     * <p/>
     * 默认的titlebar中间title字体颜色
     * <p/>
     * 默认的titlebar中间title字体大小
     * <p/>
     * 默认的menu字体颜色
     * <p/>
     * 默认的menu icon颜色
     * <p/>
     * 默认的进度条颜色
     * <p/>
     * 默认的背景Drawable
     */
    private int backIcon = R.drawable.ic_web_back;
    private int shareIcon = R.drawable.icon_web_share;
    private int searchIcon = R.drawable.ic_web_search;
    private int searchBoxIcon = R.drawable.search_box_icon;
    private int backTextIcon = R.drawable.ic_web_back_text;
    private int closeIcon = R.drawable.ic_web_close;
    /**
     * Starts as the same drawable as the back icon.
     */
    private int homeIcon = R.drawable.ic_web_back;
    private int progressBackground = R.drawable.webview_progress_bg;
    /**
     * A layout resource id, unlike the drawable ids above, used for the error item.
     */
    private int errorItemLayout = R.layout.titans_error_item;
    /**
     * Color.parseColor turns #999999 into the opaque ARGB int 0xFF999999; textColor and
     * backgroundColor have getters but no setters, so they keep these defaults.
     */
    private int textColor = Color.parseColor("#999999");
    private int backgroundColor = Color.parseColor("#f0f0f0");
    /**
     * titleColor, titleSize, menuColor, menuIconTint and progressColor start at -1 and have only
     * getters, so here they always read -1.
     */
    private int titleColor = -1;
    private int titleSize = -1;
    private int menuColor = -1;
    private int menuIconTint = -1;
    private int progressColor = -1;
    /**
     * Never assigned here, so getBackgroundDrawable returns null.
     */
    private Drawable backgroundDrawable;

    public int getBackIcon() {
        return backIcon;
    }

    public void setBackIcon(int backIcon) {
        this.backIcon = backIcon;
    }

    public int getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(int shareIcon) {
        this.shareIcon = shareIcon;
    }

    public int getSearchIcon() {
        return searchIcon;
    }

    public void setSearchIcon(int searchIcon) {
        this.searchIcon = searchIcon;
    }

    public int getBackTextIcon() {
        return backTextIcon;
    }

    public void setBackTextIcon(int backTextIcon) {
        this.backTextIcon = backTextIcon;
    }

    public int getCloseIcon() {
        return closeIcon;
    }

    public void setCloseIcon(int closeIcon) {
        this.closeIcon = closeIcon;
    }

    public void setHomeIcon(int homeIcon) {
        this.homeIcon = homeIcon;
    }

    public int getProgressBackground() {
        return progressBackground;
    }

    public void setProgressBackground(int progressBackground) {
        this.progressBackground = progressBackground;
    }

    public int getErrorItemLayout() {
        return errorItemLayout;
    }

    public void setErrorItemLayout(int errorItemLayout) {
        this.errorItemLayout = errorItemLayout;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setSearchBoxIcon(int searchBoxIcon) {
        this.searchBoxIcon = searchBoxIcon;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getSearchBoxIcon() {
        return searchBoxIcon;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getMenuColor() {
        return menuColor;
    }

    public int getMenuIconTint() {
        return menuIconTint;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }
}
