package unnamed;

/**
 * Lets the host rewrite a picture URL before it is loaded.
 */
public interface ImageUrlProcessor {
    String process(String url);
}
