/*
 * Builds the album screen in code: a ViewPager over the bean's image URLs above a caption
 * TextView. The bean is parsed from the JSON extra; a missing extra or bad JSON leaves an empty
 * bean, so the pager has no pages. Each page is a new ImageView filled by ImageLoader3 and removed
 * again when the pager drops it. The caption follows the selected page and is set once for the
 * starting page.
 */
package com.sankuai.meituan.android.knb.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sankuai.meituan.android.knb.bean.CommentItemBean;

import unnamed.ImageLoader3;

/**
 * The album a page's previewImage opens (action com.meituan.android.intent.action.comment_album):
 * the pictures of "comment_bean" one a page, from "album_index" on, with the picture's description
 * and its place ("2/3") below.
 */
public class CommentAlbumActivity extends Activity {
    private CommentItemBean album;
    private TextView caption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Gson returns null for a null string and throws on malformed JSON; both cases fall
            // through to the empty bean below.
            album = new Gson().fromJson(getIntent().getStringExtra("comment_bean"), CommentItemBean.class);
        } catch (Exception e) {
            album = null;
        }
        if (album == null) {
            album = new CommentItemBean();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // getImageUrls never returns null, so an empty album gives a count of 0.
                return album.getImageUrls().length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(CommentAlbumActivity.this);
                ImageLoader3.load(CommentAlbumActivity.this, album.getImageUrls()[position], image, -1, -1);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCaption(position);
            }
        });
        caption = new TextView(this);
        // Zero height with weight 1 lets the pager take all the space left above the caption.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(caption);
        setContentView(root);
        int index = getIntent().getIntExtra("album_index", 0);
        // ViewPager clamps an out-of-range index, so the caption below reads getCurrentItem rather
        // than the extra; for example, index 5 with 3 pictures shows the last page and "3/3".
        pager.setCurrentItem(index, false);
        showCaption(pager.getCurrentItem());
    }

    private void showCaption(int position) {
        // An empty album leaves the caption blank. A description missing for a position comes back
        // as "", so position 1 of 3 without descriptions shows "  2/3".
        if (album.getImageUrls().length > 0) {
            caption.setText(album.getImageDescription(position) + "  " + (position + 1) + "/" + album.getImageUrls().length);
        }
    }
}
