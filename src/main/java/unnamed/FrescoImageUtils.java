/*
 * Loads an image URL into a SimpleDraweeView. An empty URL hides the view, and a placeholder
 * drawable can be installed, optionally with a scale type. The two shorter setImage overloads
 * forward with placeholder 0 and then a null scale type, so every unpatched call ends in the
 * four-argument version. Each method first hands its arguments and numeric id to
 * PatchProxy.isSupport and, when that returns true, returns the dispatched result instead of
 * running its own body.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Deprecated: 封装一下 Fresco.
 */
@SuppressWarnings("deprecation")
@Deprecated
public class FrescoImageUtils {
    /**
     * Passed with each method's id to PatchProxy.isSupport and accessDispatch; whenever isSupport
     * answers true, the method body below that check is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Any exception while resolving the id is printed and replaced by a transparent ColorDrawable,
     * so the placeholder slot still gets a drawable instead of the exception reaching setImage.
     */
    private static Drawable loadPlaceholder(Context context, int placeholderResId) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(placeholderResId)},
                null, patchRedirect, true, 7580, new Class[]{Context.class, Integer.TYPE}, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{context, new Integer(placeholderResId)},
                    null, patchRedirect, true, 7580, new Class[]{Context.class, Integer.TYPE}, Drawable.class);
        }
        Drawable drawable;
        try {
            // Uses the theme-less getDrawable(int), which is why the class suppresses deprecation
            // warnings.
            drawable = context.getResources().getDrawable(placeholderResId);
        } catch (Exception e) {
            e.printStackTrace();
            drawable = new ColorDrawable(Color.TRANSPARENT);
        }
        return drawable;
    }

    public static boolean setImage(SimpleDraweeView simpleDraweeView, String url) {
        if (PatchProxy.isSupport(new Object[]{simpleDraweeView, url},
                null, patchRedirect, true, 7577, new Class[]{SimpleDraweeView.class, String.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{simpleDraweeView, url},
                    null, patchRedirect, true, 7577, new Class[]{SimpleDraweeView.class, String.class}, boolean.class);
        }
        // Placeholder 0 means no placeholder, and the next overload adds a null scale type.
        return setImage(simpleDraweeView, url, 0);
    }

    public static boolean setImage(SimpleDraweeView simpleDraweeView, String url, int placeholderResId) {
        if (PatchProxy.isSupport(new Object[]{simpleDraweeView, url, new Integer(placeholderResId)},
                null, patchRedirect, true, 7578, new Class[]{SimpleDraweeView.class, String.class, Integer.TYPE}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{simpleDraweeView, url, new Integer(placeholderResId)},
                    null, patchRedirect, true, 7578, new Class[]{SimpleDraweeView.class, String.class, Integer.TYPE}, boolean.class);
        }
        // A null scale type makes the four-argument method pass the resource id straight to the
        // hierarchy, with no scaling.
        return setImage(simpleDraweeView, url, placeholderResId, null);
    }

    /**
     * Returns false only for a null or empty URL, and true once a load has been requested.
     */
    public static boolean setImage(SimpleDraweeView simpleDraweeView, String url, int placeholderResId, ScalingUtils.ScaleType scaleType) {
        if (PatchProxy.isSupport(new Object[]{simpleDraweeView, url, new Integer(placeholderResId), scaleType},
                null, patchRedirect, true, 7579, new Class[]{SimpleDraweeView.class, String.class, Integer.TYPE,
                        ScalingUtils.ScaleType.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{simpleDraweeView, url, new Integer(placeholderResId), scaleType},
                    null, patchRedirect, true, 7579, new Class[]{SimpleDraweeView.class, String.class, Integer.TYPE, ScalingUtils.ScaleType.class},
                    boolean.class);
        }
        // TextUtils.isEmpty treats null and "" alike, and GONE removes the view from layout so no
        // empty box is left.
        if (TextUtils.isEmpty(url)) {
            simpleDraweeView.setVisibility(View.GONE);
            return false;
        }
        // Restores visibility on a view that an earlier call with an empty URL set to GONE.
        simpleDraweeView.setVisibility(View.VISIBLE);

        // With 0, whatever placeholder the hierarchy already holds is left unchanged.
        if (placeholderResId == 0) {
            simpleDraweeView.setImageURI(Uri.parse(url));
            return true;
        }

        GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        // The scaled overload needs a Drawable, so only that branch loads the resource itself,
        // with the transparent fallback.
        if (scaleType == null) {
            hierarchy.setPlaceholderImage(placeholderResId);
        } else {
            hierarchy.setPlaceholderImage(loadPlaceholder(simpleDraweeView.getContext(), placeholderResId), scaleType);
        }

        // The placeholder is set before the URI so that it shows while the request loads.
        simpleDraweeView.setImageURI(Uri.parse(url));
        return true;
    }
}
