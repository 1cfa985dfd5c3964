/*
 * A single Robolectric test checks that ImageQualityUtil turns an app dimen into a sized image
 * URL, after first checking that the dimen keeps its pinned resource id.
 */
package com.sankuai.waimai.ceres.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sankuai.meituan.takeoutnew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageQualityUtilTest {

    @Test
    public void sizesAnImageUrlFromAnAppDimenWithItsPinnedId() {
        Context context = RuntimeEnvironment.getApplication();
        // OrderListFragment reads this dimen by its number, so the pinned id must hold.
        assertEquals(2131231420, R.dimen.takeout_status_bar_height);

        // Passes the base URL, 1 and the dimen's resource id.
        String url = ImageQualityUtil.getImageUrlForDimen(context, "http://p1.imgcdn.example/a.jpg", 1,
                R.dimen.takeout_status_bar_height);

        // The result keeps host and file name and inserts one extra path segment before the file
        // name.
        assertEquals("http://p1.imgcdn.example/25.0.80/a.jpg", url);
    }
}
