package unnamed;

/**
 * Computes the value at a fraction between a start and an end value.
 */
public interface TypeEvaluator<T> {

    T evaluate(float fraction, T startValue, T endValue);
}
