package unnamed;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Title-bar settings a page sends through the bridge.
 */
public class TitleBarConfig {

    /**
     * The host that acts on the page's title-bar calls.
     */
    public interface TitleBarActionListener {
        void resetTitleBar(TitleBarState state);

        void setTitleIcon(ImageSource.ImageCallback callback);

        void showTitleImage(String imageUrl, String imageName, int visibility, ImageSource.ImageCallback callback);

        void setTitleImage(Bitmap image, ImageSource.ImageCallback callback);
    }

    /**
     * The buttons the page wants in the title bar.
     */
    public static class TitleBarState {
        private List<TitleConfigButton> buttons;

        public List<TitleConfigButton> getButtons() {
            return buttons;
        }
    }

    /**
     * One title-bar button: type "text", "image", "base64" or "share", position "RR" or "RL".
     */
    public static class TitleConfigButton {
        private String text;
        private String position;
        private String type;
        private String icon;

        public String getText() {
            return text;
        }

        public String getPosition() {
            return position;
        }

        public String getType() {
            return type;
        }

        public String getIcon() {
            return icon;
        }
    }
}
