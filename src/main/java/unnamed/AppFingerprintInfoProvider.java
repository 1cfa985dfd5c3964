package unnamed;

import com.meituan.android.common.fingerprint.FingerprintInfoProvider;
import com.meituan.android.common.fingerprint.info.AccelerometerInfo;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

import java.util.List;

/**
 * What the app tells the fingerprint SDK about itself: its channel, ids and the accelerometer
 * samples collected in FingerprintHelper.accelerometerInfos.
 */
public class AppFingerprintInfoProvider implements FingerprintInfoProvider {

    @Override
    public String getChannel() {
        return AppInfo.getChannel();
    }

    @Override
    public String getUuid() {
        return AppInfo.getUUid();
    }

    @Override
    public String getPushToken() {
        return AppInfo.getPushToken();
    }

    @Override
    public List<AccelerometerInfo> getAccelerometerInfos() {
        return FingerprintHelper.accelerometerInfos;
    }
}
