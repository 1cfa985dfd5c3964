/*
 * The drawable is set once from a resource in the constructor, and each attach and detach checks
 * it for Animatable again, so a still image is shown and left alone.
 */
package com.sankuai.waimai.ceres.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.widget.ImageView;

/** An image view that runs its drawable's animation while it is attached to a window. */
public class AnimatableImageView extends ImageView {

    public AnimatableImageView(Context context, int drawableRes) {
        super(context);
        setImageResource(drawableRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).stop();
        }
        // The animation is stopped before the base class finishes detaching.
        super.onDetachedFromWindow();
    }
}
