/*
 * Checks that md5's hex output keeps a byte's leading zero, as in 0c.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatUtilsTest {

    @Test
    public void md5KeepsLeadingZerosOfEachByte() {
        assertEquals("0cc175b9c0f1b6a831c399e269772661", FormatUtils.md5("a"));
    }
}
