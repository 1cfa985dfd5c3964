/*
 * Holds image processing options (size limits, quality, format, type and source url) that
 * parseJson copies from a JSON object into public fields.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class ImageOptions implements JsonModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int maxHeight;
    public int maxWidth;
    public int quality;
    public String imageFormat;
    public int type;
    public String imageUrl;

    @Override
    public void parseJson(JSONObject json) {
        // A registered patch redirect handles this call instead of the body, returning before any
        // field is touched.
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20384, new Class[]{JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20384,
                    new Class[]{JSONObject.class}, void.class);
            return;
        }
        if (json == null) {
            return;
        }
        // Each key is read on its own with a default, so partial input such as {"quality":80} sets
        // quality to 80 and the other numbers to 0.
        this.maxHeight = json.optInt("maxHeight");
        this.maxWidth = json.optInt("maxWidth");
        this.quality = json.optInt("quality");
        this.imageFormat = json.optString("imageFormat");
        this.type = json.optInt("type");
        this.imageUrl = json.optString("imageUrl");
    }
}
