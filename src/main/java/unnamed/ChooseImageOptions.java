/*
 * Carries the options of an image-picking request, copied from a JSON object into public fields by
 * parseJson; later code reads the fields directly.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class ChooseImageOptions implements JsonModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;
    public String type;
    public boolean ensureUpright;
    public int quality;
    public int maxHeight;
    public int height;
    public int maxWidth;
    public int width;
    public String returnType;
    public String selectedPhotos;

    @Override
    public void parseJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20396, new Class[]{JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20396,
                    new Class[]{JSONObject.class}, void.class);
            return;
        }
        // On a null object the fields keep whatever they held before, which for a fresh instance
        // is 0, false or null.
        if (json == null) {
            return;
        }
        // Missing or non-numeric numbers become 0 and a missing ensureUpright becomes false, so
        // for {"count":3} the width, height and quality all end up 0.
        this.count = json.optInt("count");
        this.type = json.optString("type");
        this.ensureUpright = json.optBoolean("ensureUpright");
        this.quality = json.optInt("quality");
        this.maxHeight = json.optInt("maxHeight");
        this.height = json.optInt("height");
        this.maxWidth = json.optInt("maxWidth");
        this.width = json.optInt("width");
        this.returnType = json.optString("returnType");
        this.selectedPhotos = json.optString("selectedPhotos");
    }
}
