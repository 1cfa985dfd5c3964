package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.sankuai.waimai.ceres.util.ImageQualityUtil;

/**
 * The URL to load a server picture into a view: sized to the view's laid-out width (the screen
 * width while it has none) at the quality of the picture type.
 */
public final class ImageUrlBuilder {

    private ImageUrlBuilder() {
    }

    public static String build(Context context, String url, ImageView view, int type) {
        int width = view.getLayoutParams() != null && view.getLayoutParams().width > 0 ? view.getLayoutParams().width : ScreenUtils.getScreenWidth(context);
        return ImageQualityUtil.getImageUrlWithWidth(context, url, type, width);
    }
}
