package unnamed;

import java.util.List;

/** A slider's range, its step, the curve drawn over it and the unit shown beside the values. */
public class FilterRange {
    public int min;
    public int max;
    public int step;
    public List<FilterPoint> points;
    public Unit unit;

    public static class Unit {
        public String text;
        /** 1: before the value, 2: after it. */
        public int position;
    }
}
