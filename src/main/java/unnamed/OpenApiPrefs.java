/*
 * Stores and reads strings in the private preference file openapi_file_pri under keys prefixed
 * with openApi, encrypting each value with CryptoHelper on write and decrypting it on read. Every
 * method is static synchronized, so reads, writes and clears are serialized on the class lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * preference 配置
 */
public final class OpenApiPrefs {

	/**
	 * 获取持久化 preference
	 *
	 * @param key key
	 * @return value
	 */
	public static synchronized String getValue(Context context, String key) {
		String value = PreferenceStore.getString(context, FILE_PRI, PREFIX + key, "");
		if (StringUtils.isEmpty(value)) {
			return "";
		}
		// An empty decryption result also yields "", so callers get the same "" for a missing key
		// and for a value that decrypts to nothing.
		String de = CryptoHelper.decrypt(CryptoHelper.getKey(), value);
		if (StringUtils.isEmpty(de)) {
			return "";
		}
		return de;
	}

	/**
	 * 仅获取并释放类锁，无其他操作
	 */
	public static synchronized void syncLock() {
    }

	/**
	 * 清除持久化 preference
	 */
	public static synchronized void clearAll(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_PRI, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		if (editor != null) {
			// clear removes every entry in the file, not only keys that carry the prefix, and
			// commit writes synchronously.
			editor.clear();
			editor.commit();
		}

	}

	/**
	 * 设置持久化 preference
	 *
	 * @param key   key
	 * @param value value
	 */
	public static synchronized void setValue(Context context, String key, String value) {
		// Any Throwable raised by encryption or the write is caught and discarded, so setValue
		// never throws.
		try {
			SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_PRI, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			if (editor != null) {
				editor.putString(PREFIX + key, CryptoHelper.encrypt(CryptoHelper.getKey(), value));
				editor.commit();
			}
		} catch (Throwable t) {

		}

	}


	private static final String FILE_PRI = "openapi_file_pri";
	/**
	 * Prepended to each caller key, so the key token is stored as openApitoken, and a null key
	 * becomes openApinull.
	 */
	private static final String PREFIX = "openApi";
}
