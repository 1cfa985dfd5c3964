/*
 * Provides static image helpers: bounded decoding of streams, byte arrays and files, EXIF-based
 * rotation and rewriting of image files, circle cropping, grayscale and view capture, a plain HTTP
 * bitmap download, and loading images into Fresco SimpleDraweeViews or, through Picasso, into
 * ImageViews. Decoding runs in two passes: a bounds-only decode fills the options,
 * calculateInSampleSize or applySampleSize with computeSampleSize picks a sample size, and a
 * second decode produces the pixels. The Picasso loaders all funnel into loadTransformed, which
 * tags each view with its Target so only the newest request updates it. Most methods first offer
 * the call to PatchProxy through the shared patchRedirect and skip their own body when it is
 * taken. The static initializer fills the two join point fields that downloadBitmap uses.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.nettraffic.NetTrafficManager;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

/**
 * Holds only static members; the only mutable static state is patchRedirect and the two join point
 * descriptors.
 */
public class ImageUtil {

    /**
     * Shared by the guarded methods. Each one passes its boxed arguments, this field, a
     * method-specific number and its parameter and return types to PatchProxy.isSupport. When that
     * returns true, the method returns PatchProxy.accessDispatch's result and runs none of its own
     * body. Nothing in this class assigns this field.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Static join point descriptors for the URL.openConnection and
     * HttpURLConnection.getInputStream calls in downloadBitmap. They are set once by ajc$preClinit
     * from the static initializer and are only read afterwards.
     */
    private static JoinPoint.StaticPart openConnectionPoint;
    private static JoinPoint.StaticPart inputStreamPoint;

