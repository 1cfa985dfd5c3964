// Stand-in for the maker's Hertz performance SDK (not served by any registry): the page reporter.
// It records page enter/exit, marks, steps and first draws, and adds the traffic of each finished
// request to the page shown at that time. Records are kept in memory and can be read back.
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import com.sankuai.android.nettraffic.NetTrafficManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetTrafficReporter {

    public static final String ENTER = "enter";
    public static final String EXIT = "exit";
    public static final String MARK = "mark";
    public static final String STOP = "stop";
    public static final String STEP_START = "step_start";
    public static final String STEP_END = "step_end";
    public static final String DRAW = "draw";

    /** One thing reported for a page. */
    public static final class Record {
        public final String type;
        public final String tag;
        public final int step;
        public final long time;

        Record(String type, String tag, int step, long time) {
            this.type = type;
            this.tag = tag;
            this.step = step;
            this.time = time;
        }
    }

    private static final NetTrafficReporter instance = new NetTrafficReporter();

    private final List<Record> records = new ArrayList<>();
    private final Map<String, Long> trafficByPage = new HashMap<>();
    private HertzConfig config;
    private HertzSettings settings;
    private String currentPage;
    private boolean started;

    /** The clock reports are stamped with: ms since boot. */
    public static long a() {
        return SystemClock.elapsedRealtime();
    }

    public static NetTrafficReporter b() {
        return instance;
    }

    public synchronized void a(HertzConfig config, HertzSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    /** Starts counting traffic per page, when the settings ask for it. Later calls do nothing. */
    public synchronized void c() {
        if (started || settings == null || !settings.traffic) {
            return;
        }
        started = true;
        NetTrafficManager.getInstance().a(new ResponseCallback() {
            @Override
            public void onResponse(String url, long sentBytes, long receivedBytes, long costMillis) {
                addTraffic(sentBytes + receivedBytes);
            }
        });
    }

    private synchronized void addTraffic(long bytes) {
        String page = currentPage == null ? "" : currentPage;
        Long total = trafficByPage.get(page);
        trafficByPage.put(page, (total == null ? 0 : total) + bytes);
    }

    /** Records the first draw of the page's content view; the view itself is returned. */
    public View a(final String tag, final View view) {
        if (view == null) {
            return null;
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                record(DRAW, tag, 0, a());
                return true;
            }
        });
        return view;
    }

    /** The page is entered: it gets the traffic from now on. */
    public synchronized void a(String tag, long time) {
        currentPage = tag;
        record(ENTER, tag, 0, time);
    }

    /** The page is left. */
    public synchronized void b(String tag, long time) {
        if (tag != null && tag.equals(currentPage)) {
            currentPage = null;
        }
        record(EXIT, tag, 0, time);
    }

    public void c(String tag, long time) {
        record(MARK, tag, 0, time);
    }

    public void c(String tag) {
        record(STOP, tag, 0, a());
    }

    public void a(String tag, int step, long time) {
        record(STEP_START, tag, step, time);
    }

    public void b(String tag, int step, long time) {
        record(STEP_END, tag, step, time);
    }

    private synchronized void record(String type, String tag, int step, long time) {
        records.add(new Record(type, tag, step, time));
    }

    public synchronized List<Record> getRecords() {
        return new ArrayList<>(records);
    }

    /** Bytes sent and received while the page was shown ("" for none). */
    public synchronized long getTraffic(String page) {
        Long total = trafficByPage.get(page);
        return total == null ? 0 : total;
    }
}
