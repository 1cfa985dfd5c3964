/*
 * Supplies the web container with the current user's token and id, device and install identifiers,
 * coordinates, city and a session fingerprint, reading each from app-wide singletons on every
 * call. Every method except getCityId and getWebViewUri first asks PatchProxy whether
 * sPatchRedirect takes over that call, and if so returns the dispatched result instead of running
 * its body. No state is kept between calls.
 */
package unnamed;

import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

public class WaimaiAppInfoProvider implements KnbConfig.AppInfoProvider {
    /**
     * Static redirect passed to every PatchProxy check below, together with a distinct int
     * constant per method so each call can be routed separately.
     */
    public static ChangeQuickRedirect sPatchRedirect;

    @Override
    public String getToken() {
        // When PatchProxy reports support, the dispatched value replaces the body entirely;
        // otherwise execution falls through to the user lookup.
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, 8616, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, 8616, new Class[0], String.class);
        }
        User currentUser = PushUtils.getCurrentUser(AppApplication.instance);
        // With no current user this returns an empty string rather than null.
        return currentUser == null ? "" : currentUser.token;
    }

    @Override
    public String getDeviceId() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, 8617, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, 8617, new Class[0], String.class);
        }
        return AppInfo.getDeviceId();
    }

    @Override
    public String getLatitude() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, 8621, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, 8621, new Class[0], String.class);
        }
        // Index 0 is read as latitude here and index 1 as longitude in getLongitude, each fetching
        // the array separately; missing coordinates give null, unlike the empty string from the
        // user getters.
        double[] userCoords = LocationUtil.getUserCoords(AppApplication.instance);
        if (userCoords != null) {
            return String.valueOf(userCoords[0]);
        }
        return null;
    }

    @Override
    public String getLongitude() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, 8622, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, 8622, new Class[0], String.class);
        }
        double[] userCoords = LocationUtil.getUserCoords(AppApplication.instance);
        if (userCoords != null) {
            return String.valueOf(userCoords[1]);
        }
        return null;
    }

    @Override
    public String getUuid() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, 8624, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, 8624, new Class[0], String.class);
        }
        return AppInfo.getUUid();
    }

    @Override
    public String getOpenId() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, 8623, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, 8623, new Class[0], String.class);
        }
        User currentUser = PushUtils.getCurrentUser(AppApplication.instance);
        if (currentUser == null) {
            return "";
        }
        // The numeric user id becomes the open id, so id 42 returns "42".
        return String.valueOf(currentUser.id);
    }

    @Override
    public String getSessionId() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, 8625, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, 8625, new Class[0], String.class);
        }
        // The session id is the fingerprint string obtained through the helper singleton on each
        // call.
        return FingerprintHelper.getInstance().getFingerprintManager().fingerprint();
    }

    @Override
    public String getCityId() {
        // Without a PatchProxy check this value cannot be redirected; a city id of 10 becomes
        // "10".
        return String.valueOf(AppInfo.getCityID());
    }

    @Override
    public String getWebViewUri() {
        // Fixed browser route, independent of user or device state.
        return "deliveryapp://delivery.mainsite.example/browser";
    }
}
