/*
 * Supplies a title bar whose title area is one centered, single-line text view. createTitleView
 * hands the base bar a DefaultTextView, which renders HTML titles, reports the pixel width of its
 * plain text, and on a tap sends a {"status":"action"} event to the enclosing bar's
 * titleBarListener. Each method that reads changeQuickRedirect first asks PatchProxy whether a
 * redirect applies and, if one does, returns the dispatched result instead of running its own
 * body.
 */
package com.dianping.titans.widget;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultTitleBar extends BaseTitleBar {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DefaultTitleBar(Context context) {
        super(context);
    }

    public DefaultTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TitleContent createTitleView() {
        return createTextView();
    }

    public DefaultTextView createTextView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19446, new Class[0], DefaultTextView.class)) {
            return (DefaultTextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19446, new Class[0], DefaultTextView.class);
        }
        DefaultTextView defaultTextView = new DefaultTextView(getContext());
        // Style comes from the TitleBarTitleView appearance; single line plus end ellipsis makes
        // an over-long title end in "…" rather than wrap, so the bar keeps one line of height.
        defaultTextView.setTextAppearance(getContext(), R.style.TitleBarTitleView);
        defaultTextView.setSingleLine(true);
        defaultTextView.setEllipsize(TextUtils.TruncateAt.END);
        defaultTextView.setGravity(Gravity.CENTER);
        return defaultTextView;
    }

    /**
     * Inner rather than static so that onClick can reach the outer bar's titleBarListener; the
     * constructor registers the view as its own click listener.
     */
    public class DefaultTextView extends TextView implements View.OnClickListener, TitleContent {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DefaultTextView(Context context) {
            super(context);
            setOnClickListener(this);
        }

        @Override
        public String getTitleText() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19443, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19443, new Class[0], String.class);
            }
            // getText holds the Spanned built by Html.fromHtml, so toString drops the markup: a
            // title set as "<b>Hi</b>" reads back as "Hi".
            return getText().toString();
        }

        @Override
        public int getCalculatedWidth() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19444, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19444, new Class[0], Integer.TYPE)).intValue();
            }
            // Pixel width of the plain title laid out on one line with the current paint,
            // truncated to int (87.6 becomes 87); ellipsis and the view's own bounds play no part.
            return (int) Layout.getDesiredWidth(getTitleText(), getPaint());
        }

        /**
         * The params are accepted but ignored, since this view has only the one title line to
         * fill.
         */
        @Override
        public void setTitleContentParams(JSONObject params) {
        }

        @Override
        public void setTitleText(String title) {
            if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 19442, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 19442, new Class[]{String.class}, Void.TYPE);
            } else if (!TextUtils.isEmpty(title)) {
                try {
                    setText(Html.fromHtml(title));
                } catch (Throwable ignored) {
                    // keeps the previous title if the HTML cannot be shown
                }
            }
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 19445, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 19445, new Class[]{View.class}, Void.TYPE);
            } else if (DefaultTitleBar.this.titleBarListener != null) {
                JSONObject event = new JSONObject();
                try {
                    event.put("status", "action");
                } catch (JSONException e) {
                }
                // The event is sent even if put failed, in which case it would carry no fields.
                DefaultTitleBar.this.titleBarListener.onTitleBarEvent(event);
            }
        }
    }
}
