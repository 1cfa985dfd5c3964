package unnamed;

/**
 * A label picture of a goods row and its size in pixels.
 */
public class ActivityIconInfo {
    public String pictureUrl;
    public int width;
    public int height;
}
