/*
 * Sets up the Hertz performance monitor and lets a user choose its mode from a dialog. initHertz
 * builds a HertzConfig from a stored on/off switch, a channel string from resources and the APK
 * hash, then initializes HertzManager with that config and starts it. Mode selection takes two
 * dialogs. The first lists modeNames; on confirmation, the chosen index is written to the static
 * hertzMode field and stored under "hertz_mode". loadHertzMode maps that stored integer back to a
 * HertzMode. The register methods add HertzListener instances to the shared HertzManager.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.sankuai.waimai.ceres.util.dialog.CustomDialog.DialogBuilder;

/**
 * Hertz 性能监控的初始化与模式切换
 */
public class HertzModeManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The order is fixed by other code. A dialog item's position (0, 1 or 2) is the value that
     * gets saved, and loadHertzMode maps 0 to Debug, 1 to QA and 2 to Release. Reordering these
     * names would change which mode each item selects.
     */
    private static final String[] modeNames = {"Debug", "QA", "Release"};
    // 0: Debug, 1: QA, 2: Release
    private static int hertzMode = 2;

    public static void registerListeners() {
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 8066, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 8066, new Class[0], Void.TYPE);
        } else {
            HertzManager.getInstance().addListener(new HertzListener() {
                @Override
                public void onCalculateFinished() {
                }
            });
            HertzManager.getInstance().addListener(new HertzListener() {
                @Override
                public void onCalculateFinished() {
                }
            });
        }
    }

    public static void initHertz(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, null, changeQuickRedirect, true, 8059, new Class[]{Application.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application}, null, changeQuickRedirect, true, 8059, new Class[]{Application.class}, Void.TYPE);
        } else {
            // The two string literals are equal, so this comparison is true and this overload
            // initializes with HERTZ_MODE_RELEASE.
            if("release".equals("release")) {
                initHertz(application, HertzMode.HERTZ_MODE_RELEASE);
            } else {
                initHertz(application, loadHertzMode(application));
            }

        }
    }

    private static void initHertz(Application application, HertzMode hertzMode) {
        if (PatchProxy.isSupport(new Object[]{application, hertzMode}, null, changeQuickRedirect, true, 8060, new Class[]{Application.class, HertzMode.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application, hertzMode}, null, changeQuickRedirect, true, 8060, new Class[]{Application.class, HertzMode.class}, Void.TYPE);
        } else {
            // The monitor is disabled unless "hertz_switch" has been stored as true.
            boolean switchOn = isHertzSwitchOn(application);
            String channel = ResourceHelper.getString(application, 2131099649);
            String apkHash = AppInfo.getApkHash();
            // Besides the switch, the mode, the channel and the APK hash, the config sets level 3
            // and app id 11 and turns traffic tracking on.
            HertzConfig config = (new HertzConfig.HertzConfigBuilder(application)).setEnabled(switchOn).setMode(hertzMode)
                    .setLevel(3).setAppId(11).setChannel(channel).setTrafficEnabled(true).setApkHash(apkHash);
            // The logger given to init ignores every message. start is called after init, once the
            // config has been applied.
            HertzManager.getInstance().init(config, new HertzLogger() {
                @Override
                public void log(String message) {
                }
            });
            HertzManager.getInstance().start();
        }
    }

    public static void showModeSwitchDialog(final Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 8061, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 8061, new Class[]{Context.class}, Void.TYPE);
        } else {
            (new DialogBuilder(context)).setItems(modeNames, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the tapped item's index in modeNames, from 0 to 2. It is passed on
                    // unchanged as the mode value.
                    HertzModeManager.showSwitchConfirmDialog(context, which);
                }
            }).show();
        }
    }

    public static void registerDebugListener() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 8067, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 8067, new Class[0], Void.TYPE);
        } else {
            HertzManager.getInstance().addListener(new HertzListener() {
                @Override
                public void onCalculateFinished() {
                }
            });
        }
    }

    private static boolean isHertzSwitchOn(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, null, changeQuickRedirect, true, 8064, new Class[]{Application.class}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{application}, null, changeQuickRedirect, true, 8064, new Class[]{Application.class}, Boolean.TYPE)).booleanValue();
        } else {
            return TakeoutPrefs.getBoolean2(application, "hertz_switch", false);
        }
    }

    private static HertzMode loadHertzMode(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, null, changeQuickRedirect, true, 8065, new Class[]{Application.class}, HertzMode.class)) {
            return (HertzMode)PatchProxy.accessDispatch(new Object[]{application}, null, changeQuickRedirect, true, 8065, new Class[]{Application.class}, HertzMode.class);
        } else {
            // An unset preference reads as -1. Any value outside 0 to 2 falls to Release and
            // resets hertzMode to 2, so the field always ends in that range. For example, a stored
            // 7 gives HERTZ_MODE_RELEASE and hertzMode 2.
            hertzMode = TakeoutPrefs.getInt2(application, "hertz_mode", -1);
            switch (hertzMode) {
                case 0:
                    return HertzMode.HERTZ_MODE_DEBUG;
                case 1:
                    return HertzMode.HERTZ_MODE_QA;
                case 2:
                    return HertzMode.HERTZ_MODE_RELEASE;
                default:
                    hertzMode = 2;
                    return HertzMode.HERTZ_MODE_RELEASE;
            }
        }
    }

    private static void showSwitchConfirmDialog(final Context context, final int which) {
        if (PatchProxy.isSupport(new Object[]{context, which}, null, changeQuickRedirect, true, 8062, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, which}, null, changeQuickRedirect, true, 8062, new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        } else {
            (new DialogBuilder(context)).setTitle("切换并重启APP?").setMessage("如果切换未生效，请手动清理进程并重启APP").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int button) {
                    // Only the positive button saves. The negative button has no listener, so
                    // cancelling leaves both the field and the stored value as they were.
                    hertzMode = which;
                    saveHertzMode(context, which);
                }
            }).setNegativeButton("取消", null).show();
        }
    }

    private static void saveHertzMode(Context context, int mode) {
        if (PatchProxy.isSupport(new Object[]{context, mode}, null, changeQuickRedirect, true, 8063, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, mode}, null, changeQuickRedirect, true, 8063, new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The value is stored as a raw index without a range check. loadHertzMode is where
            // out-of-range values are handled.
            TakeoutPrefs.putInt2(context, "hertz_mode", mode);
        }
    }
}
