package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Builds Fresco postprocessors that recolour an image through a colour matrix.
 */
public class ColorFilterFactory {

    /**
     * progress is the saturation (0 grey, 1 the original colours), brightness is added to each
     * colour channel (-255..255) and contrast scales the channels around mid grey (1 unchanged).
     */
    public static BasePostprocessor create(Context context, final float progress, final float brightness, final float contrast) {
        final ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(progress);
        float offset = brightness + 128.0F * (1.0F - contrast);
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        return new BasePostprocessor() {
            @Override
            public String getName() {
                return "ColorFilter(" + progress + "," + brightness + "," + contrast + ")";
            }

            @Override
            public void process(Bitmap dest, Bitmap source) {
                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                new Canvas(dest).drawBitmap(source, 0.0F, 0.0F, paint);
            }
        };
    }
}
