/*
 * A title-bar style button that shows either a text label or an image inside a FrameLayout, and
 * tints the image gray while it is pressed. Callers fill it through setContent, which may download
 * an image on a worker thread and post it back to the image view, or through setImage with a ready
 * bitmap that is scaled down first. The imageMode flag, written by both, decides which child is
 * visible. Downloads go through loadBitmap, which opens the connection and input stream via join
 * points built once in the static initializer, so those calls pass through HertzTrafficAspect and
 * NetTrafficManager.
 */
package com.dianping.titans.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.nettraffic.NetTrafficManager;
import com.sankuai.meituan.android.knb.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.BaseAspect;
import unnamed.HertzTrafficAspect;
import unnamed.InputStreamClosure;
import unnamed.ViewUtils;

public class ComplexButton extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static parts for the openConnection and getInputStream calls, set by initJoinPoints and
     * paired by loadBitmap with each call's actual target.
     */
    private static JoinPoint.StaticPart openConnectionJoinPoint;
    private static JoinPoint.StaticPart inputStreamJoinPoint;

    public interface OnPerformClickListener {
        void onPerformClick(View view);
    }

    /**
     * Read from attributes in the constructor and applied once in initViews; setTextColor and
     * setTextSize change the TextView but not these fields.
     */
    private int textColor;
    private float textSize;
    public TextView textView;
    public ImageView imageView;
    /**
     * True when the image child is shown and the text child is gone; setContent leaves it
     * unchanged when both text and URL are empty.
     */
    private boolean imageMode;
    /**
     * Package-private; set through setPerformClickListener and notified from performClick.
     */
    OnPerformClickListener performClickListener;

    static {
        // Runs once at class load, so the join-point statics exist before any loadBitmap call.
        initJoinPoints();
    }

    public ComplexButton(Context context) {
        this(context, null);
    }

    public ComplexButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ComplexButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Attributes are read before initViews because initViews copies textColor and textSize
        // into the new TextView; missing attributes fall back to the titlebar hint color and the
        // text_size_15 dimension.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ComplexButton);
        this.textColor = obtainStyledAttributes.getColor(R.styleable.ComplexButton_textColor, getContext().getResources().getColor(R.color.titlebar_action_hint_text_color));
        this.textSize = obtainStyledAttributes.getDimension(R.styleable.ComplexButton_textSize, this.getContext().getResources().getDimension(R.dimen.text_size_15));
        // The TypedArray is returned for reuse and must not be read after this.
        obtainStyledAttributes.recycle();
        this.initViews();
    }

    private void initViews() {
        // Most methods here open with this check: when PatchProxy.isSupport returns true for
        // changeQuickRedirect, accessDispatch runs instead of the body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19744, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19744, new Class[0], Void.TYPE);
        } else {
            this.textView = new TextView(this.getContext());
            this.imageView = new ImageView(this.getContext());
            // One params object is shared by both children: width wraps the content and height
            // fills the button.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.textView.setLayoutParams(layoutParams);
            this.imageView.setLayoutParams(layoutParams);
            // The size was read as a dimension in pixels, so it is applied in px units rather than
            // the sp default of setTextSize(float).
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
            this.textView.setTextColor(this.textColor);
            this.textView.setGravity(Gravity.CENTER_VERTICAL);
            this.imageView.setBackgroundColor(Color.TRANSPARENT);
            // CENTER does not scale the drawable, which is why setImage shrinks bitmaps before
            // setting them.
            this.imageView.setScaleType(ImageView.ScaleType.CENTER);
            // Added in this order, the text view is drawn above the image view.
            this.addView(this.imageView);
            this.addView(this.textView);
        }
    }

    private static void initJoinPoints() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 19754, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 19754, new Class[0], Void.TYPE);
            return;
        }
        Factory factory = new Factory("ComplexButton.java", ComplexButton.class);
        // Each static part records the call kind and method signature that loadBitmap later joins
        // with the real target object.
        openConnectionJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "openConnection", "java.net.URL", "", "", "java.io.IOException", "java.net.URLConnection"),
                199);
        inputStreamJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "getInputStream", "java.net.HttpURLConnection", "", "", "java.io.IOException", "java.io.InputStream"),
                204);
    }

    public void setImage(Bitmap bitmap, OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{bitmap, onClickListener}, this, changeQuickRedirect, false, 19746, new Class[]{Bitmap.class, View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap, onClickListener}, this, changeQuickRedirect, false, 19746, new Class[]{Bitmap.class, View.OnClickListener.class}, Void.TYPE);
        } else {
            // The button is made visible and switched to image mode even when bitmap is null; the
            // image view then keeps whatever it held.
            this.setVisibility(View.VISIBLE);
            this.imageMode = true;
            this.textView.setVisibility(GONE);
            this.imageView.setVisibility(VISIBLE);
            // Unlike setContent, a null listener is set here too, clearing any earlier click
            // listener.
            this.setOnClickListener(onClickListener);
            if (bitmap != null) {
                float width = bitmap.getWidth();
                float height = bitmap.getHeight();
                // Both sides are fitted inside the square bound f with the aspect ratio kept, and
                // f is reused as the final height. With f = 132, a 264x66 bitmap becomes 132x33 in
                // the first branch; a 66x264 bitmap skips it, then gets width 66*132/264 = 33 and
                // keeps height 132.
                float f = ViewUtils.dpToPx(this.getContext(), 44.0F);
                if (width > f) {
                    height = f * height / width;
                    width = f;
                }
                if (height > f) {
                    width = width * f / height;
                } else {
                    // When the height already fits, f takes it, so the call below uses the
                    // bitmap's possibly reduced height.
                    f = height;
                }
                // The casts truncate, so fractional sizes round down.
                imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, (int) width, (int) f, true));
            }
        }
    }

    public void setContent(final String text, final String imageUrl, boolean visible, OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{text, imageUrl, new Byte(visible ? (byte) 1 : (byte) 0), onClickListener}, this, changeQuickRedirect, false, 19745, new Class[]{String.class, String.class, Boolean.TYPE, View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, imageUrl, new Byte(visible ? (byte) 1 : (byte) 0), onClickListener}, this, changeQuickRedirect, false, 19745, new Class[]{String.class, String.class, Boolean.TYPE, View.OnClickListener.class}, Void.TYPE);
        } else {
            // A true third argument hides the button and returns before content, mode or listener
            // are touched.
            if (visible) {
                this.setVisibility(GONE);
                return;
            }
            this.setVisibility(VISIBLE);
            // An image URL takes priority; text is used only when the URL is null or empty.
            if (!TextUtils.isEmpty(imageUrl)) {
                this.imageMode = true;
                // Any URL starting with http, https included, is downloaded off the main thread;
                // other strings go to setImageURI as a local URI.
                if (imageUrl.startsWith("http")) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19755, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19755, new Class[0], Void.TYPE);
                            } else {
                                // loadBitmap blocks on the network, so it runs on this new thread;
                                // each setContent call with an http URL starts its own thread, and
                                // whichever finishes last sets the image.
                                final Bitmap bitmap = ComplexButton.loadBitmap(ComplexButton.this.getContext(), imageUrl);
                                if (bitmap != null) {
                                    // View changes belong on the UI thread, so the bitmap is
                                    // posted to the image view's queue; a null result leaves the
                                    // current image in place.
                                    ComplexButton.this.imageView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19730, new Class[0], Void.TYPE)) {
                                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19730, new Class[0], Void.TYPE);
                                            } else {
                                                imageView.setImageBitmap(bitmap);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }).start();
                } else {
                    // Parsed and loaded synchronously on the calling thread.
                    this.imageView.setImageURI(Uri.parse(imageUrl));
                }
            } else if (!TextUtils.isEmpty(text)) {
                this.imageMode = false;
                this.textView.setText(text);
            }
            // Applied after both branches, so with empty text and URL the children keep the
            // visibility of the previous mode.
            this.textView.setVisibility(this.imageMode ? GONE : VISIBLE);
            ImageView image = this.imageView;
            int imageVisibility;
            if (this.imageMode) {
                imageVisibility = VISIBLE;
            } else {
                imageVisibility = GONE;
            }

            image.setVisibility(imageVisibility);
            // A null listener keeps the one set earlier.
            if (onClickListener != null) {
                this.setOnClickListener(onClickListener);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 19747, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 19747, new Class[]{MotionEvent.class}, Boolean.TYPE);
        } else {
            // The gray multiply tint darkens the image only while a finger is down; the text view
            // gets no press feedback.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }

            // Cancel clears the tint too, so a gesture taken over by a parent does not leave it
            // on.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                this.imageView.setColorFilter(null);
            }

            // Delegating keeps the FrameLayout's own press and click handling, which ends in
            // performClick.
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19748, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19748, new Class[0], Boolean.TYPE);
        } else if (super.performClick()) {
            if (this.performClickListener != null) {
                this.performClickListener.onPerformClick(this);
            }

            return true;
        } else {
            return false;
        }
    }

    public void setPerformClickListener(OnPerformClickListener onPerformClickListener) {
        this.performClickListener = onPerformClickListener;
    }

    public void setTextColor(int color) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 19750, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 19750, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.textView.setTextColor(color);
        }
    }

    public void setTextSize(int size) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(size)}, this, changeQuickRedirect, false, 19749, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(size)}, this, changeQuickRedirect, false, 19749, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // This overload takes scaled pixels, unlike the px size applied at construction, so
            // the same number can render at a different size.
            this.textView.setTextSize((float) size);
        }
    }

    /**
     * Downloads and decodes imageUrl and returns it after ViewUtils.scaleBitmap, or null when the
     * URL is malformed, the connection or read fails, or the data is not an image. It blocks, so
     * callers keep it off the main thread as setContent does.
     */
    public static Bitmap loadBitmap(Context context, String imageUrl) {
        if (PatchProxy.isSupport(new Object[]{context, imageUrl}, null, changeQuickRedirect, true, 19751, new Class[]{Context.class, String.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{context, imageUrl}, null, changeQuickRedirect, true, 19751, new Class[]{Context.class, String.class}, Bitmap.class);
        }
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream inputStream = null;

        try {
            URL url = new URL(imageUrl);
            // The join point pairs the openConnection static part with url as its target;
            // openTrackedConnection reads that target back when reporting a failure.
            JoinPoint connectJoinPoint = Factory.makeJP(openConnectionJoinPoint, null, url);
            // The cast expects an http or https connection; for another scheme the
            // ClassCastException is an Exception and the method returns null.
            conn = (HttpURLConnection) openTrackedConnection(url, connectJoinPoint, HertzTrafficAspect.getInstance(), (ProceedingJoinPoint) connectJoinPoint);
            // Sixty seconds to connect; no read timeout is set here.
            conn.setConnectTimeout(60000);
            conn.setDoInput(true);
            conn.setUseCaches(true);
            conn.connect();
            JoinPoint streamJoinPoint = Factory.makeJP(inputStreamJoinPoint, null, conn);
            // The stream comes through HertzTrafficAspect.aroundGetInputStream with a closure
            // holding the connection and its join point, not from a direct getInputStream call.
            inputStream = HertzTrafficAspect.getInstance()
                    .aroundGetInputStream(new InputStreamClosure(new Object[]{conn, streamJoinPoint}).linkClosureAndJoinPoint(16));
            // decodeStream returns null for data it cannot decode, which leads to the null return
            // below.
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            // a failed download leaves the bitmap empty
        } catch (Throwable thrown) {
            // Exceptions are swallowed above so the method yields null; Errors and other
            // throwables are rethrown unchanged.
            throw rethrow(thrown);
        } finally {
            // Runs on every path, including failures before the stream or connection existed,
            // which is why both references are null-checked.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // ignored
                }
            }

            if (conn != null) {
                conn.disconnect();
            }

        }

        if (bitmap != null) {
            // Only a decoded bitmap is scaled, and a failed decode returns null.
            return ViewUtils.scaleBitmap(context, bitmap);
        }
        return null;
    }

    /**
     * Calls getInputStream and lets its IOException out unchecked through rethrow, so no throws
     * clause is needed.
     */
    public static final InputStream openInputStream(HttpURLConnection conn, JoinPoint joinPoint) {
        try {
            return conn.getInputStream();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static final URLConnection openConnection(URL url, JoinPoint joinPoint) {
        try {
            if (PatchProxy.isSupport(new Object[]{url, joinPoint}, null, changeQuickRedirect, true, 19752, new Class[]{URL.class, JoinPoint.class}, URLConnection.class)) {
                return (URLConnection) PatchProxy.accessDispatch(new Object[]{url, joinPoint}, null, changeQuickRedirect, true, 19752, new Class[]{URL.class, JoinPoint.class}, URLConnection.class);
            }
            // Any IOException from here leaves through rethrow as an unchecked throw.
            return url.openConnection();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * When NetTrafficManager.a().b() is true, the open is timed from elapsedRealtime and any
     * failure goes to NetTrafficManager.a().a with the join point's target URL and that start time
     * before being rethrown; otherwise openConnection is called directly.
     */
    private static final URLConnection openTrackedConnection(URL url, JoinPoint joinPoint, BaseAspect aspect, ProceedingJoinPoint inv) {
        if (PatchProxy.isSupport(new Object[]{url, joinPoint, aspect, inv}, null, changeQuickRedirect, true, 19753, new Class[]{URL.class, JoinPoint.class, BaseAspect.class, ProceedingJoinPoint.class}, URLConnection.class)) {
            return (URLConnection) PatchProxy.accessDispatch(new Object[]{url, joinPoint, aspect, inv}, null, changeQuickRedirect, true, 19753, new Class[]{URL.class, JoinPoint.class, BaseAspect.class, ProceedingJoinPoint.class}, URLConnection.class);
        } else if (NetTrafficManager.a().b()) {
            long startTime = SystemClock.elapsedRealtime();

            try {
                return openConnection(url, inv);
            } catch (Throwable e) {
                URL targetUrl = (URL) inv.getTarget();
                NetTrafficManager.a().a(e, targetUrl.toString(), startTime);
                // This compiles without a throws clause because the try only calls openConnection,
                // which declares none; loadBitmap then turns an Exception into a null result.
                throw e;
            }
        } else {
            return openConnection(url, inv);
        }
    }

    // Lets checked exceptions pass through methods that do not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(x) so the compiler sees
        // that path end.
        throw (T) thrown;
    }
}
