package com.dianping.titans.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dianping.titans.ui.ComplexButton;

import org.json.JSONObject;

import unnamed.ImageSource;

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
    /** The button right of the right action, where a page's outer-right (RR) button goes. */
    protected ComplexButton extraActionView;
    /** Shows a page's title image in place of the title content. */
    protected ImageView titleImageView;
    /** The text of the left action, the right action, the title and the extra action. */
    public TextView leftText;
    public TextView titleText;
    public TextView rightText;
    public TextView extraText;
    /** The title content as a view. */
    public View titleContentView;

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
        extraActionView = new ComplexButton(context);
        extraActionView.setVisibility(View.GONE);
        titleImageView = new ImageView(context);
        titleImageView.setVisibility(View.GONE);
        addView(leftActionView);
        addView((View) titleContent, titleParams);
        addView(titleImageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(rightActionView);
        addView(extraActionView);
        leftText = leftActionView.textView;
        rightText = rightActionView.textView;
        extraText = extraActionView.textView;
        titleContentView = (View) titleContent;
        titleText = titleContentView instanceof TextView ? (TextView) titleContentView : new TextView(context);
    }

    /** Shows the page's title image instead of the title content and hands it back to the callback. */
    public void showTitleImage(Bitmap image, ImageSource.ImageCallback callback) {
        titleImageView.setImageBitmap(image);
        titleImageView.setVisibility(View.VISIBLE);
        titleContentView.setVisibility(View.GONE);
        if (callback != null) {
            callback.onDone(image);
        }
    }

    /** The extra (share) action with an icon resource; hidden when asked. */
    public void setExtraIcon(String text, int iconId, boolean hidden, View.OnClickListener clickListener) {
        setIcon(extraActionView, text, iconId, null, hidden, clickListener);
    }

    /** The left action with an icon resource (-1: the text is an image url). */
    public void setLeftIcon(String text, int iconId, boolean hidden, View.OnClickListener clickListener) {
        setIcon(leftActionView, text, iconId, null, hidden, clickListener);
    }

    /** The extra action with a drawable (a page's image button at the outer right). */
    public void setExtraIcon(String text, Drawable icon, boolean hidden, View.OnClickListener clickListener) {
        setIcon(extraActionView, text, 0, icon, hidden, clickListener);
    }

    /** The right action, as text (or an image url), or with a drawable. */
    public void setRightButton(String text, String imageURL, boolean hidden, View.OnClickListener clickListener) {
        setAction(rightActionView, hidden ? null : text, hidden ? null : imageURL, clickListener);
    }

    public void setRightIcon(String text, Drawable icon, boolean hidden, View.OnClickListener clickListener) {
        setIcon(rightActionView, text, 0, icon, hidden, clickListener);
    }

    /** The extra action right of it, as text (or an image url). */
    public void setExtraButton(String text, String imageURL, boolean hidden, View.OnClickListener clickListener) {
        setAction(extraActionView, hidden ? null : text, hidden ? null : imageURL, clickListener);
    }

    /** The right action with an icon resource (a page's share button at the inner right). */
    public void setRightIcon(String text, int iconId, boolean hidden, View.OnClickListener clickListener) {
        setIcon(rightActionView, text, iconId, null, hidden, clickListener);
    }

    /** A button showing an icon (a resource, a drawable, or with iconId -1 the image url in text). */
    private void setIcon(ComplexButton view, String text, int iconId, Drawable icon, boolean hidden, View.OnClickListener clickListener) {
        if (iconId == -1) {
            setAction(view, null, hidden ? null : text, clickListener);
            return;
        }
        if (hidden || (iconId == 0 && icon == null)) {
            setAction(view, hidden ? null : text, null, clickListener);
            return;
        }
        view.setImage(null, clickListener);
        if (icon != null) {
            view.imageView.setImageDrawable(icon);
        } else {
            view.imageView.setImageResource(iconId);
        }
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
