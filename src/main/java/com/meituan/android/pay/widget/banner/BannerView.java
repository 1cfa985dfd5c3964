package com.meituan.android.pay.widget.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of banner images. Each banner's image is loaded off the main thread by the given loader;
 * the row's height follows the banner size ("width" and "height" of one banner, e.g. "750" and
 * "200"). A click on a banner hands its item to the click listener. No banners hide the row.
 */
public class BannerView<T extends BannerView.Banner> extends LinearLayout {

    /** A banner item: the URL of its image. */
    public interface Banner {
        String getImgUrl();
    }

    /** Loads a banner image; it is called off the main thread and may return null. */
    public interface BitmapLoader {
        Bitmap loadImage(String url);
    }

    public interface OnBannerClickListener {
        void onBannerClick(Object data);
    }

    private float ratio;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setBanners(List<T> banners, final BitmapLoader loader, final OnBannerClickListener listener,
                           String width, String height) {
        removeAllViews();
        ratio = parse(height) > 0 && parse(width) > 0 ? parse(height) / parse(width) : 0;
        if (banners == null || banners.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (final T banner : banners) {
            final ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBannerClick(banner);
                }
            });
            addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    return loader.loadImage(banner.getImgUrl());
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    if (bitmap != null) {
                        image.setImageBitmap(bitmap);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0 && getChildCount() > 0) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / getChildCount() * ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static float parse(String size) {
        try {
            return TextUtils.isEmpty(size) ? 0 : Float.parseFloat(size);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
