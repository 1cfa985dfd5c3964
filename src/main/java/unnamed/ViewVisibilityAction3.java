/*
 * Consumer that sets each emitted Integer as the visibility of the captured View.
 */
package unnamed;

import android.view.View;

public final class ViewVisibilityAction3 implements Consumer {
    private final View view;

    private ViewVisibilityAction3(View view) {
        this.view = view;
    }

    public static Consumer create(View view) {
        return new ViewVisibilityAction3(view);
    }

    @Override
    public void call(Object visibility) {
        // Null items throw NullPointerException on unboxing.
        view.setVisibility((Integer) visibility);
    }
}
