/*
 * Sends PreviewInfo params to the registered TitansHandler's previewImage, with itself as the
 * TTResult callback; without a handler, exec does nothing.
 */
package unnamed;

import com.dianping.titansmodel.TTResult;

/**
 * 预览图片
 */
public class PreviewImageHandler extends TitansJsHandler<PreviewInfo, TTResult> {
    @Override
    public void exec() {
        if (TitansInitializer.getHandler() != null) {
            TitansInitializer.getHandler().previewImage(getParams(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return TitansInitializer.getHandler() != null;
    }
}
