/*
 * Shows a loading indicator that starts its animation each time it is attached to a window. Its
 * layout must contain a child with id anim_icon, because findViewById returns null for a missing
 * id and startAnimation would then throw.
 */
package com.dianping.titans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;

public class LoadingItem extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LoadingItem(Context context) {
        this(context, null);
    }

    public LoadingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19447, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19447, new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        // A new Animation is loaded on every attach, so detaching and re-attaching restarts it
        // from the beginning.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.titans_loading_rotate_alpha);
        // Linear interpolation keeps the rate of change constant through each cycle instead of
        // easing in and out.
        animation.setInterpolator(new LinearInterpolator());
        findViewById(R.id.anim_icon).startAnimation(animation);
    }
}
