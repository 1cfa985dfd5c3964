package unnamed;

import com.sankuai.meituan.takeoutnew.AppApplication;
import com.squareup.picasso.Picasso;

/**
 * Releases the image loads a screen started under its tag (Picasso's request tag), so a closed
 * screen does not keep downloading and decoding its pictures.
 */
public class ResourceReleaser {

    public static void release(String tag) {
        if (tag == null || AppApplication.instance == null) {
            return;
        }
        Picasso.with(AppApplication.instance).cancelTag(tag);
    }
}
