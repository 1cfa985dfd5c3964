package unnamed;

import java.math.BigDecimal;

/**
 * Prices as shown: at most two decimals, without trailing zeros (18.0 is "18", 12.5 is "12.5").
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(double price) {
        return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
