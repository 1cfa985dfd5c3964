package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.sankuai.meituan.takeoutnew.AppApplication;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** The pay screens' pictures: through the loader the app gives the pay SDK, at the image server's compressed size. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private static final String PICTURE = "http://p0.meituan.net.example/img/welcome_ad.png";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Picasso's dispatcher thread ends with each test, so each test gets new singletons.
        for (Object[] singleton : new Object[][]{{Picasso.class, "singleton"}, {PicassoImageLoader.class, "instance"}}) {
            Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void tearDown() {
        SwitcherPreferences.putString("appproperties_key", null);
        backend.stop();
    }

    @Test
    public void aPayPictureIsShownAndLoadedAtTheCompressedSize() throws Exception {
        ImageView view = new ImageView(AppApplication.instance);

        ImageLoader.showImage(PICTURE, view);
        PicassoImageLoaderTest.await(() -> view.getDrawable() != null);
        assertEquals(360, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

        // The banner's loader waits for the bitmap, which it may only do off the main thread.
        assertNull(ImageLoader.loadBitmap(PICTURE));
        ExecutorService worker = Executors.newSingleThreadExecutor();
        Future<Bitmap> bitmap = worker.submit((Callable<Bitmap>) () -> ImageLoader.loadBitmap(PICTURE));
        assertEquals(640, bitmap.get().getHeight());
        worker.shutdown();
    }

    /** A picture loaded for a callback (a bank card's watermark) reaches it, also when the collector runs meanwhile. */
    @Test
    public void aPictureLoadedForACallbackReachesIt() throws Exception {
        PicassoImageLoaderTest.Heard heard = new PicassoImageLoaderTest.Heard();

        ImageLoader.loadImageWithCallback(PICTURE, heard);
        System.gc();
        PicassoImageLoaderTest.await(() -> heard.bitmap != null);

        assertNotNull(heard.bitmap);
    }

    @Test
    public void onlyTheImageServersPicturesGetTheSizeAndQualitySuffix() {
        assertEquals(PICTURE + "@1080w_1l.webp", ImageUrlHelper.toCompressedImageUrl(PICTURE));
        assertEquals("http://cdn.example/a.png", ImageUrlHelper.toCompressedImageUrl("http://cdn.example/a.png"));
        assertEquals(PICTURE + ".webp", ImageUrlHelper.toCompressedImageUrl(PICTURE + ".webp"));
        assertNull(ImageUrlHelper.toCompressedImageUrl(""));

        // The remote config's app property turns the 75% quality on.
        SwitchManager.getInstance().init(AppApplication.instance);
        SwitcherPreferences.putString("appproperties_key", "[{\"configId\":\"req_interval\",\"content\":\"60000\"},"
                + "{\"configId\":\"webp_compress_quality\",\"content\":\"a\"}]");
        assertEquals(PICTURE + "@1080w_1l_75Q.webp", ImageUrlHelper.toCompressedImageUrl(PICTURE));
    }
}
