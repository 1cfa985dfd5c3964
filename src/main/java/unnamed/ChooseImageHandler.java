/*
 * Passes the ChooseImageOptions params to the registered TitansHandler, with itself as the
 * TTChooseImage callback; without a handler it does nothing and reports unsupported.
 */
package unnamed;

import com.dianping.titansmodel.TTChooseImage;

/**
 * 调用系统相册，拍照，获取图片或者图片列表
 */
public class ChooseImageHandler extends TitansJsHandler<ChooseImageOptions, TTChooseImage> {
    @Override
    public void exec() {
        if (TitansInitializer.getHandler() != null) {
            TitansInitializer.getHandler().chooseImage(getParams(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return TitansInitializer.getHandler() != null;
    }
}
