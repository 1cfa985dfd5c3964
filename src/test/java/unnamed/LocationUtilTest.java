/*
 * Checks LocationUtil's saved location, its history rows in the Db database, the distance formula
 * and the parsing of coordinate pairs. Each test runs on a newly initialised Db, which works
 * because the static session is dropped before and after every test.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.meituan.mapsdk2d.maps.model.LatLng;
import com.sankuai.meituan.takeoutnew.db.Db;
import com.sankuai.meituan.takeoutnew.db.dao.HistoryLocationInfo;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        forgetDbSession();
        Db.init(context);
    }

    @After
    public void tearDown() throws Exception {
        forgetDbSession();
    }

    /** Each test gets a new database, so the process-wide session of the last one is dropped. */
    private static void forgetDbSession() throws Exception {
        // An open session's database is closed before the session is dropped, so the next test
        // does not inherit its handle.
        if (!Db.isDbSessionNull()) {
            Db.getHistoryLocationInfoDao().getDatabase().close();
        }
        // daoSession is a private static field, so reflection reaches it and set(null, null)
        // clears it for the whole class; the next Db.init then builds a new one.
        Field session = Db.class.getDeclaredField("daoSession");
        session.setAccessible(true);
        session.set(null, null);
    }

    @Test
    public void savedLocationIsReadBackAndKeptOnceInHistory() {
        LocationUtil.saveLocation(context, 31.25, 121.5, "人民广场", 1000L);
        LocationUtil.saveLocation(context, 31.25, 121.5, "人民广场", 2000L);

        assertArrayEquals(new double[]{31.25, 121.5}, LocationUtil.getLocationCoords(context), 0);
        assertEquals("人民广场", LocationUtil.getLocationAddress(context));
        // The strings give degrees times one million, so 31.25 becomes "31250000".
        assertArrayEquals(new String[]{"31250000", "121500000"}, LocationUtil.getLocationStrings(context));
        // The second save of the same place only refreshes the row's timestamp.
        List<HistoryLocationInfo> history = Db.getHistoryLocationInfoDao().loadAll();
        assertEquals(1, history.size());
        // The timestamp is kept as the text of a double, so 2000L reads back as "2000.0".
        assertEquals("2000.0", history.get(0).getTimestamp());
    }

    /**
     * π/180 × 6378137 m is 111319.49 m, which in whole metres is 111319. Identical points give 0.
     */
    @Test
    public void distanceIsTheHaversineDistanceInWholeMetres() {
        // One degree of latitude on a sphere of radius 6378.137 km.
        assertEquals(111319.0, LocationUtil.getDistance(0, 0, 1, 0), 0);
        assertEquals(0.0, LocationUtil.getDistance(31.25, 121.5, 31.25, 121.5), 0);
    }

    @Test
    public void parsesLongitudeFirstPairs() {
        // The first value is longitude and the second latitude.
        LatLng latLng = LocationUtil.parseLatLng("116.4,39.9");

        assertEquals(39.9, latLng.latitude, 0);
        assertEquals(116.4, latLng.longitude, 0);
        // A single number is not a pair, so null comes back.
        assertNull(LocationUtil.parseLatLng("116.4"));
    }
}
