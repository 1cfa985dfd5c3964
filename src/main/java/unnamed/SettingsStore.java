package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every read and write here uses the same CryptoHelper.getKey(), so a stored value reads back only
 * under that key. Read methods return null on any missing input or exception.
 */
public final class SettingsStore {

    /**
     * 读取偏好设置中加密保存的值
     *
     * @return 解密后的值，失败时返回 null
     */
    public static String readPreference(Context paramContext, String fileName, String key) {
        String result = null;
        if (paramContext == null) {
            return null;
        }
        if (!StringUtils.isEmpty(fileName) && !StringUtils.isEmpty(key))
            try {
                // The empty default sends a missing key to the early null return instead of
                // decrypting an empty string.
                String encryptResult = PreferenceStore.getString(paramContext, fileName, key, "");
                if (StringUtils.isEmpty(encryptResult)) {
                    return null;
                }
                //解密结果
                result = CryptoHelper.decrypt(CryptoHelper.getKey(), encryptResult);
            } catch (Exception localException) {
            }
        return result;
    }

    /**
     * 读取 JSON 配置中加密保存的字段
     *
     * @return 解密后的值，失败时返回 null
     */
    public static String readJsonField(String paramString1, String paramString2) {
        // paramString1 is the file path given to TextFileReader2.read and paramString2 is the JSON
        // field name.
        String result = null;
        if ((!StringUtils.isEmpty(paramString1))
                && (!StringUtils.isEmpty(paramString2)))
            try {
                String encryptResult = TextFileReader.readFile(null, paramString1);
                if (StringUtils.isEmpty(encryptResult)) {
                    return null;
                }
                // getString throws when the field is absent, and the catch below turns that into a
                // null result.
                String encryptValue = new JSONObject(encryptResult).getString(paramString2);
                if (StringUtils.isEmpty(encryptValue)) {
                    return null;
                }
                //解密结果
                result = CryptoHelper.decrypt(CryptoHelper.getKey(), encryptValue);
            } catch (Exception localException) {
            }
        return result;
    }

    /**
     * 加密后写入偏好设置
     */
    public static void writePreference(Context paramContext, String paramString1,
                                       String paramString2, String paramString3) {
        // paramString3 is not checked and goes to encrypt as it is.
        if ((!StringUtils.isEmpty(paramString1))
                && (!StringUtils.isEmpty(paramString2))
                && (paramContext != null))
            try {
                String encryptValue = CryptoHelper.encrypt(CryptoHelper.getKey(), paramString3);
                Map paramMap = new HashMap();
                paramMap.put(paramString2, encryptValue);
                PreferenceStore.putAll(paramContext, paramString1, paramMap);
            } catch (Exception localException) {
            }
    }

    /**
     * 写入系统配置信息
     */
    public static void writeSystemConfig(String paramString1, String paramString2, String value) {
        // paramString1 names both the system property and the file under .SystemConfig. The stored
        // text is a one-field JSON object such as {"k":"<encrypted value>"}.
        if ((!StringUtils.isEmpty(paramString1))
                && (!StringUtils.isEmpty(paramString2)))
            try {
                String encryptResult = CryptoHelper.encrypt(CryptoHelper.getKey(), value);
                Object localJSONObject = new JSONObject();
                ((JSONObject) localJSONObject).put(paramString2, encryptResult);
                localJSONObject = localJSONObject.toString();
                //写入系统属性
                try {
                    // If setting the property fails, the file write below still runs.
                    if (!StringUtils.isEmpty((String) localJSONObject))
                        System.setProperty(paramString1, (String) localJSONObject);
                } catch (Throwable localSecurityException) {
                }
                //外部存储可用时同时写入配置文件
                try {
                    if (!PathUtils.isSdCardAvailable()) {
                        return;
                    }
                    // For example, paramString1 "a" gives <external storage>/.SystemConfig/a.
                    String fileName = ".SystemConfig" + File.separator + paramString1;
                    if (!PathUtils.isSdCardAvailable()) {
                        return;
                    }
                    File oFile = new File(Environment.getExternalStorageDirectory(), fileName);
                    if (!oFile.exists()) {
                        oFile.getParentFile().mkdirs();
                    }
                    File outFile = new File(oFile.getAbsolutePath());
                    FileWriter localFileWriter = null;
                    try {
                        // With false the file is overwritten, so each call leaves exactly one
                        // field in it.
                        localFileWriter = new FileWriter(outFile, false);
                        localFileWriter.write((String) localJSONObject);
                    } catch (Exception e) {

                    } finally {
                        try {
                            if (localFileWriter != null) localFileWriter.close();
                        } catch (IOException localIOException) {
                        }
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }
    }
}
