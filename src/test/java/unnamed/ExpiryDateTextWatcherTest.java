/*
 * Checks that ExpiryDateTextWatcher turns digits typed one at a time into MM/YY: three digits stay
 * as typed, the fourth inserts the slash, and a fifth is dropped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.sankuai.meituan.takeoutnew.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpiryDateTextWatcherTest {

    @Test
    public void aDateTypedDigitByDigitBecomesMonthSlashYearAndKeepsFourDigits() {
        EditText field = new EditText(AppApplication.instance);
        field.addTextChangedListener(new ExpiryDateTextWatcher(field));
        for (char digit : "122".toCharArray()) {
            field.append(String.valueOf(digit));
        }
        // With only three digits no slash has been added yet.
        assertEquals("122", field.getText().toString());

        field.append("5");
        assertEquals("12/25", field.getText().toString());
        field.append("9");
        assertEquals("12/25", field.getText().toString());
    }
}
