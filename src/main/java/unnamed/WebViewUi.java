package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import org.json.JSONObject;

/**
 * api for update webview ui
 */
public interface WebViewUi {
    /**
     * set progress
     */
    @SuppressWarnings("unused")
    void setProgress(int progress);

    /**
     * show or hide title bar
     */
    void setTitleBarVisible(boolean visible);


    /**
     * set web title
     */
    void setWebTitle(String title);

    /**
     * set Left text button, such as 'back', 'close'
     */
    void setLeftTextButton(String name, String url, boolean visible, View.OnClickListener clickListener);


    /**
     * set right text button, such as 'next'
     */
    void setRightTextButton(String name, String url, boolean visible, View.OnClickListener clickListener);

    /**
     * set menu text button
     */
    void setMenuTextButton(String name, String url, boolean visible, View.OnClickListener clickListener);

    /**
     * set back icon button
     */
    void setLeftIconButton(Bitmap bitmap, View.OnClickListener clickListener);

    /**
     * set more icon button
     */
    void setMoreIconButton(Bitmap bitmap, View.OnClickListener clickListener);

    /**
     * show or hide back
     */
    void setBackButtonVisible(boolean visible);

    /**
     * 自定义
     */
    void setTitleContentParams(JSONObject params);

    /**
     * set close icon button
     */
    void setCloseIconButton(Bitmap bitmap, View.OnClickListener clickListener);

    /**
     * set share icon button
     */
    void setShareIconButton(Bitmap bitmap, View.OnClickListener clickListener);


    /**
     * set right icon button
     */
    void setRightIconButton(String name, int iconID, boolean visible, View.OnClickListener clickListener);

    /**
     * set more text button
     */
    void setMoreTextButton(String name, String url, boolean visible, View.OnClickListener clickListener);


}
