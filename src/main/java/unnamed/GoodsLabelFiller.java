/*
 * Lays out a row of label images inside a container, giving each a fixed height and a width scaled
 * from its own size, and stops before the row would reach the given container width. fillLabels
 * clears the container and walks the labels in order. It skips any label without a picture URL or
 * with a non-positive size, and inflates one view for each label it keeps. Each image URL is built
 * by ImageUrlBuilder, optionally passed through the ImageUrlProcessor, and then loaded by
 * ImageLoader3. The container ends up visible only if at least one label fit.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.android.takeout.library.search.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.ceres.model.goods.GoodsLabelUrl;

import java.util.List;

public class GoodsLabelFiller {
    public static ChangeQuickRedirect patchRedirect;

    public void fillLabels(Context context, ViewGroup goodLabelContainer, List<GoodsLabelUrl> data, int containerWidth, ImageUrlProcessor processor, int fromType) {
        // When PatchProxy.isSupport reports a replacement for this method, the call goes through
        // accessDispatch and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{context, goodLabelContainer, data, new Integer(containerWidth), processor, new Integer(fromType)}, this, patchRedirect, false, 26878, new Class[]{Context.class, ViewGroup.class, List.class, Integer.TYPE, ImageUrlProcessor.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, goodLabelContainer, data, new Integer(containerWidth), processor, new Integer(fromType)}, this, patchRedirect, false, 26878, new Class[]{Context.class, ViewGroup.class, List.class, Integer.TYPE, ImageUrlProcessor.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (goodLabelContainer == null || context == null) {
            return;
        }
        int totalLables = 0;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null or empty list hides the container without removing the children it already has.
        if (data == null || data.isEmpty()) {
            goodLabelContainer.setVisibility(View.GONE);
            return;
        }
        goodLabelContainer.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            GoodsLabelUrl tag = data.get(i);
            // Example: with a label height of 14 px, a 60x20 tag gets a width of 14*60/20 = 42.
            // With containerWidth 100 and padding 4, the first label needs 42, the second 42+4+42
            // = 88, and the third would need 134, which ends the loop.
            if (tag != null && tag.getPictureUrl() != null && tag.getWidth() > 0 && tag.getHeight() > 0) {
                float height = context.getResources().getDimension(R.dimen.wm_goods_label_pic_height);
                float width = height * tag.getWidth() / tag.getHeight();
                int nextWidth;
                if (goodLabelContainer.getChildCount() > 0) {
                    nextWidth = totalLables + (int) width + (int) context.getResources().getDimension(R.dimen.wm_poi_view_good_label_img_padding);
                } else {
                    nextWidth = totalLables + (int) width;
                }
                // A label that would exactly reach containerWidth is rejected too, and break drops
                // every later label even when a narrower one would fit.
                if (nextWidth >= containerWidth) {
                    break;
                } else {
                    totalLables = nextWidth;
                }
                // The view is inflated without a parent, so it gets its params from addView, and
                // the cast below needs the container to hand out LinearLayout.LayoutParams.
                View view = inflater.inflate(R.layout.takeout_inshop_good_label_view, null);
                goodLabelContainer.addView(view);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams2.width = (int) width;
                layoutParams2.height = (int) height;
                // Only labels after the first get the left margin, which matches the padding
                // counted into nextWidth above.
                if (goodLabelContainer.getChildCount() > 1) {
                    layoutParams2.leftMargin = (int) context.getResources().getDimension(R.dimen.wm_poi_view_good_label_img_padding);
                }
                ImageView imageView = (ImageView) view.findViewById(R.id.img_good_label);
                String iconUrl = ImageUrlBuilder.build(context, tag.getPictureUrl(), imageView, fromType);
                if (processor != null) {
                    iconUrl = processor.process(iconUrl);
                }
                ImageLoader3.load(context, iconUrl, imageView, -1, -1);
            }
        }
        if (goodLabelContainer.getChildCount() > 0) {
            goodLabelContainer.setVisibility(View.VISIBLE);
        } else {
            goodLabelContainer.setVisibility(View.GONE);
        }
    }
}