    /**
     * Buffers the whole stream in memory and decodes it through decodeSampledBytes, because that
     * method reads the data twice (bounds, then pixels) and a stream can be read only once. The
     * stream is closed on both the success and the failure path, so callers must not reuse it. Any
     * exception yields null, and undecodable bytes also come back as null from the decoder.
     */
    public static final Bitmap decodeSampledStream(InputStream stream, int reqWidth, int reqHeight, Config inPreferredConfig) {
        if (PatchProxy.isSupport(new Object[]{stream, new Integer(reqWidth), new Integer(reqHeight), inPreferredConfig}, null, patchRedirect, true, 7488, new Class[]{InputStream.class, Integer.TYPE, Integer.TYPE, Config.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{stream, new Integer(reqWidth), new Integer(reqHeight), inPreferredConfig}, null, patchRedirect, true, 7488, new Class[]{InputStream.class, Integer.TYPE, Integer.TYPE, Config.class}, Bitmap.class);
        }
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            ReadableByteChannel readableByteChannel = Channels.newChannel(stream);
            // The buffer is refilled on each read; its 1024 bytes only set how much moves per
            // channel read, not a limit on the total.
            ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
            while (readableByteChannel.read(byteBuffer) != -1) {
                // flip turns the buffer from filling to draining, so get() returns exactly the
                // bytes just read; clear then rewinds it for the next read. Without the flip,
                // hasRemaining would walk the unused space instead of the data.
                byteBuffer.flip();
                while (byteBuffer.hasRemaining()) {
                    outputStream.write(byteBuffer.get());
                }
                byteBuffer.clear();
            }
            // Reached only after the channel reports end of stream with -1, so the array holds
            // every byte of the input.
            Bitmap bitmap = decodeSampledBytes(outputStream.toByteArray(), reqWidth, reqHeight, inPreferredConfig);
            // Closing happens only after decoding; if anything above throws, the catch below
            // closes only the stream.
            stream.close();
            readableByteChannel.close();
            outputStream.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e2) {
                }
            }
            return null;
        }
    }

    /**
     * Decodes in two passes over the same array: first only the bounds, then the pixels with the
     * sample size derived from them. data must be non-null because its length is read directly.
     * For bytes that are not an image, the bounds stay negative, the sample size stays 1 and the
     * second decode returns null.
     */
    public static final Bitmap decodeSampledBytes(byte[] data, int reqWidth, int reqHeight, Config inPreferredConfig) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(reqWidth), new Integer(reqHeight), inPreferredConfig}, null, patchRedirect, true, 7487, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE, Config.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{data, new Integer(reqWidth), new Integer(reqHeight), inPreferredConfig}, null, patchRedirect, true, 7487, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE, Config.class}, Bitmap.class);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this call allocates no pixels and only fills outWidth and
        // outHeight, which calculateInSampleSize reads.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = inPreferredConfig;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = ImageUtil.calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be cleared before the second pass, or that call would again return only bounds and
        // no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Takes the smaller of the rounded height and width ratios, so the image shrinks only as much
     * as the side needing the least reduction allows. Example: a 4000x3000 image with a 1000x1000
     * request gives heightRatio round(3.0)=3 and widthRatio round(4.0)=4, so 3, decoding about
     * 1333x1000. A zero for either requested side, or an image already within both, keeps 1.
     * options must come from a bounds pass.
     */
    public static final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
        if (PatchProxy.isSupport(new Object[]{options, new Integer(reqWidth), new Integer(reqHeight)}, null, patchRedirect, true, 7486, new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{options, new Integer(reqWidth), new Integer(reqHeight)}, null, patchRedirect, true, 7486, new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Both requested sides must be non-zero here, unlike computeSampleSize, which sizes by one
        // side when the other is 0.
        if (reqWidth != 0 && reqHeight != 0 && (height > reqHeight || width > reqWidth)) {
            int heightRatio = Math.round((float) height / reqHeight);
            int widthRatio = Math.round((float) width / reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Maps the EXIF orientation tag of the file at uri.getPath() to degrees for rotateBitmap: 3
     * gives 180, 6 gives 90, 8 gives 270. A missing tag defaults to 1 and, like every other value,
     * yields 0. Only file-path URIs work, since the path is opened directly; an unreadable file
     * surfaces as IOException to saveScaled.
     */
    private static int readOrientation(Uri uri) throws IOException {
        if (PatchProxy.isSupport(new Object[]{uri}, null, patchRedirect, true, 7471, new Class[]{Uri.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{uri}, null, patchRedirect, true, 7471, new Class[]{Uri.class}, Integer.TYPE)).intValue();
        }
        ExifInterface exif = new ExifInterface(uri.getPath());
        switch (exif.getAttributeInt("Orientation", 1)) {
            case 3:
                return 180;
            case 6:
                return 90;
            case 8:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Returns a new square bitmap of side min(width, height) with the centered square drawn inside
     * a circle. The input is recycled whenever cropping produced a different bitmap, and the
     * intermediate square is recycled after drawing, so the caller must treat the passed bitmap as
     * consumed. Example: a 300x200 input gives circleSize 200, crop origin ((300-200)/2, 0) = (50,
     * 0) and a 200x200 result.
     */
    public static Bitmap cropCircle(Bitmap circleBitmap) {
        if (PatchProxy.isSupport(new Object[]{circleBitmap}, null, patchRedirect, true, 7467, new Class[]{Bitmap.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{circleBitmap}, null, patchRedirect, true, 7467, new Class[]{Bitmap.class}, Bitmap.class);
        }
        int circleSize = Math.min(circleBitmap.getWidth(), circleBitmap.getHeight());
        // getConfig can be null for bitmaps whose pixel format has no public Config; ARGB_8888 is
        // used then, which keeps an alpha channel for the area outside the circle.
        Config config = circleBitmap.getConfig() != null ? circleBitmap.getConfig() : Config.ARGB_8888;
        Bitmap smallerBitmap = Bitmap.createBitmap(circleBitmap, (circleBitmap.getWidth() - circleSize) / 2, (circleBitmap.getHeight() - circleSize) / 2, circleSize, circleSize);
        // createBitmap can hand back the source itself when the crop covers all of it, as for an
        // already square input; recycling it then would destroy the pixels the shader below still
        // needs.
        if (smallerBitmap != circleBitmap) {
            circleBitmap.recycle();
        }
        Bitmap circledSquare = Bitmap.createBitmap(circleSize, circleSize, config);
        Canvas canvas = new Canvas(circledSquare);
        Paint paint = new Paint();
        // CLAMP only matters outside the bitmap; the circle fits inside the square, so every drawn
        // pixel samples the cropped image.
        BitmapShader shader = new BitmapShader(smallerBitmap, TileMode.CLAMP, TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The circle is centered at (radius, radius) and touches all four edges; for circleSize
        // 200 that is center (100, 100) with radius 100.
        float radius = circleSize / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        // The shader has already drawn into circledSquare by this point, so the square's pixels
        // are no longer needed.
        smallerBitmap.recycle();
        return circledSquare;
    }

    /**
     * Returns a new filtered bitmap whose bounds follow the rotation, e.g. 400x300 rotated by 90
     * becomes 300x400. The source is left intact; callers such as saveScaled recycle it
     * themselves.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) throws OutOfMemoryError {
        if (PatchProxy.isSupport(new Object[]{source, new Float(angle)}, null, patchRedirect, true, 7472, new Class[]{Bitmap.class, Float.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{source, new Float(angle)}, null, patchRedirect, true, 7472, new Class[]{Bitmap.class, Float.TYPE}, Bitmap.class);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Renders the view into a new RGB_565 bitmap of its measured size, so the view must already
     * have been measured and any transparency is lost; a null view gives null. A zero measured
     * width or height makes Bitmap.createBitmap throw.
     */
    public static Bitmap captureView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, patchRedirect, true, 7500, new Class[]{View.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{view}, null, patchRedirect, true, 7500, new Class[]{View.class}, Bitmap.class);
        }
        if (view == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0.0F, bitmap.getHeight(), paint);
        // view.draw paints the view and its children into the canvas starting at the bitmap's
        // origin.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Rewrites the image file at uri.getPath() upright when its EXIF orientation calls for
     * rotation, downsampled toward the requested size. When no rotation is needed, the file is
     * left untouched and true is returned. Returns false for a null uri and for any Throwable,
     * including OutOfMemoryError during decode or rotation.
     */
    public static boolean saveScaled(Uri uri, Bitmap.CompressFormat outFormat, int reqWidth, int reqHeight) {
        if (PatchProxy.isSupport(new Object[]{uri, outFormat, new Integer(reqWidth), new Integer(reqHeight)}, null, patchRedirect, true, 7469, new Class[]{Uri.class, Bitmap.CompressFormat.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri, outFormat, new Integer(reqWidth), new Integer(reqHeight)}, null, patchRedirect, true, 7469, new Class[]{Uri.class, Bitmap.CompressFormat.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        if (uri == null) {
            return false;
        }
        try {
            int orientationToRotate = readOrientation(uri);
            if (orientationToRotate != 0) {
                BitmapFactory.Options outOptions = new BitmapFactory.Options();
                outOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(uri.getPath(), outOptions);
                // For 90 and 270 the stored image is sideways, so the requested sides are swapped
                // before they are compared with the raw bounds. Example: raw 4000x3000 with
                // orientation 6 and a 1000x2000 request compares against 2000x1000:
                // floor(4000/2000)=2 and floor(3000/1000)=3, max gives 3, decoding about
                // 1333x1000, which rotates to 1000x1333.
                if (orientationToRotate == 90 || orientationToRotate == 270) {
                    ImageUtil.applySampleSize(reqHeight, reqWidth, outOptions, true);
                } else {
                    ImageUtil.applySampleSize(reqWidth, reqHeight, outOptions, true);
                }
                outOptions.inJustDecodeBounds = false;
                // A null decode from an unreadable file makes rotateBitmap throw on the null
                // source, and the catch turns that into false.
                Bitmap decodeBitmap = BitmapFactory.decodeFile(uri.getPath(), outOptions);
                Bitmap rotatedBitmap = ImageUtil.rotateBitmap(decodeBitmap, (float) orientationToRotate);
                // rotateBitmap returned a new bitmap, so the decoded one is freed here; saveBitmap
                // then recycles the rotated one after writing it.
                decodeBitmap.recycle();
                return ImageUtil.saveBitmap(uri, outFormat, rotatedBitmap);
            }
            // With no rotation nothing is written, even when the file is larger than the requested
            // size.
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    /**
     * Compresses bitmap at quality 90 over the file at uri.getPath(), replacing its contents, then
     * recycles bitmap, so the caller must not use it afterwards. result becomes false only when an
     * exception is thrown, and in that case the bitmap is not recycled. The stream is closed in
     * finally on both paths, and a failed close is only printed.
     */
    public static boolean saveBitmap(Uri uri, Bitmap.CompressFormat outFormat, Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{uri, outFormat, bitmap}, null, patchRedirect, true, 7470, new Class[]{Uri.class, Bitmap.CompressFormat.class, Bitmap.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri, outFormat, bitmap}, null, patchRedirect, true, 7470, new Class[]{Uri.class, Bitmap.CompressFormat.class, Bitmap.class}, Boolean.TYPE)).booleanValue();
        }
        boolean result = true;
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(uri.getPath());
            bitmap.compress(outFormat, 90, outputStream);
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Decodes the file at path downsampled with useAtLeast, so it fits within the requested box.
     * It then rotates the image by the angle ExifOrientation.getRotationDegree reports for that
     * path and returns JPEG bytes at quality 75. A null path or a failed decode returns null
     * rather than throwing.
     */
    public static byte[] compressToBytes(String path, int reqWidth, int reqHeight) throws IOException {
        if (PatchProxy.isSupport(new Object[]{path, new Integer(reqWidth), new Integer(reqHeight)}, null, patchRedirect, true, 7481, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{path, new Integer(reqWidth), new Integer(reqHeight)}, null, patchRedirect, true, 7481, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, byte[].class);
        }
        byte[] result = null;
        Bitmap sampled = null;
        if (path != null && (sampled = ImageUtil.decodeSampledFile(path, reqWidth, reqHeight)) != null) {
            int rotateAngle = ExifOrientation.getRotationDegree(path);
            if (rotateAngle != 0) {
                Matrix matrix = new Matrix();
                int width = sampled.getWidth();
                int height = sampled.getHeight();
                matrix.setRotate(rotateAngle);
                // The filtered createBitmap yields a new bitmap whose bounds follow the rotation,
                // and sampled is reassigned to it before compression.
                sampled = Bitmap.createBitmap(sampled, 0, 0, width, height, matrix, true);
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            sampled.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
            outputStream.flush();
            result = outputStream.toByteArray();
            outputStream.close();
        }
        return result;
    }

    /**
     * Fetches imageUrl over HttpURLConnection and decodes the body without sampling, returning
     * null on a malformed URL, an IOException or undecodable data. Opening the connection goes
     * through openConnectionAdvice, and reading the body goes through
     * HertzTrafficAspect.aroundGetInputStream. Each receives a join point built from the
     * descriptors prepared in the static initializer. The network I/O blocks the calling thread.
     */
    public static Bitmap downloadBitmap(String imageUrl) {
        if (PatchProxy.isSupport(new Object[]{imageUrl}, null, patchRedirect, true, 7468, new Class[]{String.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{imageUrl}, null, patchRedirect, true, 7468, new Class[]{String.class}, Bitmap.class);
        }
        Bitmap bitmap = null;
        HttpURLConnection urlConnection = null;
        InputStream stream = null;
        try {
            URL url = new URL(imageUrl);
            try {
                // The join point records url as its target; openConnectionAdvice reads that target
                // back when it reports a failure.
                JoinPoint connectionJoinPoint = Factory.makeJP(openConnectionPoint, null, url);
                urlConnection = (HttpURLConnection) openConnectionAdvice(url, connectionJoinPoint, HertzTrafficAspect.getInstance(), (ProceedingJoinPoint) connectionJoinPoint);
                urlConnection.setDoInput(true);
                urlConnection.connect();
                JoinPoint inputJoinPoint = Factory.makeJP(inputStreamPoint, null, urlConnection);
                // The connection and its join point are packed into an InputStreamClosure, which
                // aroundGetInputStream receives in place of a direct getInputStream call.
                stream = HertzTrafficAspect.getInstance().aroundGetInputStream(new InputStreamClosure(new Object[]{urlConnection, inputJoinPoint}).linkClosureAndJoinPoint(16));
                // decodeStream returns null, not an exception, when the body is not a decodable
                // image.
                bitmap = BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs whether decoding succeeded or not: the stream is closed first and the
                // connection is disconnected after it; a failure to close is ignored.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        } catch (MalformedURLException e2) {
            // The exception message is passed to AppLogger.logErrorFormat and the method falls
            // through to return null.
            AppLogger.logErrorFormat("net", e2.getMessage());
        }
        return bitmap;
    }

    // Performs the intercepted getInputStream call on behalf of InputStreamClosure.
    static final InputStream getInputStreamBody(HttpURLConnection connection, JoinPoint joinPoint) throws IOException {
        return connection.getInputStream();
    }

    /**
     * Performs the real URL.openConnection on behalf of openConnectionAdvice.
     */
    private static final URLConnection openConnectionBody(URL url, JoinPoint joinPoint) throws IOException {
        if (PatchProxy.isSupport(new Object[]{url, joinPoint}, null, patchRedirect, true, 7515, new Class[]{URL.class, JoinPoint.class}, URLConnection.class)) {
            return (URLConnection) PatchProxy.accessDispatch(new Object[]{url, joinPoint}, null, patchRedirect, true, 7515, new Class[]{URL.class, JoinPoint.class}, URLConnection.class);
        }
        return url.openConnection();
    }

    // Opens the connection and reports failures to the traffic monitor when it is enabled.
    private static final URLConnection openConnectionAdvice(URL url, JoinPoint joinPoint, BaseAspect aspect, ProceedingJoinPoint proceedingJoinPoint) throws IOException {
        if (PatchProxy.isSupport(new Object[]{url, joinPoint, aspect, proceedingJoinPoint}, null, patchRedirect, true, 7516, new Class[]{URL.class, JoinPoint.class, BaseAspect.class, ProceedingJoinPoint.class}, URLConnection.class)) {
            return (URLConnection) PatchProxy.accessDispatch(new Object[]{url, joinPoint, aspect, proceedingJoinPoint}, null, patchRedirect, true, 7516, new Class[]{URL.class, JoinPoint.class, BaseAspect.class, ProceedingJoinPoint.class}, URLConnection.class);
        }
        // When NetTrafficManager.a().b() returns true, the start time is taken from
        // elapsedRealtime, which is monotonic. Any Throwable from opening is then passed, with the
        // target URL string and that start time, to NetTrafficManager.a().a and rethrown
        // unchanged. Callers see the original exception either way.
        if (NetTrafficManager.a().b()) {
            long startTime = SystemClock.elapsedRealtime();
            try {
                return openConnectionBody(url, proceedingJoinPoint);
            } catch (Throwable e) {
                // The target comes from the join point, not from the url parameter; downloadBitmap
                // builds both from the same URL.
                URL targetUrl = (URL) proceedingJoinPoint.getTarget();
                NetTrafficManager.a().a(e, targetUrl.toString(), startTime);
                throw e;
            }
        }
        return openConnectionBody(url, proceedingJoinPoint);
    }

    // Builds the join point descriptors for the intercepted network calls.
    private static void ajc$preClinit() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 7517, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 7517, new Class[0], Void.TYPE);
            return;
        }
        // The Factory is bound to this class, and each makeSJP call describes a call site by
        // method name, declaring type, thrown type and return type. Because this runs from the
        // static initializer, the descriptors exist before any call to downloadBitmap.
        Factory factory = new Factory("ImageUtil.java", ImageUtil.class);
        openConnectionPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "openConnection", "java.net.URL", "", "", "java.io.IOException", "java.net.URLConnection"), 107);
        inputStreamPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "getInputStream", "java.net.HttpURLConnection", "", "", "java.io.IOException", "java.io.InputStream"), 110);
    }

    public static String resourceUriString(Context context, @DrawableRes int resId) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(resId)}, null, patchRedirect, true, 7476, new Class[]{Context.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, new Integer(resId)}, null, patchRedirect, true, 7476, new Class[]{Context.class, Integer.TYPE}, String.class);
        }
        if (context == null || resId == 0) {
            return null;
        }
        String uri = "res://" + context.getPackageName() + "/" + resId;
        return uri;
    }

    public static Uri resourceUri(Context context, @DrawableRes int resId) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(resId)}, null, patchRedirect, true, 7475, new Class[]{Context.class, Integer.TYPE}, Uri.class)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{context, new Integer(resId)}, null, patchRedirect, true, 7475, new Class[]{Context.class, Integer.TYPE}, Uri.class);
        }
        if (context == null || resId == 0) {
            return null;
        }
        return Uri.parse("res://" + context.getPackageName() + "/" + resId);
    }

    @NonNull
    private static String stripFileScheme(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, patchRedirect, true, 7483, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{path}, null, patchRedirect, true, 7483, new Class[]{String.class}, String.class);
        }
        if (path.startsWith("file://") || path.startsWith("FILE://")) {
            return path.substring("file://".length());
        } else {
            return path;
        }
    }

    public static Bitmap decodeSampledFile(String filePath, int reqWidth, int reqHeight) {
        if (PatchProxy.isSupport(new Object[]{filePath, new Integer(reqWidth), new Integer(reqHeight)}, null, patchRedirect, true, 7482, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{filePath, new Integer(reqWidth), new Integer(reqHeight)}, null, patchRedirect, true, 7482, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        }
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        String path = stripFileScheme(filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        ImageUtil.applySampleSize(reqWidth, reqHeight, options, true);
        // computeSampleSize already cleared inJustDecodeBounds on these options, so this second
        // call returns pixels.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Desaturates bitmap in place by drawing it onto itself through a zero-saturation color
     * matrix. The bitmap must be mutable, because a Canvas cannot wrap an immutable bitmap. A null
     * bitmap is ignored.
     */
    public static void toGrayscale(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, null, patchRedirect, true, 7474, new Class[]{Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, null, patchRedirect, true, 7474, new Class[]{Bitmap.class}, Void.TYPE);
        } else if (bitmap != null) {
            Paint paint = new Paint();
            Canvas canvas = new Canvas(bitmap);
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0.0F);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        }
    }

    /**
     * Reads the bounds from options, which must come from a bounds-only decode, and hands them to
     * computeSampleSize. That method writes inSampleSize back into the same options and clears
     * inJustDecodeBounds.
     */
    public static void applySampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options, boolean useAtLeast) {
        if (PatchProxy.isSupport(new Object[]{new Integer(reqWidth), new Integer(reqHeight), options, new Byte(useAtLeast ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 7484, new Class[]{Integer.TYPE, Integer.TYPE, BitmapFactory.Options.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(reqWidth), new Integer(reqHeight), options, new Byte(useAtLeast ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 7484, new Class[]{Integer.TYPE, Integer.TYPE, BitmapFactory.Options.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        int width = options.outWidth;
        int height = options.outHeight;
        ImageUtil.computeSampleSize(reqWidth, reqHeight, width, height, options, useAtLeast);
    }

    /**
     * Chooses an integer sample size from floor ratios and stores it in options. With both
     * requested sides 0, or the image already within both, it stays 1. A zero reqHeight sizes by
     * width alone and a zero reqWidth by height alone. With both given, useAtLeast takes the
     * larger ratio so the result fits inside the box; otherwise the smaller ratio is used so the
     * result covers it. Example: 4000x3000 into 1000x1000 gives 4 (1000x750) with useAtLeast and 3
     * (about 1333x1000) without.
     */
    public static void computeSampleSize(int reqWidth, int reqHeight, int width, int height, BitmapFactory.Options options, boolean useAtLeast) {
        if (PatchProxy.isSupport(new Object[]{new Integer(reqWidth), new Integer(reqHeight), new Integer(width), new Integer(height), options, new Byte(useAtLeast ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 7485, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, BitmapFactory.Options.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(reqWidth), new Integer(reqHeight), new Integer(width), new Integer(height), options, new Byte(useAtLeast ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 7485, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, BitmapFactory.Options.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        int sampleSize = 1;
        if ((reqWidth != 0 || reqHeight != 0) && (height > reqHeight || width > reqWidth)) {
            if (reqHeight == 0) {
                // The outer condition guarantees reqWidth is non-zero here. Example: width 3000
                // and reqWidth 1000 give floor(3.0) = 3 regardless of height.
                sampleSize = (int) Math.floor((float) width / reqWidth);
            } else if (reqWidth == 0) {
                sampleSize = (int) Math.floor((float) height / reqHeight);
            } else {
                int heightSample = (int) Math.floor((float) height / reqHeight);
                int widthSample = (int) Math.floor((float) width / reqWidth);
                if (useAtLeast) {
                    sampleSize = Math.max(heightSample, widthSample);
                } else {
                    sampleSize = Math.min(heightSample, widthSample);
                }
            }
        }
        options.inSampleSize = sampleSize;
        // Cleared so that the caller's next decode with these options returns pixels;
        // decodeSampledFile and saveScaled rely on this.
        options.inJustDecodeBounds = false;
    }

    /**
     * Sets the hierarchy's placeholder and failure images only for non-zero ids, so ones set
     * earlier stay in place, then starts loading url. The failure drawable is fetched from context
     * resources right away, not on failure.
     */
    public static void loadWithPlaceholders(Context context, SimpleDraweeView imageView, String url, int placeHolderResId, int failureRes) {
        if (PatchProxy.isSupport(new Object[]{context, imageView, url, new Integer(placeHolderResId), new Integer(failureRes)}, null, patchRedirect, true, 7478, new Class[]{Context.class, SimpleDraweeView.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, imageView, url, new Integer(placeHolderResId), new Integer(failureRes)}, null, patchRedirect, true, 7478, new Class[]{Context.class, SimpleDraweeView.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        if (placeHolderResId != 0) {
            hierarchy.setPlaceholderImage(placeHolderResId);
        }
        if (failureRes != 0) {
            hierarchy.setFailureImage(context.getResources().getDrawable(failureRes));
        }
        imageView.setImageURI(Uri.parse(url));
    }

    /**
     * Does nothing when uri or imageView is null. A new controller is built on every call, with no
     * old controller handed over. On failure, the default food drawable replaces the content, but
     * only when the view has a non-zero width.
     */
    public static void loadUri(Uri uri, final SimpleDraweeView imageView) {
        if (PatchProxy.isSupport(new Object[]{uri, imageView}, null, patchRedirect, true, 7495, new Class[]{Uri.class, SimpleDraweeView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uri, imageView}, null, patchRedirect, true, 7495, new Class[]{Uri.class, SimpleDraweeView.class}, Void.TYPE);
        } else if (uri == null || imageView == null) {
        } else {
            DraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(new BaseControllerListener() {
                public void onFailure(String id, Throwable throwable) {
                    // The fallback is skipped while the view's width is 0, as before layout.
                    if (imageView.getWidth() != 0) {
                        imageView.setImageResource(R.drawable.takeout_img_default_food);
                    }
                }
            }).setUri(uri).build();
            imageView.setController(controller);
        }
    }

    /**
     * Behaves like loadUri, except that the failure fallback is fallbackResId, again applied only
     * to a view with non-zero width.
     */
    public static void loadUriWithFallback(Uri uri, final SimpleDraweeView imageView, final int fallbackResId) {
        if (PatchProxy.isSupport(new Object[]{uri, imageView, new Integer(fallbackResId)}, null, patchRedirect, true, 7497, new Class[]{Uri.class, SimpleDraweeView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uri, imageView, new Integer(fallbackResId)}, null, patchRedirect, true, 7497, new Class[]{Uri.class, SimpleDraweeView.class, Integer.TYPE}, Void.TYPE);
        } else if (uri == null || imageView == null) {
        } else {
            DraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(new BaseControllerListener() {
                public void onFailure(String id, Throwable throwable) {
                    if (imageView.getWidth() != 0) {
                        imageView.setImageResource(fallbackResId);
                    }
                }
            }).setUri(uri).build();
            imageView.setController(controller);
        }
    }

    /**
     * Behaves like loadUriWithFallback, with placeHolder used as the failure image when non-zero
     * and the default food drawable otherwise. placeHolder is never shown while the image loads.
     */
    public static void loadUriWithListener(Uri uri, final SimpleDraweeView imageView, final int placeHolder) {
        if (PatchProxy.isSupport(new Object[]{uri, imageView, new Integer(placeHolder)}, null, patchRedirect, true, 7494, new Class[]{Uri.class, SimpleDraweeView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uri, imageView, new Integer(placeHolder)}, null, patchRedirect, true, 7494, new Class[]{Uri.class, SimpleDraweeView.class, Integer.TYPE}, Void.TYPE);
        } else if (uri == null || imageView == null) {
        } else {
            DraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(new BaseControllerListener() {
                public void onFailure(String id, Throwable throwable) {
                    if (imageView.getWidth() != 0) {
                        if (placeHolder != 0) {
                            imageView.setImageResource(placeHolder);
                        } else {
                            imageView.setImageResource(R.drawable.takeout_img_default_food);
                        }
                    }
                }
            }).setUri(uri).build();
            imageView.setController(controller);
        }
    }

    /**
     * Loads the drawable resource resId through Picasso with no transformation and no error image;
     * the result reaches imageView and callback through loadTransformed.
     */
    public static void loadResource(@NonNull ImageView imageView, @DrawableRes int resId, @NonNull ImageCallback callback) {
        if (PatchProxy.isSupport(new Object[]{imageView, new Integer(resId), callback}, null, patchRedirect, true, 7502, new Class[]{ImageView.class, Integer.TYPE, ImageCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, new Integer(resId), callback}, null, patchRedirect, true, 7502, new Class[]{ImageView.class, Integer.TYPE, ImageCallback.class}, Void.TYPE);
        } else {
            loadWithTransformation(imageView, null, resId, null, callback);
        }
    }

    /**
     * Common Picasso path: a non-null resourceUri wins over resId, then the optional
     * transformation and a non-zero error image are applied. The result is delivered to a Target
     * stored as imageView's tag, and only the Target currently in the tag may set a loaded bitmap,
     * so a slower earlier request cannot overwrite a newer one. This takes over the view's tag, so
     * nothing else may store a tag on it.
     */
    private static void loadTransformed(@NonNull final ImageView imageView, Uri resourceUri, @DrawableRes int resId, Transformation transformation, @DrawableRes int errorResId, @NonNull final ImageCallback callback) {
        if (PatchProxy.isSupport(new Object[]{imageView, resourceUri, new Integer(resId), transformation, new Integer(errorResId), callback}, null, patchRedirect, true, 7511, new Class[]{ImageView.class, Uri.class, Integer.TYPE, Transformation.class, Integer.TYPE, ImageCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, resourceUri, new Integer(resId), transformation, new Integer(errorResId), callback}, null, patchRedirect, true, 7511, new Class[]{ImageView.class, Uri.class, Integer.TYPE, Transformation.class, Integer.TYPE, ImageCallback.class}, Void.TYPE);
            return;
        }
        Picasso picasso = Picasso.with(imageView.getContext());
        // Example: loadResourceUri passes a Uri and 0, giving picasso.load(uri); loadResource
        // passes null and an id, giving picasso.load(resId).
        RequestCreator requestCreator = resourceUri != null ? picasso.load(resourceUri) : picasso.load(resId);
        if (transformation != null) {
            requestCreator.transform(transformation);
        }
        if (errorResId != 0) {
            requestCreator.error(errorResId);
        }
        Target target = new Target() {
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // A request superseded by a later call on the same view finds a different Target
                // in the tag, so neither the view nor callback.onLoaded sees its bitmap.
                if (imageView.getTag() == this) {
                    imageView.setImageBitmap(bitmap);
                    callback.onLoaded(bitmap);
                }
            }

            // Only the current request shows the error image; the failure callback does not
            // check the tag, so it also fires for a superseded request.
            public void onBitmapFailed(Drawable errorDrawable) {
                if (errorDrawable != null && imageView.getTag() == this) {
                    imageView.setImageDrawable(errorDrawable);
                }
                callback.onFailed();
            }

            // No placeholder is shown; the view keeps its previous content until the load
            // finishes.
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // The tag must be set before into(), since Picasso may deliver a memory-cache hit
        // synchronously and the identity checks above would otherwise fail. The tag also keeps the
        // Target strongly reachable, as Picasso holds Targets only weakly.
        imageView.setTag(target);
        requestCreator.into(target);
    }

    /**
     * Loads uri through Picasso with errorResId as the error image (none when 0) and no
     * transformation.
     */
    public static void loadResourceUri(@NonNull ImageView imageView, @NonNull Uri uri, @DrawableRes int errorResId, @NonNull ImageCallback callback) {
        if (PatchProxy.isSupport(new Object[]{imageView, uri, new Integer(errorResId), callback}, null, patchRedirect, true, 7506, new Class[]{ImageView.class, Uri.class, Integer.TYPE, ImageCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, uri, new Integer(errorResId), callback}, null, patchRedirect, true, 7506, new Class[]{ImageView.class, Uri.class, Integer.TYPE, ImageCallback.class}, Void.TYPE);
        } else {
            loadTransformed(imageView, uri, 0, null, errorResId, callback);
        }
    }

    /**
     * An empty or null uri loads errorResId itself as the image, so callback receives onLoaded for
     * that resource rather than onFailed. Otherwise the parsed uri loads with errorResId as the
     * error image.
     */
    public static void loadStringResource(@NonNull ImageView imageView, String uri, @DrawableRes int errorResId, @NonNull ImageCallback callback) {
        if (PatchProxy.isSupport(new Object[]{imageView, uri, new Integer(errorResId), callback}, null, patchRedirect, true, 7504, new Class[]{ImageView.class, String.class, Integer.TYPE, ImageCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, uri, new Integer(errorResId), callback}, null, patchRedirect, true, 7504, new Class[]{ImageView.class, String.class, Integer.TYPE, ImageCallback.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(uri)) {
            loadResource(imageView, errorResId, callback);
        } else {
            loadResourceUri(imageView, Uri.parse(uri), errorResId, callback);
        }
    }

    /**
     * An empty or null uri reports onFailed at once and leaves the view and its tag untouched;
     * otherwise the parsed uri loads with no error image.
     */
    public static void loadStringCallback(@NonNull ImageView imageView, String uri, @NonNull ImageCallback callback) {
        if (PatchProxy.isSupport(new Object[]{imageView, uri, callback}, null, patchRedirect, true, 7503, new Class[]{ImageView.class, String.class, ImageCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, uri, callback}, null, patchRedirect, true, 7503, new Class[]{ImageView.class, String.class, ImageCallback.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(uri)) {
            callback.onFailed();
        } else {
            loadUriCallback(imageView, Uri.parse(uri), callback);
        }
    }

    /**
     * Loads uri with neither a transformation nor an error image, so a failure leaves the view as
     * it was and only calls onFailed.
     */
    public static void loadUriCallback(@NonNull ImageView imageView, @NonNull Uri uri, @NonNull ImageCallback callback) {
        if (PatchProxy.isSupport(new Object[]{imageView, uri, callback}, null, patchRedirect, true, 7505, new Class[]{ImageView.class, Uri.class, ImageCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, uri, callback}, null, patchRedirect, true, 7505, new Class[]{ImageView.class, Uri.class, ImageCallback.class}, Void.TYPE);
        } else {
            loadWithTransformation(imageView, uri, 0, null, callback);
        }
    }

    /**
     * Passes 0 as the error image, so on failure Picasso supplies no error drawable and
     * onBitmapFailed only reports onFailed.
     */
    private static void loadWithTransformation(@NonNull ImageView imageView, Uri resourceUri, @DrawableRes int defResId, Transformation transformation, @NonNull ImageCallback callback) {
        if (PatchProxy.isSupport(new Object[]{imageView, resourceUri, new Integer(defResId), transformation, callback}, null, patchRedirect, true, 7510, new Class[]{ImageView.class, Uri.class, Integer.TYPE, Transformation.class, ImageCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, resourceUri, new Integer(defResId), transformation, callback}, null, patchRedirect, true, 7510, new Class[]{ImageView.class, Uri.class, Integer.TYPE, Transformation.class, ImageCallback.class}, Void.TYPE);
        } else {
            loadTransformed(imageView, resourceUri, defResId, transformation, 0, callback);
        }
    }

    /**
     * Loads resource defResId with a fresh GrayscaleTransformation, which Picasso applies before
     * delivery.
     */
    public static void loadGrayscaleResource(@NonNull ImageView imageView, @DrawableRes int defResId, @NonNull ImageCallback callback) {
        if (PatchProxy.isSupport(new Object[]{imageView, new Integer(defResId), callback}, null, patchRedirect, true, 7507, new Class[]{ImageView.class, Integer.TYPE, ImageCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, new Integer(defResId), callback}, null, patchRedirect, true, 7507, new Class[]{ImageView.class, Integer.TYPE, ImageCallback.class}, Void.TYPE);
        } else {
            loadWithTransformation(imageView, null, defResId, new GrayscaleTransformation(), callback);
        }
    }

    /**
     * An empty or null uri reports onFailed without touching the view; otherwise the parsed uri
     * loads through a fresh GrayscaleTransformation with no error image.
     */
    public static void loadGrayscaleString(@NonNull ImageView imageView, @NonNull String uri, @NonNull ImageCallback callback) {
        if (PatchProxy.isSupport(new Object[]{imageView, uri, callback}, null, patchRedirect, true, 7508, new Class[]{ImageView.class, String.class, ImageCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, uri, callback}, null, patchRedirect, true, 7508, new Class[]{ImageView.class, String.class, ImageCallback.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(uri)) {
            callback.onFailed();
        } else {
            loadWithTransformation(imageView, Uri.parse(uri), 0, new GrayscaleTransformation(), callback);
        }
    }

    /**
     * Sets the placeholder when it is non-zero, even for an empty url; an empty url then leaves
     * the current controller and image in place. Otherwise the decoded image passes through the
     * postprocessor before display, and the view's existing controller is handed over for reuse.
     */
    public static void loadWithPlaceholder(final SimpleDraweeView imageView, String url, int placeHolderResId) {
        if (PatchProxy.isSupport(new Object[]{imageView, url, new Integer(placeHolderResId)}, null, patchRedirect, true, 7473, new Class[]{SimpleDraweeView.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, url, new Integer(placeHolderResId)}, null, patchRedirect, true, 7473, new Class[]{SimpleDraweeView.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (placeHolderResId != 0) {
            imageView.getHierarchy().setPlaceholderImage(placeHolderResId);
        }
        if (!TextUtils.isEmpty(url)) {
            BasePostprocessor postprocessor = new BasePostprocessor() {
                public void process(Bitmap dest, Bitmap source) {
                    // draws the source clipped to a centered circle
                    Canvas canvas = new Canvas(dest);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setShader(new BitmapShader(source, TileMode.CLAMP, TileMode.CLAMP));
                    // The radius is half the shorter side and the center is the bitmap's center; a
                    // 300x200 source gives center (150, 100) and radius 100, so the circle spans
                    // the full height.
                    float radius = Math.min(source.getWidth(), source.getHeight()) / 2f;
                    canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, radius, paint);
                }
            };
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setPostprocessor(postprocessor).build();
            imageView.setController((PipelineDraweeController) Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(imageView.getController()).build());
        }
    }

    /**
     * Sets the placeholder when it is non-zero and starts loading url without checking for an
     * empty value; url must not be null.
     */
    public static void loadWithPlaceholderDirect(SimpleDraweeView imageView, String url, int placeHolderResId) {
        if (PatchProxy.isSupport(new Object[]{imageView, url, new Integer(placeHolderResId)}, null, patchRedirect, true, 7477, new Class[]{SimpleDraweeView.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, url, new Integer(placeHolderResId)}, null, patchRedirect, true, 7477, new Class[]{SimpleDraweeView.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (placeHolderResId != 0) {
            imageView.getHierarchy().setPlaceholderImage(placeHolderResId);
        }
        imageView.setImageURI(Uri.parse(url));
    }

    /**
     * Does nothing for a null or empty url; otherwise it parses the url and defers to loadResized,
     * which also checks the view and the sizes.
     */
    public static void loadResizedString(SimpleDraweeView imageView, String url, int throwawayResId, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{imageView, url, new Integer(throwawayResId), new Integer(width), new Integer(height)}, null, patchRedirect, true, 7479, new Class[]{SimpleDraweeView.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, url, new Integer(throwawayResId), new Integer(width), new Integer(height)}, null, patchRedirect, true, 7479, new Class[]{SimpleDraweeView.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (TextUtils.isEmpty(url)) {
        } else {
            ImageUtil.loadResized(imageView, Uri.parse(url), throwawayResId, width, height);
        }
    }

    /**
     * Clears the hierarchy's placeholder and failure images, then sets placeHolderResId directly
     * on the view; an empty url sets failureResId instead and stops. Otherwise a controller that
     * reuses the old one loads url, and on failure the listener installs failureResId as the
     * hierarchy's failure image. A null view is ignored.
     */
    public static void loadWithFailure(final SimpleDraweeView imageView, String url, int placeHolderResId, final int failureResId) {
        if (PatchProxy.isSupport(new Object[]{imageView, url, new Integer(placeHolderResId), new Integer(failureResId)}, null, patchRedirect, true, 7493, new Class[]{SimpleDraweeView.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, url, new Integer(placeHolderResId), new Integer(failureResId)}, null, patchRedirect, true, 7493, new Class[]{SimpleDraweeView.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (imageView == null) {
        } else {
            GenericDraweeHierarchy genericDraweeHierarchy = imageView.getHierarchy();
            if (genericDraweeHierarchy != null) {
                genericDraweeHierarchy.setPlaceholderImage(null);
                genericDraweeHierarchy.setFailureImage(null);
            }
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(failureResId);
                return;
            }
            imageView.setImageResource(placeHolderResId);
            DraweeController draweeController = Fresco.newDraweeControllerBuilder().setOldController(imageView.getController()).setControllerListener(new BaseControllerListener() {
                public void onFailure(String id, Throwable throwable) {
                    SimpleDraweeView simpleDraweeView = imageView;
                    GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
                    Drawable failureDrawable = imageView.getContext().getResources().getDrawable(failureResId);
                    hierarchy.setFailureImage(failureDrawable);
                }
            }).setUri(Uri.parse(url)).build();
            imageView.setController(draweeController);
        }
    }

    /**
     * Loads url with a postprocessor from ColorFilterFactory.create, built from
     * AppApplication.instance and the three float arguments, and reuses the view's existing
     * controller. Any Throwable while parsing, building or installing the request is printed and
     * swallowed, so the view keeps its content.
     */
    public static void loadWithPostprocessor(SimpleDraweeView view, String url, float progress, float brightness, float contrast) {
        if (PatchProxy.isSupport(new Object[]{view, url, new Float(progress), new Float(brightness), new Float(contrast)}, null, patchRedirect, true, 7492, new Class[]{SimpleDraweeView.class, String.class, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, url, new Float(progress), new Float(brightness), new Float(contrast)}, null, patchRedirect, true, 7492, new Class[]{SimpleDraweeView.class, String.class, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        try {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setPostprocessor(ColorFilterFactory.create(AppApplication.instance, progress, brightness, contrast)).build();
            PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder().setOldController(view.getController());
            DraweeController pipelineDraweeController = pipelineDraweeControllerBuilder.setImageRequest(request).build();
            view.setController(pipelineDraweeController);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Ignores calls with a null view or uri, or with a non-positive width or height. Otherwise it
     * sets the placeholder when non-zero and requests the image with ResizeOptions, so Fresco
     * decodes it downsampled toward width x height (e.g. 200x200) before it reaches the view. No
     * old controller is handed over.
     */
    public static void loadResized(SimpleDraweeView imageView, Uri imageUri, int throwawayResId, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{imageView, imageUri, new Integer(throwawayResId), new Integer(width), new Integer(height)}, null, patchRedirect, true, 7480, new Class[]{SimpleDraweeView.class, Uri.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, imageUri, new Integer(throwawayResId), new Integer(width), new Integer(height)}, null, patchRedirect, true, 7480, new Class[]{SimpleDraweeView.class, Uri.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (imageView == null || imageUri == null || width <= 0 || height <= 0) {
        } else {
            if (throwawayResId != 0) {
                imageView.getHierarchy().setPlaceholderImage(throwawayResId);
            }
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri).setResizeOptions(new ResizeOptions(width, height)).build();
            imageView.setController(Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).build());
        }
    }


    /**
     * Outcome callback for the Picasso loaders. onFailed fires on every failure, while onLoaded
     * fires only when the request is still the view's current one.
     */
    public interface ImageCallback {
        void onFailed();

        /**
         * Receives the same bitmap that was just set on the ImageView.
         */
        void onLoaded(Bitmap bitmap);
    }

    static {
        // Runs once when the class is initialized, before any static method can run, so
        // openConnectionPoint and inputStreamPoint are ready for downloadBitmap.
        ajc$preClinit();
    }
}
