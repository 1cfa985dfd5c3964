/*
 * Builds a title bar whose title area stacks a larger title line above a smaller subtitle line,
 * supplied to BaseTitleBar through createTitleView. The title comes either from setTitleText,
 * which renders HTML, or from setTitleContentParams, which reads "title" and "subtitle" from a
 * JSON object as plain text. A tap on the area sends a JSON event with status "action" to the
 * outer bar's titleBarListener when one is set. Each method first asks PatchProxy whether a
 * replacement is registered through changeQuickRedirect and, if so, returns that result instead of
 * running its own body.
 */
package com.dianping.titans.widget;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class SubtitleTitleBar extends BaseTitleBar {
    /**
     * Static, so one hook is shared by every bar instance; each method of the outer class passes
     * it to PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SubtitleTitleBar(Context context) {
        super(context);
    }

    public SubtitleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TitleContent createTitleView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19448, new Class[0], TitleContent.class)) {
            return (TitleContent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19448, new Class[0], TitleContent.class);
        }
        // Built as an inner-class instance, so the view keeps a reference to this bar and can
        // reach its titleBarListener in onClick.
        return new SubtitleView(getContext());
    }

    /**
     * Non-static inner class, so it can only be created through an enclosing SubtitleTitleBar.
     */
    public class SubtitleView extends LinearLayout implements View.OnClickListener, TitleContent {
        /**
         * A separate hook from the outer class's field, checked by the methods of this view only.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView titleView;
        private TextView subtitleView;

        public SubtitleView(Context context) {
            this(context, null);
        }

        public SubtitleView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initViews(context);
        }

        private void initViews(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 19429, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 19429, new Class[]{Context.class}, Void.TYPE);
                return;
            }
            // Vertical orientation with horizontal centering stacks the two lines and centers each
            // one over the other.
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            this.titleView = new TextView(context);
            // Sizes are in scaled pixels, so the title is 15sp and the subtitle 11sp; single line
            // with an end ellipsis cuts long text with "…" instead of wrapping.
            this.titleView.setTextSize(15.0f);
            this.titleView.setSingleLine();
            this.titleView.setEllipsize(TextUtils.TruncateAt.END);
            this.titleView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            this.subtitleView = new TextView(context);
            this.subtitleView.setTextSize(11.0f);
            this.subtitleView.setSingleLine();
            this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            this.subtitleView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Adding the title first places it above the subtitle.
            addView(this.titleView);
            addView(this.subtitleView);
            // The listener sits on the whole container, so a tap anywhere on either line fires
            // onClick.
            setOnClickListener(this);
        }

        @Override
        public String getTitleText() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19431, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19431, new Class[0], String.class);
            }
            // Returns the shown text, so markup from setTitleText is gone: a title set as
            // "<b>Shop</b>" comes back as "Shop".
            return this.titleView.getText().toString();
        }

        @Override
        public int getCalculatedWidth() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19432, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19432, new Class[0], Integer.TYPE)).intValue();
            }
            // Measures only the title with titleView's paint, ignoring the subtitle and padding;
            // the cast drops the fraction, so 120.7 becomes 120.
            return (int) Layout.getDesiredWidth(getTitleText(), this.titleView.getPaint());
        }

        @Override
        public void setTitleText(String title) {
            if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 19430, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 19430, new Class[]{String.class}, Void.TYPE);
            } else if (!TextUtils.isEmpty(title)) {
                try {
                    this.titleView.setText(Html.fromHtml(title));
                } catch (Throwable ignored) {
                    // keeps the previous title if the HTML cannot be shown
                }
            }
        }

        @Override
        public void setTitleContentParams(JSONObject params) {
            if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 19433, new Class[]{JSONObject.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 19433, new Class[]{JSONObject.class}, Void.TYPE);
                return;
            }
            // Missing keys become empty strings, so an object without "title" clears the title,
            // unlike setTitleText, and neither value is parsed as HTML.
            String subtitle = params.optString("subtitle", "");
            String title = params.optString("title", "");
            this.subtitleView.setText(subtitle);
            this.titleView.setText(title);
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 19434, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 19434, new Class[]{View.class}, Void.TYPE);
            } else if (SubtitleTitleBar.this.titleBarListener != null) {
                JSONObject event = new JSONObject();
                // The checked exception is not thrown for a non-null key and a string value, so
                // the empty catch only meets the compiler's rule.
                try {
                    event.put("status", "action");
                } catch (JSONException e) {
                }
                SubtitleTitleBar.this.titleBarListener.onTitleBarEvent(event);
            }
        }
    }
}
