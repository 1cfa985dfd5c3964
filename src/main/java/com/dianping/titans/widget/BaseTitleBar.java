package com.dianping.titans.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.dianping.titans.ui.ComplexButton;

import org.json.JSONObject;

/**
 * A page's title bar: a left action, the title content the subclass makes, and a right action.
 * Clicks on the title go to the titleBarListener, other events of the content (a tab change) to the eventListener.
 */
public abstract class BaseTitleBar extends LinearLayout {

    /** Told when the title is clicked. */
    public interface OnTitleBarEventListener {
        void onTitleBarEvent(JSONObject event);
    }

    /** Told of the title content's own events, e.g. {"event":"tabChange","index":1}. */
    public interface OnEventListener {
        void onEvent(JSONObject event);
    }

    protected OnTitleBarEventListener titleBarListener;
    protected OnEventListener eventListener;
    protected ComplexButton leftActionView;
    protected ComplexButton rightActionView;
    protected TitleContent titleContent;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftActionView = new ComplexButton(context);
        leftActionView.setVisibility(View.GONE);
        rightActionView = new ComplexButton(context);
        rightActionView.setVisibility(View.GONE);
        titleContent = createTitleView();
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        titleParams.gravity = Gravity.CENTER;
        addView(leftActionView);
        addView((View) titleContent, titleParams);
        addView(rightActionView);
    }

    /** Makes the title content; it must be a View. */
    public abstract TitleContent createTitleView();

    public TitleContent getTitleContent() {
        return titleContent;
    }

    public void setOnTitleBarEventListener(OnTitleBarEventListener listener) {
        this.titleBarListener = listener;
    }

    public void setOnEventListener(OnEventListener listener) {
        this.eventListener = listener;
    }

    public void setWebTitle(String title) {
        titleContent.setTitleText(title);
    }

    public void setTitleContentParams(JSONObject params) {
        titleContent.setTitleContentParams(params);
    }

    /** Hides the title content. */
    public void hideTabViews() {
        ((View) titleContent).setVisibility(View.GONE);
    }

    public void setLeftAction(String text, String imageURL, boolean isJSExecutable, View.OnClickListener clickListener) {
        setAction(leftActionView, text, imageURL, clickListener);
    }

    public void setRightAction(String text, String imageURL, boolean isJSExecutable, View.OnClickListener clickListener) {
        setAction(rightActionView, text, imageURL, clickListener);
    }

    /**
     * An action with an image (an http image is loaded off the main thread) or text is shown with
     * its listener; one with neither is hidden.
     */
    private void setAction(ComplexButton view, String text, String imageURL, View.OnClickListener clickListener) {
        boolean hidden = TextUtils.isEmpty(text) && TextUtils.isEmpty(imageURL);
        view.setContent(text, imageURL, hidden, clickListener);
        if (hidden) {
            view.setOnClickListener(null);
        }
    }
}
