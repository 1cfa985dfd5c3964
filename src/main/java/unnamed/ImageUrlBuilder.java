package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.sankuai.waimai.ceres.util.ImageQualityUtil;

/**
 * The URL to load a server picture into a view: sized to the view's laid-out width (the screen
 * width while it has none) at the quality of the picture type.
 */
public final class ImageUrlBuilder {
    /** Picture types (ImageQualityUtil): small icons at low quality, pictures at medium, labels at high. */
    public static final int DEFAULT_OPTION = 0;
    public static final int DEFAULT_STYLE = 1;
    public static final int sizeType = 1;
    public static final int TYPE_LABEL = 2;

    private ImageUrlBuilder() {
    }

    public static String build(Context context, String url, ImageView view, int type) {
        int width = view.getLayoutParams() != null && view.getLayoutParams().width > 0 ? view.getLayoutParams().width : ScreenUtils.getScreenWidth(context);
        return ImageQualityUtil.getImageUrlWithWidth(context, url, type, width);
    }
}
