/*
 * Builds a white horizontal bar entirely in code, 48dp high and vertically centred: a fixed-width
 * back button, a title that stretches over the free width, then text buttons appended in call
 * order. A back tap goes to the back listener if one is set, otherwise to the general click
 * listener. All sizes are given in dp and converted to pixels through dp().
 */
package com.sankuai.meituan.takeoutnew.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.R;

/**
 * The title bar that BaseActionBarActivity puts above its content: a back button, the title, and
 * text buttons added on the right.
 */
public class ActionBarView extends LinearLayout {
    private final TextView backView;
    private final TextView titleView;
    private View.OnClickListener clickListener;
    private View.OnClickListener backClickListener;

    public ActionBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Full width and 48dp high; at a density of 2.0 that is 96 pixels.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        backView = new TextView(context);
        backView.setId(R.id.takeout_action_bar_back);
        backView.setText("\u2039");
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        backView.setGravity(Gravity.CENTER);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener set with setBackClickListener replaces the screen's own back action.
                if (backClickListener != null) {
                    backClickListener.onClick(v);
                } else if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        // 48dp wide and full height, so the back button is a square as tall as the bar.
        addView(backView, new LinearLayout.LayoutParams(dp(48), LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setId(R.id.takeout_action_bar_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        // A width of 0 with weight 1 gives the title all the width left over, which pushes every
        // button added later to the right end.
        addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
    }

    /**
     * The screen's own action for the back button.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setBackClickListener(View.OnClickListener listener) {
        this.backClickListener = listener;
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Adds a text button at the right end; an icon resource of 0 means a button without icon.
     */
    public TextView addButton(int textResId, int iconResId, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        // A text resource of 0 leaves the button without text, so an icon-only button is possible.
        if (textResId != 0) {
            button.setText(textResId);
        }
        if (iconResId != 0) {
            // The icon is drawn to the left of the text, at its intrinsic size.
            button.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(12), 0, dp(12), 0);
        button.setOnClickListener(listener);
        // Appended after every earlier child, so each new button lands to the right of the buttons
        // added before it.
        addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return button;
    }

    public TextView addButton(int textResId, View.OnClickListener listener) {
        return addButton(textResId, 0, listener);
    }

    /**
     * The result is truncated to an int; for example 12dp at a density of 1.5 gives 18 pixels, and
     * 15dp at 1.5 gives 22.5, cut to 22.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
