/*
 * Supplies environment values to the statistics library by overriding AbsEnvironment. Channel, app
 * name, push token, user id and city id come from AppInfo each time they are asked for, while
 * latitude and longitude come from a location cached by LocationUtil. Login type is left to the
 * base class, and getLch reports null.
 */
package unnamed;

import android.location.Location;

import com.meituan.android.common.statistics.Interface.AbsEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

public class StatisticsEnvironment extends AbsEnvironment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once at construction, so later location updates are not seen by this instance. When no
     * cached location exists this is null, and getLat and getLng return null.
     */
    Location location = LocationUtil.getCachedLocation();

    @Override
    public String getCh() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9414, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9414, new Class[0], String.class) : AppInfo.getChannel();
    }

    @Override
    public String getLat() {
        // The latitude is rendered with String.valueOf(double), so for example 31.2 becomes
        // "31.2".
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9415, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9415, new Class[0], String.class) : this.location != null ? String.valueOf(this.location.getLatitude()) : null;
    }

    @Override
    public String getLng() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9416, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9416, new Class[0], String.class) : this.location != null ? String.valueOf(this.location.getLongitude()) : null;
    }

    @Override
    public String getLch() {
        // Always null; no value is supplied for this field.
        return null;
    }

    @Override
    public String getAppName() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9417, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9417, new Class[0], String.class) : AppInfo.getAppNameEn();
    }

    @Override
    public String getPushId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9418, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9418, new Class[0], String.class) : AppInfo.getPushToken();
    }

    @Override
    public String getUid() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9419, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9419, new Class[0], String.class) : AppInfo.getUid();
    }

    @Override
    public String getCityId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9420, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9420, new Class[0], String.class) : String.valueOf(AppInfo.getCityID());
    }

    @Override
    public String getLoginType() {
        // Unless PatchProxy dispatches the call, returns AbsEnvironment's own login type.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9421, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9421, new Class[0], String.class) : super.getLoginType();
    }
}
