/*
 * Tests the fingerprint check screen and the support flags under Robolectric, with the sensor
 * driven through ShadowFingerprintManager and the device key store replaced by an in-memory
 * KeyStoreSpi registered under the AndroidKeyStore provider name. setUp registers that provider,
 * stores a fresh EC private key under the fingerprint alias, and reports detected hardware with
 * one enrolled finger. tearDown undoes each of these and also resets the app's fingerprint lock.
 * The failures helper drives one screen through a given number of mismatches and returns its
 * result code, so a test can count mismatches across several screens.
 */
package com.meituan.android.pay.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.TextView;

import com.meituan.android.pay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import unnamed.FingerprintLockManager;
import unnamed.FingerprintSupport;

/**
 * Fingerprint pay (Y8) on Robolectric's fingerprint shadow; the device's key store (where the
 * key-backed scan keeps its signing key) is a small in-memory provider under the platform's name.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyFingerprintActivityTest {
    /** The device key store: the keys by alias, nothing else. */
    public static final class DeviceKeyStore extends KeyStoreSpi {
        /**
         * Static so the class the security framework instantiates by name and the test share one
         * map; tearDown clears it so no key survives into the next test.
         */
        static final Map<String, Key> KEYS = new HashMap<>();

        public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        /**
         * Certificates, creation dates and raw-byte entries are not kept: those lookups return
         * null, those setters do nothing, and store and load never touch their stream.
         */
        public Certificate[] engineGetCertificateChain(String alias) { return null; }
        public Certificate engineGetCertificate(String alias) { return null; }
        public Date engineGetCreationDate(String alias) { return null; }
        /**
         * Only entries given as a Key object are stored; the password and chain are ignored.
         */
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
        public void engineSetCertificateEntry(String alias, Certificate cert) { }
        public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        public int engineSize() { return KEYS.size(); }
        /**
         * Every stored alias counts as a key entry and none as a certificate entry.
         */
        public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        public boolean engineIsCertificateEntry(String alias) { return false; }
        public String engineGetCertificateAlias(Certificate cert) { return null; }
        public void engineStore(OutputStream stream, char[] password) { }
        public void engineLoad(InputStream stream, char[] password) { }
    }

    private Application app;
    private ShadowFingerprintManager sensor;

    @Before
    public void setUp() throws Exception {
        // The anonymous subclass is needed because this Provider constructor is protected; the put
        // below maps the AndroidKeyStore key store type to DeviceKeyStore by class name.
        Provider provider = new Provider("AndroidKeyStore", 1.0, "device key store") {
        };
        provider.put("KeyStore.AndroidKeyStore", DeviceKeyStore.class.getName());
        Security.addProvider(provider);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        // The key is in place before any screen opens, so the key-backed path finds a signing key
        // under this alias.
        DeviceKeyStore.KEYS.put("mtpay_fingerprint_key", generator.generateKeyPair().getPrivate());
        app = RuntimeEnvironment.getApplication();
        // The shadow of the app's FingerprintManager is what the tests use to feed scan results.
        sensor = org.robolectric.shadow.api.Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
    }

    @After
    public void tearDown() {
        // Clears the lock that mismatches build up, so a lockout reached in one test does not send
        // the next test straight to the password.
        FingerprintLockManager.resetLock(app);
        Security.removeProvider("AndroidKeyStore");
        DeviceKeyStore.KEYS.clear();
        // The shadow's state is static, so it is reset here rather than per instance.
        ShadowFingerprintManager.reset();
    }

    /** The flags: bit 1 the key-backed path, bit 0 the permission with hardware. */
    @Test
    public void supportReportsTheDeviceFlags() {
        // Without USE_FINGERPRINT only bit 1 is set (2 = binary 10); granting the permission adds
        // bit 0, giving 3 = binary 11.
        assertEquals(2, FingerprintSupport.getFingerprintFlags(app));
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        assertEquals(3, FingerprintSupport.getFingerprintFlags(app));
    }

    /** A matching finger pays; a mismatch asks again. */
    @Test
    public void matchingFingerPays() {
        ActivityController<VerifyFingerprintActivity> controller = Robolectric.buildActivity(VerifyFingerprintActivity.class).setup();
        // One failed scan leaves the screen open and replaces the hint with the retry text.
        sensor.authenticationFails();
        assertEquals(app.getString(R.string.mpay__fingerprint_retry),
                ((TextView) controller.get().findViewById(R.id.fingerprint_hint)).getText().toString());
        sensor.authenticationSucceeds();
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        controller.pause().stop().destroy();
    }

    /**
     * Three mismatches end a scan for the password; the fifth one in all locks the fingerprint
     * path, so the next payment goes to the password without scanning.
     */
    @Test
    public void mismatchesFallBackAndThenLockOut() {
        // First screen: three mismatches end it with RESULT_USE_PASSWORD. Second screen: only two
        // more end it, making five in all, so the count carries over from screen to screen.
        assertEquals(VerifyFingerprintActivity.RESULT_USE_PASSWORD, failures(3));
        assertEquals(VerifyFingerprintActivity.RESULT_USE_PASSWORD, failures(2));
        // After the fifth mismatch a new screen finishes during setup, before any scan is fed.
        ActivityController<VerifyFingerprintActivity> locked = Robolectric.buildActivity(VerifyFingerprintActivity.class).setup();
        assertTrue(locked.get().isFinishing());
        assertEquals(VerifyFingerprintActivity.RESULT_USE_PASSWORD, shadowOf(locked.get()).getResultCode());
        locked.pause().stop().destroy();
    }

    /**
     * Builds a fresh screen, checks it is still open before each mismatch and finished after the
     * last, then destroys it and returns its result code; count must be exactly the number of
     * mismatches that ends this screen, or an assertion fails.
     */
    private int failures(int count) {
        ActivityController<VerifyFingerprintActivity> controller = Robolectric.buildActivity(VerifyFingerprintActivity.class).setup();
        for (int i = 0; i < count; i++) {
            assertTrue(!controller.get().isFinishing());
            sensor.authenticationFails();
        }
        assertTrue(controller.get().isFinishing());
        int result = shadowOf(controller.get()).getResultCode();
        controller.pause().stop().destroy();
        return result;
    }
}
