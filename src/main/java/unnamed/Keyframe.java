package unnamed;

import android.view.animation.Interpolator;

/**
 * A value placed at a fraction of the animation's progress, with an optional interpolator for the
 * interval leading up to it.
 */
public abstract class Keyframe implements Cloneable {

    // The time at which mValue occurs.
    float mFraction;

    // The type of the value in this Keyframe.
    Class mValueType;

    // The optional time interpolator for the interval preceding this keyframe. A null interpolator
    // (the default) results in linear interpolation over the interval.
    private Interpolator mInterpolator = null;

    // Whether this keyframe has a valid value.
    boolean mHasValue = false;

    /**
     * A keyframe built this way reports no value until one is stored.
     */
    public Keyframe() {
        mHasValue = false;
    }

    /**
     * Creates a float keyframe at fraction with no value yet.
     */
    public static Keyframe ofFloat(float fraction) {
        return new FloatKeyframe(fraction);
    }

    /**
     * Creates a float keyframe at fraction that already holds value.
     */
    public static Keyframe ofFloatValues(float fraction, float value) {
        return new FloatKeyframe(fraction, value);
    }

    /**
     * Sets the time interpolator for the interval preceding this keyframe. A null interpolator
     * (the default) results in linear interpolation over the interval.
     *
     * @param interpolator The time interpolator used in the interval preceding this keyframe
     */
    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    /**
     * Sets the value of this keyframe.
     *
     * @param value The value of this keyframe.
     */
    public abstract void setValue(Object value);

    public boolean hasValue() {
        return mHasValue;
    }

    /**
     * Gets the value for this Keyframe.
     *
     * @return The value for this Keyframe.
     */
    public abstract Object getValue();

    /**
     * Gets the fraction for this Keyframe.
     *
     * @return The fraction for this keyframe.
     */
    public float getFraction() {
        return mFraction;
    }

    /**
     * Gets the optional time interpolator for the interval preceding this keyframe. A null
     * interpolator (the default) results in linear interpolation over the interval.
     *
     * @return The optional time interpolator for the interval preceding this keyframe.
     */
    public Interpolator getInterpolator() {
        return mInterpolator;
    }

    public abstract Keyframe copy();

    /**
     * Delegates to copy, so each subclass decides how deep the copy goes. This override never
     * throws CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
