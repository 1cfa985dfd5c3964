package unnamed;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads the EXIF orientation of an image file as the clockwise rotation that makes it upright.
 */
public class ExifOrientation {

    /**
     * Tag 3 gives 180, 6 gives 90 and 8 gives 270; a missing tag, any other value or an unreadable
     * file gives 0.
     */
    public static int getRotationDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
