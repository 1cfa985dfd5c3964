/*
 * Computes a float animation value at a given progress fraction from float keyframes held by
 * KeyframeSet. With exactly two keyframes it caches the first value, last value and their
 * difference on first use and applies the set's interpolator. Otherwise it finds the pair of
 * keyframes around the fraction, applies the later keyframe's interpolator and rescales the
 * fraction into that interval. Fractions at or beyond 0 or 1 reuse the first or last pair, so
 * values extrapolate. When an evaluator is set, it produces the value instead of the straight-line
 * formula.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;

public class FloatKeyframeSet extends KeyframeSet {

    /**
     * Cache for the two-keyframe path, filled once while firstTime is true; values changed on
     * those keyframes afterwards are not seen.
     */
    private float firstValue;
    private float lastValue;
    private float deltaValue;
    private boolean firstTime = true;

    public FloatKeyframeSet(FloatKeyframe... keyframes) {
        super(keyframes);
    }

    /**
     * Copies each keyframe through copy() into a new set, whose cache starts empty.
     */
    public FloatKeyframeSet copyKeyframes() {
        ArrayList<Keyframe> keyframes = mKeyframes;
        int numKeyframes = mKeyframes.size();
        FloatKeyframe[] newKeyframes = new FloatKeyframe[numKeyframes];
        for (int i = 0; i < numKeyframes; ++i) {
            newKeyframes[i] = (FloatKeyframe) keyframes.get(i).copy();
        }
        return new FloatKeyframeSet(newKeyframes);
    }

    public Object getValue(float fraction) {
        return getFloatValue(fraction);
    }

    public float getFloatValue(float fraction) {
        if (mNumKeyframes == 2) {
            // Example: values 10 and 30 give deltaValue 20, so fraction 0.25 yields 15 without an
            // evaluator.
            if (firstTime) {
                firstTime = false;
                firstValue = ((FloatKeyframe) mKeyframes.get(0)).getFloatValue();
                lastValue = ((FloatKeyframe) mKeyframes.get(1)).getFloatValue();
                deltaValue = lastValue - firstValue;
            }
            // This path uses the set's interpolator; the others below use the later keyframe's.
            if (mInterpolator != null) {
                fraction = mInterpolator.getInterpolation(fraction);
            }
            if (mEvaluator == null) {
                return firstValue + fraction * deltaValue;
            } else {
                return ((Number) mEvaluator.evaluate(fraction, firstValue, lastValue)).floatValue();
            }
        }
        // Example: keyframes at fractions 0 and 1 with values 0 and 100; fraction -0.5 gives
        // intervalFraction -0.5 and value -50, as nothing clamps.
        if (fraction <= 0f) {
            FloatKeyframe prevKeyframe = (FloatKeyframe) mKeyframes.get(0);
            FloatKeyframe nextKeyframe = (FloatKeyframe) mKeyframes.get(1);
            float prevValue = prevKeyframe.getFloatValue();
            float nextValue = nextKeyframe.getFloatValue();
            float prevFraction = prevKeyframe.getFraction();
            float nextFraction = nextKeyframe.getFraction();
            final Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            // Two keyframes with the same fraction make this float division give an infinite or
            // NaN result.
            float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (mEvaluator == null) {
                return prevValue + intervalFraction * (nextValue - prevValue);
            } else {
                return ((Number)mEvaluator.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
            }
        } else if (fraction >= 1f) {
            FloatKeyframe prevKeyframe = (FloatKeyframe) mKeyframes.get(mNumKeyframes - 2);
            FloatKeyframe nextKeyframe = (FloatKeyframe) mKeyframes.get(mNumKeyframes - 1);
            float prevValue = prevKeyframe.getFloatValue();
            float nextValue = nextKeyframe.getFloatValue();
            float prevFraction = prevKeyframe.getFraction();
            float nextFraction = nextKeyframe.getFraction();
            final Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (mEvaluator == null) {
                return prevValue + intervalFraction * (nextValue - prevValue);
            } else {
                return ((Number)mEvaluator.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
            }
        }
        FloatKeyframe prevKeyframe = (FloatKeyframe) mKeyframes.get(0);
        // Example: keyframes at 0, 0.5 and 1 with values 0, 10 and 30; fraction 0.75 passes 0.5,
        // stops at 1, gives intervalFraction 0.5 and value 20.
        for (int i = 1; i < mNumKeyframes; ++i) {
            FloatKeyframe nextKeyframe = (FloatKeyframe) mKeyframes.get(i);
            if (fraction < nextKeyframe.getFraction()) {
                final Interpolator interpolator = nextKeyframe.getInterpolator();
                if (interpolator != null) {
                    fraction = interpolator.getInterpolation(fraction);
                }
                float intervalFraction = (fraction - prevKeyframe.getFraction()) /
                        (nextKeyframe.getFraction() - prevKeyframe.getFraction());
                float prevValue = prevKeyframe.getFloatValue();
                float nextValue = nextKeyframe.getFloatValue();
                if (mEvaluator == null) {
                    return prevValue + intervalFraction * (nextValue - prevValue);
                } else {
                    return ((Number)mEvaluator.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
                }
            }
            prevKeyframe = nextKeyframe;
        }
        // shouldn't get here
        return ((Number) mKeyframes.get(mNumKeyframes - 1).getValue()).floatValue();
    }

    public KeyframeSet copy() {
        return copyKeyframes();
    }

    /**
     * Returns a copy through copyKeyframes, like copy, and never throws.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyKeyframes();
    }
}
