/*
 * Both references are fixed at construction and never checked, so either may be null; the getters
 * return them unchanged.
 */
package unnamed;

/**
 * Two values handed on together.
 */
public final class Payload<A, B> {

    private final A value;
    private final B secondValue;

    public Payload(A value, B secondValue) {
        this.value = value;
        this.secondValue = secondValue;
    }

    public A getValue() {
        return value;
    }

    public B getSecondValue() {
        return secondValue;
    }
}
