/*
 * Checks the settings helpers under Robolectric. A preference written through SettingsStore is
 * stored as text that differs from the input and reads back as the input. A system config value
 * goes both into a Java system property and into a JSON file under external storage. OpenApiPrefs
 * values read back until clearAll.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The encrypted settings: SettingsStore (preferences and the system config file) and OpenApiPrefs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferenceIsStoredEncryptedAndReadsBackPlain() {
        SettingsStore.writePreference(context, "settings_test", "token", "abc123");

        // The raw SharedPreferences entry shows that the stored form is not the input.
        // readPreference turns it back, and gives null for a key that was never written.
        assertNotEquals("abc123", context.getSharedPreferences("settings_test", 0).getString("token", null));
        assertEquals("abc123", SettingsStore.readPreference(context, "settings_test", "token"));
        assertNull(SettingsStore.readPreference(context, "settings_test", "missing"));
    }

    @Test
    public void systemConfigGoesToThePropertyAndTheExternalFile() {
        // The external file is only checked with storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        SettingsStore.writeSystemConfig("settings.test", "uuid", "u-42");

        String file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig/settings.test").getPath();
        assertEquals("u-42", SettingsStore.readJsonField(file, "uuid"));
        assertNull(SettingsStore.readJsonField(file, "other"));
        // clearProperty returns the property's value and removes it. So the property and the whole
        // file text must be the same string, and the property does not stay set for other tests.
        assertEquals(System.clearProperty("settings.test"), TextFileReader.readFile(null, file));
    }

    @Test
    public void openApiValueReadsBackUntilCleared() {
        OpenApiPrefs.setValue(context, "ticket", "t-1");
        assertEquals("t-1", OpenApiPrefs.getValue(context, "ticket"));

        OpenApiPrefs.clearAll(context);
        // After clearAll, getValue gives an empty string rather than null.
        assertEquals("", OpenApiPrefs.getValue(context, "ticket"));
    }
}
