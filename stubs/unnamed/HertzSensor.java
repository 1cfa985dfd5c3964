// Stand-in for the maker's Hertz performance SDK (not served by any registry): the sensor. It tells
// its listener whether Hertz is switched on (here: the config's own switch, there being no remote
// switch) and gives the scheduler the probe it reads: the memory of this process.
package unnamed;

import android.os.SystemClock;

public class HertzSensor {

    public interface SensorListener {
        void a(boolean open, HertzConfig config);
    }

    /** One reading of the process. */
    public static final class Sample {
        public final long time;
        public final long usedMemory;
        public final long maxMemory;

        public Sample(long time, long usedMemory, long maxMemory) {
            this.time = time;
            this.usedMemory = usedMemory;
            this.maxMemory = maxMemory;
        }
    }

    public interface Probe {
        Sample read();
    }

    private final HertzConfig config;

    public HertzSensor(HertzConfig config) {
        this.config = config;
    }

    public Probe a() {
        return new Probe() {
            @Override
            public Sample read() {
                Runtime runtime = Runtime.getRuntime();
                return new Sample(SystemClock.elapsedRealtime(), runtime.totalMemory() - runtime.freeMemory(), runtime.maxMemory());
            }
        };
    }

    /** Registers the listener and tells it at once whether Hertz is on, with the config to use. */
    public void a(SensorListener listener) {
        listener.a(config.enabled, config);
    }
}
