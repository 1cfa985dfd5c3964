package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A card number typed digit by digit is grouped "XXX XXXX XXXX ..." and the caret stays after
 * the typed digit, past every space the grouping inserts.
 */
@RunWith(RobolectricTestRunner.class)
public class CardNumberFormatWatcherTest {

    private static EditText field() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new CardNumberFormatWatcher(field));
        return field;
    }

    private static void type(EditText field, String digits) {
        for (char c : digits.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        }
    }

    @Test
    public void caretFollowsEveryTypedDigit() {
        EditText field = field();
        type(field, "6222021234567890");

        assertEquals("622 2021 2345 6789 0", field.getText().toString());
        assertEquals(field.length(), field.getSelectionEnd());
    }

    @Test
    public void deletingTheDigitAfterASpaceDropsTheSpace() {
        EditText field = field();
        type(field, "622202123456");
        field.getText().delete(field.length() - 1, field.length());

        assertEquals("622 2021 2345", field.getText().toString());
        assertEquals(field.length(), field.getSelectionEnd());
    }

    @Test
    public void aSpaceTypedAfterTheDigitsIsDroppedAndTheCaretStaysAtTheEnd() {
        EditText field = field();
        type(field, "622 2021");

        assertEquals("622 2021", field.getText().toString());
        assertEquals(field.length(), field.getSelectionEnd());
    }
}
