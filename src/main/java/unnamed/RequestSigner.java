package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs an API call: the MD5 (hex) of its path, device id, request time and sequence number,
 * joined with "&", which the server recomputes.
 */
public final class RequestSigner {

    private RequestSigner() {
    }

    public static String sign(String url, String deviceId, long time, int seq) {
        String text = url + "&" + deviceId + "&" + time + "&" + seq;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
