/*
 * Turns an MD5 digest into a 32-character lowercase hex string, either for a whole file streamed
 * in 8192-byte chunks or for a byte array held in memory. Both methods encode each digest byte as
 * two characters, high nibble first, and return null on any exception. getFileMd5 also prints the
 * stack trace and closes the stream it opened. Each method first defers to PatchProxy when a patch
 * is set through changeQuickRedirect.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public final class Md5Utils {

    public static final String getFileMd5(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, true, 25717, new Class[]{File.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, true, 25717, new Class[]{File.class}, String.class);
        }
        char[] hexChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int j;
            // read returns -1 at end of stream; any chunk shorter than the buffer is hashed only
            // up to j bytes, so stale bytes from earlier reads are never included.
            for (j = in.read(buffer, 0, buffer.length); j > -1; j = in.read(buffer, 0, buffer.length)) {
                digest.update(buffer, 0, j);
            }

            byte[] md5Bytes = digest.digest();
            // j is reused here as the digest length, 16 for MD5, giving a 32-character output.
            j = md5Bytes.length;
            char[] chars = new char[2 * j];
            int k = 0;

            for (int i = 0; i < j; ++i) {
                byte b = md5Bytes[i];
                // The mask is needed because a negative byte sign-extends when shifted: for 0xA7,
                // b >>> 4 is 0xFFFFFFFA, masked to 10 gives 'a', and 15 & b gives 7, so the pair
                // is "a7".
                chars[k++] = hexChars[15 & b >>> 4];
                chars[k++] = hexChars[15 & b];
            }

            String hex = new String(chars);
            return hex;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        } finally {
            // in stays null when the FileInputStream constructor throws, for example on a missing
            // file, so there is nothing to close.
            if (in != null) {
                try {
                    in.close();

                } catch (IOException ignored) {
                    // closing failures are ignored
                }

            }

        }
    }

    public static final String getMd5Hex(byte[] buffer) {
        if (PatchProxy.isSupport(new Object[]{buffer}, null, changeQuickRedirect, true, 25715, new Class[]{byte[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{buffer}, null, changeQuickRedirect, true, 25715, new Class[]{byte[].class}, String.class);
        }
        char[] hexChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String hex;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null buffer throws inside update and ends as a null result through the catch
            // below.
            digest.update(buffer);
            byte[] md5Bytes = digest.digest();
            int j = md5Bytes.length;
            char[] chars = new char[2 * j];
            int k = 0;

            for (int i = 0; i < j; ++i) {
                byte b = md5Bytes[i];
                chars[k++] = hexChars[15 & b >>> 4];
                chars[k++] = hexChars[15 & b];
            }
            hex = new String(chars);
            return hex;
        } catch (Exception e) {
            return null;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
