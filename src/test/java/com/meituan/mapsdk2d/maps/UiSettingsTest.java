/*
 * Checks that the UiSettings wrapper turns its logo-position constants into each SDK's own codes
 * and reads them back, for AMap and Tencent, and that it passes gesture and scale flags through.
 * The SDK in use is chosen by writing MapsInitializer's private mapType field by reflection. The
 * AMap test runs with mapType 0 and the Tencent one with 1. tearDown resets it to 0, because the
 * singleton keeps the value across tests in the same JVM. The AMap settings object is backed by a
 * dynamic proxy that stores what is set.
 */
package com.meituan.mapsdk2d.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.amap.api.interfaces.IUiSettings;
import com.meituan.mapsdk2d.MapsInitializer;
import com.meituan.mapsdk2d.core.sdk.impl.amap.AmapPackageProvider;
import com.meituan.mapsdk2d.core.sdk.impl.tencent.TencentPackageProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map wrapper passes settings to the map SDK chosen by MapsInitializer, in that SDK's codes. */
@RunWith(RobolectricTestRunner.class)
public class UiSettingsTest {

    /** AMap's settings as its map engine keeps them: what is set is read back. */
    private static IUiSettings amapEngine() {
        // Setters store their first argument under the method name without set, and is or get
        // getters read the same key, so setZoomGesturesEnabled pairs with isZoomGesturesEnabled.
        Map<String, Object> values = new HashMap<>();
        return (IUiSettings) Proxy.newProxyInstance(IUiSettings.class.getClassLoader(), new Class<?>[]{IUiSettings.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.startsWith("set")) {
                        values.put(name.substring(3), args[0]);
                        return null;
                    }
                    Object value = values.get(name.replaceFirst("^(is|get)", ""));
                    // Unset booleans read true and other unset values read 0.
                    if (method.getReturnType() == boolean.class) {
                        return value == null ? Boolean.TRUE : value;
                    }
                    return value == null ? 0 : value;
                });
    }

    private static void setMapType(int type) throws Exception {
        // The field is private, so it is made accessible and written on the singleton instance.
        Field field = MapsInitializer.class.getDeclaredField("mapType");
        field.setAccessible(true);
        field.set(MapsInitializer.getInstance(), type);
    }

    @After
    public void tearDown() throws Exception {
        setMapType(0);
    }

    @Test
    public void onAmapTheLogoPositionGoesOutInAmapCodesAndComesBack() {
        com.amap.api.maps2d.UiSettings amap = new com.amap.api.maps2d.UiSettings(amapEngine());
        UiSettings settings = new UiSettings(amap);

        settings.setLogoPosition(UiSettings.LOGO_POSITION_BOTTOM_RIGHT);
        settings.setAllGesturesEnabled(false);

        // BOTTOM_RIGHT reaches AMap as 2 and maps back to the wrapper constant. Turning all
        // gestures off reaches AMap's zoom gesture flag.
        assertEquals(2, amap.getLogoPosition());
        assertEquals(UiSettings.LOGO_POSITION_BOTTOM_RIGHT, settings.getLogoPosition());
        assertFalse(amap.isZoomGesturesEnabled());
        assertFalse(settings.isAllGesturesEnabled());
    }

    @Test
    public void onTencentTheSameSettingsUseTencentCodes() throws Exception {
        setMapType(1);
        com.tencent.tencentmap.mapsdk.map.UiSettings tencent = new com.tencent.tencentmap.mapsdk.map.UiSettings();
        UiSettings settings = new UiSettings(tencent);

        settings.setLogoPosition(UiSettings.LOGO_POSITION_BOTTOM_CENTER);
        settings.setScaleControlsEnabled(true);
        settings.setZoomGesturesEnabled(false);

        // BOTTOM_CENTER reaches Tencent as 4.
        assertEquals(4, tencent.getLogoPosition());
        assertEquals(UiSettings.LOGO_POSITION_BOTTOM_CENTER, settings.getLogoPosition());
        assertTrue(settings.isScaleControlsEnabled());
        // Scroll gestures still read on, yet the wrapper reports all gestures off once zoom alone
        // was turned off.
        assertTrue(settings.isScrollGesturesEnabled());
        assertFalse(settings.isAllGesturesEnabled());
        // getEmbedObject must return the very Tencent object passed in, compared by identity.
        assertTrue(settings.getEmbedObject() == tencent);
    }

    @Test
    public void packageProvidersNameEachSdksPackagesAndRefuseWhatItLacks() {
        // Code 5 names an overlay or model package in each SDK. AMap has none for 3 and Tencent
        // none for 9, and both return null.
        assertEquals("com.amap.api.maps2d.overlay", new AmapPackageProvider().getPackageName(5));
        assertEquals("com.tencent.mapsdk.raster.model", new TencentPackageProvider().getPackageName(5));
        assertNull(new AmapPackageProvider().getPackageName(3));
        assertNull(new TencentPackageProvider().getPackageName(9));
    }
}
