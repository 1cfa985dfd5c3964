/*
 * A keyframe whose value is a float, with a has-value flag so that a keyframe made with only a
 * fraction can be filled in later.
 */
package unnamed;

/**
 * A keyframe holding a float value.
 */
public class FloatKeyframe extends Keyframe {

    private float mValue;

    public FloatKeyframe(float fraction, float value) {
        mFraction = fraction;
        mValue = value;
        mValueType = float.class;
        mHasValue = true;
    }

    /**
     * Leaves mHasValue unset, so the value reads as 0 until setValue gives one.
     */
    public FloatKeyframe(float fraction) {
        mFraction = fraction;
        mValueType = float.class;
    }

    public float getFloatValue() {
        return mValue;
    }

    @Override
    public Object getValue() {
        return mValue;
    }

    @Override
    public void setValue(Object value) {
        // Only an exact Float is taken; null, a Double or an Integer is ignored and leaves the
        // flag as it was.
        if (value != null && value.getClass() == Float.class) {
            mValue = (Float) value;
            mHasValue = true;
        }
    }

    @Override
    public FloatKeyframe copy() {
        // Keeps the has-value state, so a keyframe without a value copies to one without, not to
        // one holding 0.
        FloatKeyframe copy = mHasValue ? new FloatKeyframe(mFraction, mValue) : new FloatKeyframe(mFraction);
        copy.setInterpolator(getInterpolator());
        return copy;
    }
}
