/*
 * Loads two server pictures into Fresco drawee views inside a real activity under native graphics.
 * The first uses the URL that ImageQualityUtil builds for a 200-pixel width and is expected in the
 * bitmap memory cache. The second is one the local backend lacks; it is expected to lose its
 * controller and show the default food drawable.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.waimai.ceres.util.ImageQualityUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
/** Server pictures through Fresco, at the size and quality the image server is asked for. */
public class ImageUtilFrescoTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aFoodPictureIsFetchedAtItsSizeAndAMissingOneShowsTheDefault() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleDraweeView picture = new SimpleDraweeView(activity);
        SimpleDraweeView missing = new SimpleDraweeView(activity);
        FrameLayout root = new FrameLayout(activity);
        // Both views are given 200x200 layout params and attached under the activity's content
        // root.
        root.addView(picture, new FrameLayout.LayoutParams(200, 200));
        root.addView(missing, new FrameLayout.LayoutParams(200, 200));
        activity.setContentView(root);

        String url = ImageQualityUtil.getImageUrlWithWidth(activity, "http://p1.imgcdn.example/food/rice.png", 1, 200);
        // For these arguments the built URL puts the segment 200.0.80 between the host and the
        // original path.
        assertEquals("http://p1.imgcdn.example/200.0.80/food/rice.png", url);
        ImageUtil.loadUriWithListener(Uri.parse(url), picture, 0);
        ImageUtil.loadUriWithListener(Uri.parse("http://p1.imgcdn.example/food/none.png"), missing, 0);
        // Waits until the first view holds an image and the second has no controller, which is
        // taken as its failed load having ended.
        PicassoImageLoaderTest.await(() -> picture.getHierarchy().hasImage() && missing.getController() == null);

        assertTrue(Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(url)));
        // The missing picture is identified by the resource its drawable was created from, not by
        // comparing drawables.
        assertEquals(R.drawable.takeout_img_default_food, shadowOf(missing.getDrawable()).getCreatedFromResId());
        activity.finish();
    }
}
