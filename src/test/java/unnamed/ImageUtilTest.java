package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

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
        assertEquals(150, sampled.getHeight());

        // The centred 150x150 square, transparent outside the circle.
        Bitmap circle = ImageUtil.cropCircle(sampled);
        assertEquals(150, circle.getWidth());
        assertEquals(150, circle.getHeight());
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
        assertEquals(Color.RED, circle.getPixel(75, 75));
    }
}
