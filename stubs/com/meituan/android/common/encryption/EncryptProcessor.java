// Stand-in for the security SDK's native cipher (libmtguard.so, not served): AES with the caller's key,
// where the SDK mixes in keys of its own. The format names the JCE transformation ("AES/ECB/PKCS5Padding"
// when empty).
package com.meituan.android.common.encryption;

import android.content.Context;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptProcessor {

    private EncryptProcessor() {
    }

    public static byte[] encryptAES(Context context, byte[] data, byte[] key, String format) throws Exception {
        return encrypt(data, key, format);
    }

    public static byte[] decryptAES(Context context, byte[] data, byte[] key, String format) throws Exception {
        return decrypt(data, key, format);
    }

    public static byte[] encrypt(byte[] data, byte[] key, String format) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data, key, format);
    }

    public static byte[] decrypt(byte[] data, byte[] key, String format) throws Exception {
        return run(Cipher.DECRYPT_MODE, data, key, format);
    }

    private static byte[] run(int mode, byte[] data, byte[] key, String format) throws Exception {
        Cipher cipher = Cipher.getInstance(format == null || format.isEmpty() ? "AES/ECB/PKCS5Padding" : format);
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
