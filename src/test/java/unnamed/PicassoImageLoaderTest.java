package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.meituan.android.takeout.library.search.R;
import com.sankuai.waimai.ceres.model.goods.GoodsLabelUrl;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;

/** Pictures from the server through Picasso, and icons scaled for a button. */
@RunWith(RobolectricTestRunner.class)
public class PicassoImageLoaderTest {

    private static final String PICTURE = "http://p0.meituan.example/img/welcome_ad.png";

    static class Heard extends LoadCallback {
        Bitmap bitmap;
        boolean failed;
        boolean prepared;

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            failed = true;
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            prepared = true;
        }
    }

    private Backend backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        context = RuntimeEnvironment.getApplication();
        // Picasso's dispatcher thread ends with each test, so each test gets new singletons.
        for (Object[] singleton : new Object[][]{{Picasso.class, "singleton"}, {PicassoImageLoader.class, "instance"}}) {
            Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Waits up to 10 s for what a picture loader does on its own threads, running the main looper 50 ms on between looks. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Picasso's dispatcher batches its results after a delay, on the shadowed clock.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    @Test
    public void aPictureFromTheServerIsShownInAnImageView() throws Exception {
        ImageView view = new ImageView(context);

        PicassoImageLoader.getInstance(context).display(PICTURE, view);
        await(() -> view.getDrawable() != null);

        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(360, shown.getWidth());
        assertEquals(640, shown.getHeight());
    }

    /** A search row's icon asked with no picture while it loads or fails (0, as -1) is shown. */
    @Test
    public void anIconWithoutPlaceholderIsShown() throws Exception {
        ImageView view = new ImageView(context);

        // As a shop suggestion's discount icon and a paused shop's type label.
        ImageLoader3.load(context, PICTURE, view, 0, 0);
        await(() -> view.getDrawable() != null);

        assertEquals(360, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aLoadTargetGetsTheBitmapOrTheFailure() throws Exception {
        Heard loaded = new Heard();
        Heard missing = new Heard();

        PicassoImageLoader.getInstance(context).loadInto(PICTURE, loaded);
        PicassoImageLoader.getInstance(context).loadInto("http://p0.meituan.example/img/none.png", missing);
        await(() -> loaded.bitmap != null && missing.failed);

        assertTrue(loaded.prepared);
        assertNotNull(loaded.bitmap);
        assertTrue(missing.failed);
    }

    @Test
    public void iconsAreScaledToTheIconSizeKeepingTheirShape() {
        float icon = ViewUtils.dpToPx(context, 24);
        Bitmap wide = ViewUtils.scaleBitmap(context, Bitmap.createBitmap((int) (icon * 2), (int) icon, Bitmap.Config.ARGB_8888));
        Bitmap tall = ViewUtils.scaleBitmap(context, Bitmap.createBitmap((int) icon / 2, (int) (icon * 3 / 2), Bitmap.Config.ARGB_8888));

        assertEquals((int) icon, wide.getWidth());
        assertEquals((int) (icon / 2), wide.getHeight());
        assertEquals((int) (icon / 3), tall.getWidth());
        assertEquals((int) icon, tall.getHeight());
    }

    @Test
    public void aGoodsLabelIsFetchedAtTheWidthItIsShownAt() throws Exception {
        LinearLayout labels = new LinearLayout(context);
        GoodsLabelUrl label = new Gson().fromJson("{\"picture_url\":\"http://p1.imgcdn.example/label/new.png\",\"width\":60,\"height\":20}", GoodsLabelUrl.class);

        // As the in-shop goods list fills a goods' labels.
        new GoodsLabelFiller().fillLabels(context, labels, List.of(label), 1000, null, 1);
        ImageView shown = (ImageView) labels.getChildAt(0).findViewById(R.id.img_good_label);
        await(() -> shown.getDrawable() != null);

        // The image server was asked for the laid-out width ("/width.0.quality/..."), and answered that size.
        int width = shown.getLayoutParams().width;
        assertEquals(3 * (int) context.getResources().getDimension(R.dimen.wm_goods_label_pic_height), width, 3);
        assertEquals(width, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }
}
