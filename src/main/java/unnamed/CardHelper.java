package unnamed;

import android.content.Context;

/** Sizes the cards of the home header for the screen. */
public class CardHelper {
    public CardHelper(Context context) {
    }
}
