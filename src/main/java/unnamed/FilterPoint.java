package unnamed;

/** A point of a slider's curve. */
public class FilterPoint {
    public float x;
    public float y;
}
