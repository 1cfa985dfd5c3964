package unnamed;

import android.content.Context;

import com.meituan.android.common.locate.MasterLocator;
import com.meituan.android.common.locate.reporter.LocationInfoReporter;

/**
 * Starts the locate SDK's side of location once the location cache exists: its repeating
 * location report. The report alarm starts once per process, so a second call does nothing.
 */
public final class LocationInitializer {

    private LocationInitializer() {
    }

    public static void init(Context context, MasterLocator masterLocator) {
        LocationInfoReporter.startReportAlarm(context);
    }
}
