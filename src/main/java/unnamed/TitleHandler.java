package unnamed;

/**
 * A page host that shows the page's title, as text or as HTML; a click on the title opens url.
 */
public interface TitleHandler {

    void setTitleText(String text, String url);

    void setTitleHtml(String html, String url);
}
