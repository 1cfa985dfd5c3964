/*
 * Forwards LocalIdsInfo params to the registered TitansHandler's uploadPhoto, with itself as the
 * TTUploadPhoto callback; without a handler, exec does nothing.
 */
package unnamed;

import com.dianping.titansmodel.TTUploadPhoto;

/**
 * 上传照片
 */
public class UploadPhotoHandler extends TitansJsHandler<LocalIdsInfo, TTUploadPhoto> {
    @Override
    public void exec() {
        if (TitansInitializer.getHandler() != null) {
            TitansInitializer.getHandler().uploadPhoto(getParams(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return TitansInitializer.getHandler() != null;
    }
}
