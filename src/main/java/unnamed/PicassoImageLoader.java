/*
 * Implements ImageLoader2 on one Picasso instance shared through a lazily built singleton.
 * ImageView requests go straight to Picasso, and getBitmap loads synchronously. loadInto wraps
 * each LoadCallback in a WeakBitmapTarget kept in the targets list while its request is pending. A
 * new loadInto for a callback first cancels that callback's earlier request. A wrapper leaves the
 * list on success, on failure or on cancellation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PicassoImageLoader implements ImageLoader2 {
    /**
     * Static hook passed to every PatchProxy guard in this class; when PatchProxy.isSupport
     * accepts a call, PatchProxy.accessDispatch runs instead of the body.
     */
    public static ChangeQuickRedirect redirect;

    private static PicassoImageLoader instance;

    private Picasso picasso;

    /**
     * Picasso keeps targets only through weak references, so this list holds each pending wrapper
     * strongly until its request ends or is cancelled.
     */
    private List<WeakBitmapTarget> targets = new ArrayList<>();

    private PicassoImageLoader(Context context) {
        picasso = Picasso.with(context);
    }

    public static PicassoImageLoader getInstance(Context context) {
        if ( PatchProxy.isSupport(new Object[]{context}, null, redirect, true, 22707, new Class[]{Context.class}, PicassoImageLoader.class) ) {
            return (PicassoImageLoader) PatchProxy.accessDispatch(new Object[]{context}, null, redirect, true, 22707, new Class[]{Context.class}, PicassoImageLoader.class);
        }
        // Double-checked creation: only the first caller's context is used. It is converted to the
        // application context so the static instance does not hold an Activity or another
        // short-lived context.
        if ( instance == null ) {
            synchronized (PicassoImageLoader.class) {
                if ( instance == null ) {
                    instance = new PicassoImageLoader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public Bitmap getBitmap(String imageUrl) {
        if ( PatchProxy.isSupport(new Object[]{imageUrl}, this, redirect, false, 22708, new Class[]{String.class}, Bitmap.class) ) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{imageUrl}, this, redirect, false, 22708, new Class[]{String.class}, Bitmap.class);
        }
        try {
            // Blocks until the image is loaded, and Picasso's get must not be called on the main
            // thread; an IOException is printed and turns into a null result.
            return picasso.load(imageUrl).get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void cancelRequest(LoadCallback target) {
        // Inverted guard: the body runs when no dispatch applies, and a null target is ignored.
        if ( !PatchProxy.isSupport(new Object[]{target}, this, redirect, false, 22714, new Class[]{LoadCallback.class}, Void.TYPE) ) {
            if ( target != null ) {
                Iterator<WeakBitmapTarget> iter = targets.iterator();
                while (iter.hasNext()) {
                    WeakBitmapTarget wObj = iter.next();
                    // Matching is by identity on the weakly held callback. Stopping at the first
                    // match is enough because loadInto leaves at most one wrapper per callback.
                    if ( wObj.callback.get() == target ) {
                        picasso.cancelRequest(wObj);
                        iter.remove();
                        break;
                    }
                }
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{target}, this, redirect, false, 22714, new Class[]{LoadCallback.class}, Void.TYPE);
    }

    @Override
    public void display(String imageUrl, ImageView imageView) {
        if ( PatchProxy.isSupport(new Object[]{imageUrl, imageView}, this, redirect, false, 22709, new Class[]{String.class, ImageView.class}, Void.TYPE) ) {
            PatchProxy.accessDispatch(new Object[]{imageUrl, imageView}, this, redirect, false, 22709, new Class[]{String.class, ImageView.class}, Void.TYPE);
        } else {
            // Picasso tracks the ImageView request itself, so nothing is added to targets.
            picasso.load(imageUrl)
                    .into(imageView);
        }
    }

    @Override
    public void displayResized(String imageUrl, ImageView imageView, int width, int height) {
        if ( PatchProxy.isSupport(new Object[]{imageUrl, imageView, width, height}, this, redirect, false, 22710, new Class[]{String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE) ) {
            PatchProxy.accessDispatch(new Object[]{imageUrl, imageView, width, height}, this, redirect, false, 22710, new Class[]{String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        picasso.load(imageUrl)
                .resize(width, height)
                .into(imageView);
    }

    @Override
    public void loadInto(String imageUrl, LoadCallback target) {
        if ( PatchProxy.isSupport(new Object[]{imageUrl, target}, this, redirect, false, 22711, new Class[]{String.class, LoadCallback.class}, Void.TYPE) ) {
            PatchProxy.accessDispatch(new Object[]{imageUrl, target}, this, redirect, false, 22711, new Class[]{String.class, LoadCallback.class}, Void.TYPE);
            return;
        }
        // Rejected up front because both the wrapper and the cancellation lookup need a real
        // callback.
        if ( target == null ) {
            throw new IllegalArgumentException("Target must not be null.");
        }
        cancelRequest(target);
        WeakBitmapTarget wObj = new WeakBitmapTarget(target);
        // Added before into because Picasso can deliver a memory-cached bitmap synchronously
        // inside into, and that callback removes the wrapper. Adding afterwards would leave a
        // finished wrapper in the list.
        targets.add(wObj);
        picasso.load(imageUrl)
                .into(wObj);
    }

    // Holds the callback weakly so a pending request does not keep it alive
    public class WeakBitmapTarget implements Target {
        public static ChangeQuickRedirect redirect;

        private WeakReference<LoadCallback> callback;

        WeakBitmapTarget(LoadCallback callback) {
            this.callback = new WeakReference<>(callback);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            if ( !PatchProxy.isSupport(new Object[]{bitmap, from}, this, redirect, false, 22704, new Class[]{Bitmap.class, Picasso.LoadedFrom.class}, Void.TYPE) ) {
                // Removed first so the list stops holding this wrapper; if the callback has
                // already been collected, the bitmap is dropped.
                targets.remove(this);
                LoadCallback callback = this.callback.get();
                if ( callback != null ) {
                    callback.onBitmapLoaded(bitmap);
                    return;
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[]{bitmap, from}, this, redirect, false, 22704, new Class[]{Bitmap.class, Picasso.LoadedFrom.class}, Void.TYPE);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            if ( !PatchProxy.isSupport(new Object[]{errorDrawable}, this, redirect, false, 22705, new Class[]{Drawable.class}, Void.TYPE) ) {
                // Failure ends the request the same way as success: the wrapper leaves the list,
                // and the failure is forwarded only if the callback is still reachable.
                targets.remove(this);
                LoadCallback callback = this.callback.get();
                if ( callback != null ) {
                    callback.onLoadFailed(errorDrawable);
                    return;
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[]{errorDrawable}, this, redirect, false, 22705, new Class[]{Drawable.class}, Void.TYPE);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            // The wrapper stays in the list because the request is still pending after the
            // placeholder stage.
            if ( !PatchProxy.isSupport(new Object[]{placeHolderDrawable}, this, redirect, false, 22706, new Class[]{Drawable.class}, Void.TYPE) ) {
                LoadCallback callback = this.callback.get();
                if ( callback != null ) {
                    callback.onPrepareLoad(placeHolderDrawable);
                    return;
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[]{placeHolderDrawable}, this, redirect, false, 22706, new Class[]{Drawable.class}, Void.TYPE);
        }
    }
}
