/*
 * Decodes an HTTP response body into an Android Bitmap for use as a response converter. convert
 * only delegates to decodeBitmap, which reads the body's stream once and closes it whether
 * decoding returns or throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.IOException;
import java.io.InputStream;

public class BitmapConverter implements Converter<ResponseBody, Bitmap> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Bitmap decodeBitmap(ResponseBody responseBody) throws IOException {
        Bitmap bitmap = null;
        // When PatchProxy.isSupport reports a replacement, the dispatched result is returned and
        // the body below is skipped, as in the other guarded methods here.
        if (PatchProxy.isSupport(new Object[]{responseBody}, this, changeQuickRedirect, false, 31485, new Class[]{ResponseBody.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{responseBody}, this, changeQuickRedirect, false, 31485, new Class[]{ResponseBody.class}, Bitmap.class);
        }
        InputStream inputStream = null;
        try {
            inputStream = responseBody.source();
            // BitmapFactory.decodeStream returns null rather than throwing when the bytes are not
            // a decodable image, so callers can receive null.
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            throw th;
        }
        // Errors from close are swallowed on both paths, so a decoded bitmap is still returned.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e2) {
            }
        }
        return bitmap;
    }

    public Bitmap convert(ResponseBody body) throws IOException {
        return decodeBitmap(body);
    }
}
