/*
 * Stores a mock on/off switch for Shark requests and reads a stored mock URL, both through
 * TakeoutPrefs. setMockEnabled switches SharkManager's mock mode off when disabling, saves the
 * switch and then runs RequestQueueManager.init. initMock switches mock mode on and sets the URL
 * whenever a non-empty URL is stored.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;

/**
 * shark 请求 mock 的开关与地址
 */
public class SharkMockManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setMockEnabled(boolean enable) {
        // The boolean is handed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7990, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7990, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Enabling does not put SharkManager into mock mode here. Only initMock does that, and
        // only when a mock URL is stored.
        if (!enable) {
            SharkManager.getInstance().setMockMode(false);
        }
        saveMockSwitch(enable);
        // This runs after the switch has been saved, so a read of "shark_mock_switch" made during
        // this call already sees the new value.
        RequestQueueManager.init();
    }

    public static boolean isMockEnabled() {
        // There is no patch guard here. The result defaults to false when the switch has never
        // been saved.
        return TakeoutPrefs.getBoolean2(AppApplication.instance, "shark_mock_switch", false);
    }

    public static void initMock() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7989, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7989, new Class[0], Void.TYPE);
            return;
        }
        String mockUrl = getMockUrl();
        // With no stored URL, getMockUrl returns an empty string and mock mode is left unchanged.
        // initMock does not read "shark_mock_switch".
        if (!TextUtils.isEmpty(mockUrl)) {
            SharkManager.getInstance().setMockMode(true);
            SharkManager.getInstance().setMockUrl(mockUrl, new HttpDnsListener() {
                @Override
                public void onHttpDnsUpdate(HttpDnsCardInfo httpDnsCardInfo) {
                }
            });
        }
    }

    private static void saveMockSwitch(boolean mockEnabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(mockEnabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7988, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(mockEnabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7988, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        TakeoutPrefs.putBoolean2(AppApplication.instance, "shark_mock_switch", mockEnabled);
    }

    public static String getMockUrl() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7991, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7991, new Class[0], String.class);
        }
        return TakeoutPrefs.getString2(AppApplication.instance, "shark_mock_url", "");
    }
}
