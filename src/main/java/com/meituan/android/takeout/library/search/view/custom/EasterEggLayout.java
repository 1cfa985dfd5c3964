package com.meituan.android.takeout.library.search.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows the search's "easter egg" banner over the results, scaled to the screen, until the page
 * pauses.
 */
public class EasterEggLayout extends FrameLayout {
    private ImageView imageView;

    public EasterEggLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the bitmap at the given size. */
    public void show(Bitmap bitmap, int width, int height) {
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(imageView, new LayoutParams(width, height));
        }
        imageView.setImageBitmap(bitmap);
        setVisibility(View.VISIBLE);
    }

    /** Hides the banner. */
    public void hide() {
        setVisibility(View.GONE);
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }
}
