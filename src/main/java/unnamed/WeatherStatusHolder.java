/*
 * Process-wide holder that shares the last weather status response and a bottom status state
 * between screens. It also keeps two independent flags, locked and shown. Marking it shown to true
 * calls the registered listener. reset clears the response, bottom state and lock but keeps the
 * listener and the shown flag. clearWeatherStatus clears only the response and the lock.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.ui.page.main.response.WeatherStatusResponse;
import com.sankuai.meituan.takeoutnew.ui.page.main.view.BottomStatusView;

public class WeatherStatusHolder {
    public static ChangeQuickRedirect changeRedirect = null;
    private static WeatherStatusHolder instance = null;
    private BottomStatusView.BottomStatusState bottomStatusListener;
    private WeatherStatusHolder.Listener listener;
    /**
     * Nothing here reads this beyond isUnlocked; lock, unlock, reset and clearWeatherStatus change
     * it.
     */
    private boolean locked = false;
    private boolean shown = false;
    private WeatherStatusResponse weatherStatus;

    private WeatherStatusHolder() {
    }

    public static WeatherStatusHolder getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, 10293, new Class[0], WeatherStatusHolder.class)) {
            return (WeatherStatusHolder) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, 10293, new Class[0], WeatherStatusHolder.class);
        }
        if (instance == null) {
            instance = new WeatherStatusHolder();
        }
        return instance;
    }

    public void setWeatherStatus(WeatherStatusResponse weatherStatus) {
        this.weatherStatus = weatherStatus;
    }

    public void setBottomStatusListener(BottomStatusView.BottomStatusState bottomStatusListener) {
        this.bottomStatusListener = bottomStatusListener;
    }

    public void setListener(WeatherStatusHolder.Listener listener) {
        this.listener = listener;
    }

    public void setShown(boolean shown) {
        if (PatchProxy.isSupport(new Object[]{new Byte(shown ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 10294, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(shown ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 10294, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.shown = shown;
        // The listener is called only when shown becomes true; setting false just stores it. A
        // repeated true calls it again.
        if (shown && listener != null) {
            listener.onShown();
        }
    }

    public BottomStatusView.BottomStatusState getBottomStatusListener() {
        return bottomStatusListener;
    }

    public WeatherStatusResponse getWeatherStatus() {
        return weatherStatus;
    }

    public void reset() {
        // The listener and shown flag survive a reset; use clearListener or setShown(false) to
        // clear them.
        weatherStatus = null;
        bottomStatusListener = null;
        locked = false;
    }

    public void lock() {
        locked = true;
    }

    public void unlock() {
        locked = false;
    }

    public boolean isUnlocked() {
        return !locked;
    }

    public void clearListener() {
        listener = null;
    }

    public boolean isShown() {
        return shown;
    }

    public void clearWeatherStatus() {
        // Keeps the bottom status state, unlike reset.
        weatherStatus = null;
        locked = false;
    }

    /** Told each time the weather status is marked shown. */
    public interface Listener {
        void onShown();
    }
}
