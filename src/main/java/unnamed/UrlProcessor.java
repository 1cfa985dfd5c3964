package unnamed;

/**
 * Lets the host rewrite a page URL after the common parameters were added.
 */
public interface UrlProcessor {
    String process(String url);
}
