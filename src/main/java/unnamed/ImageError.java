package unnamed;

/**
 * Why a title-bar image could not be shown.
 */
public class ImageError extends Exception {

    public ImageError(String message) {
        super(message);
    }
}
