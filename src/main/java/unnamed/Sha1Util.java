/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the digest as lowercase hex. It returns
 * null for empty input or on any exception.
 */
package unnamed;

import java.security.MessageDigest;

public final class Sha1Util {
    public static String sha1Hex(String input) {
        try {
            if (StringUtils.isEmpty(input)) {
                return null;
            }
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(input.getBytes("UTF-8"));
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // Negative bytes format as unsigned values, so -1 gives "ff"; the 20 digest bytes
                // make 40 characters.
                sb.append(String.format("%02x", digest[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
