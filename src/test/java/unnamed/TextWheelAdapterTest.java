/*
 * Renders rows of a minimal TextWheelAdapter subclass and checks that the text colour of both the
 * chosen row and another row is fully opaque. Months passes -1, 0 and 1 to the base constructor
 * and serves its list directly as text and count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * A wheel's rows are readable without colour setters: the chosen row and the others are drawn
 * in opaque colours.
 */
@RunWith(RobolectricTestRunner.class)
public class TextWheelAdapterTest {

    static class Months extends TextWheelAdapter<String> {
        Months(List<String> items) {
            // No colour setter is called after this, so the row colours checked below are the
            // adapter's defaults.
            super(RuntimeEnvironment.getApplication(), -1, 0, 1, items);
        }

        @Override
        public CharSequence getItemText(int index) {
            return getItems().get(index);
        }

        @Override
        public int getItemsCount() {
            return getItems().size();
        }
    }

    @Test
    public void rowsAreOpaqueByDefault() {
        Months months = new Months(Arrays.asList("01", "02", "03"));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // A null convert view makes the adapter create a fresh TextView for each call. Index 1 is
        // treated as the chosen row and index 0 as another.
        TextView other = (TextView) months.getItem(0, null, parent);
        TextView chosen = (TextView) months.getItem(1, null, parent);

        // Color.alpha takes the top byte of the colour, and 0xFF means fully opaque.
        assertEquals(0xFF, Color.alpha(other.getCurrentTextColor()));
        assertEquals(0xFF, Color.alpha(chosen.getCurrentTextColor()));
    }
}
