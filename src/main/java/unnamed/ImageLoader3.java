package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

/**
 * Loads a picture URL into a view through Picasso.
 */
public final class ImageLoader3 {

    private ImageLoader3() {
    }

    /**
     * A placeholder or error drawable of -1 or 0 means none. An empty URL shows the error drawable.
     */
    public static void load(Context context, String url, ImageView view, int placeholder, int error) {
        if (TextUtils.isEmpty(url)) {
            if (error != -1) {
                view.setImageResource(error);
            }
            return;
        }
        RequestCreator request = Picasso.with(context).load(url);
        if (placeholder != -1 && placeholder != 0) {
            request.placeholder(placeholder);
        }
        if (error != -1 && error != 0) {
            request.error(error);
        }
        request.into(view);
    }

    /** Loads a picture URL into a Picasso target. */
    public static void load(Context context, String url, Target target) {
        Picasso.with(context).load(url).into(target);
    }
}
