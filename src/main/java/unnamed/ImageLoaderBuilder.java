package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * A picture load spelled step by step: create().load(url).into(view), through Picasso.
 */
public final class ImageLoaderBuilder {
    private String url;

    private ImageLoaderBuilder() {
    }

    public static ImageLoaderBuilder create() {
        return new ImageLoaderBuilder();
    }

    public ImageLoaderBuilder load(String url) {
        this.url = url;
        return this;
    }

    /**
     * An empty URL leaves the view as it is.
     */
    public void into(ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(view.getContext()).load(url).into(view);
        }
    }
}
