package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class NumberUtilsTest {

    @Test
    public void onADeviceWithADecimalCommaPricesKeepThePointAndDropTrailingZeros() {
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("3.1", NumberUtils.formatTwoDecimals(3.10));
            assertEquals("3", NumberUtils.formatTwoDecimals(3.00));
            assertEquals(".46", NumberUtils.getDecimalPart(3.456));
        } finally {
            Locale.setDefault(device);
        }
    }
}
