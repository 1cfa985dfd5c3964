/*
 * Sends the ImageOptions params to the registered TitansHandler's downloadImage, with itself as
 * the TTDownloadImage callback; a missing handler means a silent no-op.
 */
package unnamed;

import com.dianping.titansmodel.TTDownloadImage;

public class DownloadImageHandler extends TitansJsHandler<ImageOptions, TTDownloadImage> {

    @Override
    public void exec() {
        if (TitansInitializer.getHandler() != null) {
            TitansInitializer.getHandler().downloadImage(getParams(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return TitansInitializer.getHandler() != null;
    }
}
