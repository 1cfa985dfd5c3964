package unnamed;

import java.util.List;

/**
 * A page host whose action bar the page shows or hides and fills with menu items (key: the
 * item's text, value: the URL its click opens).
 */
public interface TitleUpdater {

    void setMenuItems(List<KeyValue> menuList);

    void setActionBarVisible(int visible);
}
