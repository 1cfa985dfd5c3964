/*
 * Exercises ImageUtil's bitmap helpers on solid red images made in memory under native graphics.
 * It covers decoding a stream or a file URI with a sample size toward a requested size, cropping a
 * centred circle, and rewriting an EXIF-rotated JPEG upright at a smaller size.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilTest {

    /**
     * Encodes a solid red bitmap of the given size as lossless PNG bytes, so any decoded pixel
     * inside the image is exactly Color.RED.
     */
    private static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void decodesAStreamDownsampledTowardTheRequest() {
        // 800x400 toward 200x100: both ratios are 4.
        Bitmap bitmap = ImageUtil.decodeSampledStream(new ByteArrayInputStream(png(800, 400)), 200, 100, Bitmap.Config.ARGB_8888);

        // 800/4 = 200 and 400/4 = 100.
        assertEquals(200, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
    }

    @Test
    public void decodesAFileUriWithinTheRequestAndCropsACircle() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(800, 600));
        }

        // 800x600 within 200x200: the larger sample (4, not 3) keeps both sides inside.
        Bitmap sampled = ImageUtil.decodeSampledFile("file://" + file.getPath(), 200, 200);
        assertEquals(200, sampled.getWidth());
        // 800/4 = 200 and 600/4 = 150, whereas a sample of 3 would give about 266 wide, over the
        // 200 limit.
        assertEquals(150, sampled.getHeight());

        // The centred 150x150 square, transparent outside the circle.
        Bitmap circle = ImageUtil.cropCircle(sampled);
        assertEquals(150, circle.getWidth());
        assertEquals(150, circle.getHeight());
        // The corner (0,0) lies outside the radius-75 circle centred at (75,75), so it must be
        // fully transparent, while the centre keeps the source red.
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
        assertEquals(Color.RED, circle.getPixel(75, 75));
    }

    @Test
    public void aSidewaysPhotoIsSavedUprightWithinTheRequest() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sideways.jpg");
        // Written 400 wide and 200 high; the EXIF tag set below says it must be turned 90 degrees
        // to display.
        Bitmap shot = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        // saveAttributes writes the orientation into the file itself, so saveScaled reads it from
        // disk.
        exif.saveAttributes();

        // Turned a quarter, 400x200 is 200x400 upright: within 100x200 it is sampled by 2.
        assertTrue(ImageUtil.saveScaled(Uri.fromFile(file), Bitmap.CompressFormat.JPEG, 100, 200));
        BitmapFactory.Options saved = new BitmapFactory.Options();
        saved.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), saved);
        // 200/2 = 100 and 400/2 = 200, which fits 100x200 exactly.
        assertEquals(100, saved.outWidth);
        assertEquals(200, saved.outHeight);

        // The saved file has no orientation left to undo: it is not touched again.
        long written = file.lastModified();
        // Comparing lastModified shows that this call returns true without rewriting the file.
        assertTrue(ImageUtil.saveScaled(Uri.fromFile(file), Bitmap.CompressFormat.JPEG, 10, 10));
        assertEquals(written, file.lastModified());
        // A null Uri yields false rather than an exception.
        assertFalse(ImageUtil.saveScaled(null, Bitmap.CompressFormat.JPEG, 10, 10));
    }
}
