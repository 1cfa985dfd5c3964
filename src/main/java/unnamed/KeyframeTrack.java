/*
 * Stores keyframe times with matching float or int values and evaluates them at a given time. Each
 * evaluate method finds the first keyframe at or after that time. Outside the covered range it
 * holds the first or last value. Between two keyframes, floats are interpolated linearly and ints
 * go through AnimationUtils2.blendColor. Setters keep the passed arrays without copying and return
 * this so a track can be built in one chain.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KeyframeTrack {

    public static ChangeQuickRedirect redirect;

    private int[] times;

    private int[] intValues;

    private float[] floatValues;

    public float evaluateFloat(int time) {
        if ( PatchProxy.isSupport(new Object[]{time}, this, redirect, false, 22739, new Class[]{Integer.TYPE}, Float.TYPE) ) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{time}, this, redirect, false, 22739, new Class[]{Integer.TYPE}, Float.TYPE)).floatValue();
        }
        int[] times = getTimes();

        float[] values = getFloatValues();

        // An unset or empty track yields 0 instead of failing, so a track that was created but
        // never filled still evaluates.
        if ( times == null || values == null || times.length == 0 || values.length == 0 ) {
            return 0f;
        }

        int index;

        // first keyframe whose time is not before the requested time
        for ( index = 0; index < times.length && times[index] < time; index++) {
        }

        // With times {0, 1000} and values {0, 10}, time -5 stops at index 0 and gives 0. Time 1500
        // runs index to 2, which equals values.length, so the last value 10 is held.
        if ( index == 0 ) {
            return values[index];
        }
        else if ( index >= values.length ) {
            return values[values.length - 1];
        }

        float valueDiff = values[index] - values[index - 1];

        float timeDiff = times[index] - times[index - 1];

        // Linear blend between the bracketing keyframes: time 250 on the track above gives 10 *
        // (250 / 1000) + 0 = 2.5. timeDiff is above zero because times[index - 1] < time <=
        // times[index].
        float value = valueDiff * ((time - times[index - 1]) / timeDiff) + values[index - 1];

        return value;
    }

    public KeyframeTrack setFloatValues(float... values) {
        this.floatValues = values;
        return this;
    }

    public KeyframeTrack setIntValues(int... values) {
        this.intValues = values;
        return this;
    }

    public float[] getFloatValues() {
        return floatValues;
    }

    public int evaluateInt(int time) {
        if ( PatchProxy.isSupport(new Object[]{time}, this, redirect, false, 22740, new Class[]{Integer.TYPE}, Integer.TYPE) ) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{time}, this, redirect, false, 22740, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        int[] times = getTimes();

        int[] values = getIntValues();

        if ( times == null || values == null || times.length == 0 || values.length == 0 ) {
            return 0;
        }

        int index;

        // first keyframe whose time is not before the requested time
        for ( index = 0; index < times.length && times[index] < time; index++) {
        }

        if ( index == 0 ) {
            return values[index];
        }
        else if ( index >= values.length ) {
            return values[values.length - 1];
        }

        float timeDiff = times[index] - times[index - 1];

        // Same bracketing as the float path: the fraction runs from just above 0 after times[index
        // - 1] up to 1 at times[index], for example 0.25 at time 250 between 0 and 1000.
        float fraction = (time - times[index - 1]) / timeDiff;

        return AnimationUtils2.blendColor(values[index - 1], values[index], fraction);
    }

    public KeyframeTrack setTimes(int... times) {
        this.times = times;
        return this;
    }

    public int[] getIntValues() {
        return intValues;
    }

    public int[] getTimes() {
        return times;
    }

}
