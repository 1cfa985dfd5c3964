// Stand-in for the maker's Hertz performance SDK (not served by any registry): the scheduler. Between
// a() and b() it reads the sensor's probe on the main thread every settings interval, keeps the last
// samples and tells the listeners after each one.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class HertzScheduler {
    static final int MAX_SAMPLES = 100;

    private final HertzConfig config;
    private final HertzSettings settings;
    private final HertzSensor.Probe probe;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<HertzSensor.Sample> samples = new ArrayList<>();
    private List<HertzListener> listeners = new ArrayList<>();
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (HertzScheduler.this) {
                if (!running) {
                    return;
                }
                samples.add(probe.read());
                if (samples.size() > MAX_SAMPLES) {
                    samples.remove(0);
                }
            }
            for (HertzListener listener : listeners) {
                listener.onCalculateFinished();
            }
            handler.postDelayed(this, settings.interval);
        }
    };

    public HertzScheduler(HertzConfig config, HertzSettings settings, HertzSensor.Probe probe) {
        this.config = config;
        this.settings = settings;
        this.probe = probe;
    }

    /** The listeners told after each sample; the list is read as it is at that time. */
    public void setListeners(List<HertzListener> listeners) {
        this.listeners = listeners;
    }

    /** Starts sampling; the first sample is taken at once. */
    public synchronized void a() {
        if (!running) {
            running = true;
            handler.post(tick);
        }
    }

    /** Stops sampling. */
    public synchronized void b() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized List<HertzSensor.Sample> getSamples() {
        return new ArrayList<>(samples);
    }
}
