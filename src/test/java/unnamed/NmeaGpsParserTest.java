/*
 * Builds NMEA sentences with computed checksums and feeds a GGA sentence plus a position sentence
 * to NmeaGpsParser. Each test checks the validity verdict and the latitude and longitude the
 * parser keeps. The failing cases change one thing at a time: the satellite count, the HDOP or a
 * hand-written checksum.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A GGA fix is good for the GPS path only with a right checksum, enough satellites and a low HDOP. */
public class NmeaGpsParserTest {

    /** "$" + body + "*" + the XOR of the body's characters, as a receiver sends it. */
    private static String sentence(String body) {
        int sum = 0;
        for (char c : body.toCharArray()) {
            // XORs every character between $ and *; for ASCII bodies the sum stays below 256, so
            // %02X gives two hex digits.
            sum ^= c;
        }
        return "$" + body + "*" + String.format("%02X", sum);
    }

    @Test
    public void aGoodFixIsValidAndKeepsItsPosition() {
        String gga = sentence("GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,");
        String position = sentence("GPPOS,123519,08,39.9962,116.4808,1");
        // The first argument is null here; the kept position comes from the GPPOS fields, not from
        // the GGA's own coordinates.
        NmeaGpsParser fix = new NmeaGpsParser(null, gga, "GGA", position);

        assertTrue(fix.isValid());
        assertEquals(39.9962, fix.getLatitude(), 1e-9);
        assertEquals(116.4808, fix.getLongitude(), 1e-9);
    }

    @Test
    public void fewSatellitesOrAWideHdopAreNotValid() {
        // Field 7 is the satellite count (04 here against 08 in the good fix) and field 8 is the
        // HDOP (3.5 below against 0.9).
        String four = sentence("GPGGA,123519,4807.038,N,01131.000,E,1,04,0.9,545.4,M,46.9,M,,");
        String blurred = sentence("GPGGA,123519,4807.038,N,01131.000,E,1,08,3.5,545.4,M,46.9,M,,");

        String position = sentence("GPPOS,123519,08,39.9962,116.4808,1");

        assertFalse(new NmeaGpsParser(null, four, "GGA", position).isValid());
        assertFalse(new NmeaGpsParser(null, blurred, "GGA", position).isValid());
    }

    @Test
    public void aWrongChecksumGivesNoPositionAndNoFix() {
        String gga = sentence("GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,");
        // The checksum is written by hand as 00 instead of computed by sentence(), so coordinates
        // stay 0 and the fix is invalid even with a good GGA.
        String position = "$GPPOS,123519,08,39.9962,116.4808,1*00";
        NmeaGpsParser fix = new NmeaGpsParser(null, gga, "GGA", position);

        assertFalse(fix.isValid());
        assertEquals(0, fix.getLatitude(), 0);
        assertEquals(0, fix.getLongitude(), 0);
    }
}
