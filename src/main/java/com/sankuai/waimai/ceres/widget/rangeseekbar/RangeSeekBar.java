/*
 * Keeps the range, step and selection as doubles and turns them into the caller's number type only
 * when reporting or drawing, choosing that type from the minimum given to setRangeValues. Until
 * that call nothing is drawn and touches are ignored. ACTION_DOWN picks a thumb; then each event
 * maps x to a snapped value and moves only that thumb, which stops at the other one.
 */
package com.sankuai.waimai.ceres.widget.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs choosing a range between a minimum and a maximum, in steps; the values are
 * written above the thumbs with a prefix or suffix (the unit). A drag moves the thumb nearer to
 * the touch; the listener hears the values when the drag ends, or on every step when told to.
 */
public class RangeSeekBar<T extends Number> extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private T absoluteMin;
    private double min;
    private double max;
    private double step = 1;
    private double selectedMin;
    private double selectedMax;
    private boolean notifyWhileDragging;
    private String prefix = "";
    private String suffix = "";
    private boolean draggingMin;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The whole range and the step; the selection is put back to the whole range. */
    public void setRangeValues(T min, T max, T step) {
        this.absoluteMin = min;
        this.min = min.doubleValue();
        this.max = max.doubleValue();
        // valueAt divides by the step, so a step of zero or below becomes 1.
        this.step = step.doubleValue() > 0 ? step.doubleValue() : 1;
        this.selectedMin = this.min;
        this.selectedMax = this.max;
        invalidate();
    }

    public void setSelectedMinValue(T value) {
        // Clamped to min and to the current selectedMax, so the order of calls matters: with range
        // 0..100 and selection 0..50, setSelectedMinValue(70) gives 50, not 70, until the maximum
        // is raised first.
        selectedMin = Math.max(min, Math.min(value.doubleValue(), selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        selectedMax = Math.min(max, Math.max(value.doubleValue(), selectedMin));
        invalidate();
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setPrefixAboveThumbs(String prefix) {
        this.prefix = prefix;
        invalidate();
    }

    public void setSuffixAboveThumbs(String suffix) {
        this.suffix = suffix;
        invalidate();
    }

    /** The range as written above the thumbs, e.g. "¥20-¥60". */
    public String describeRange(T minValue, T maxValue) {
        return prefix + minValue + suffix + "-" + prefix + maxValue + suffix;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a range there are no values, and a bar no wider than its padding would make
        // valueAt divide by zero.
        if (!isEnabled() || absoluteMin == null || getWidth() <= getPaddingLeft() + getPaddingRight()) {
            return false;
        }
        double value = valueAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken, a tie going to the minimum: with selection 20..60, a
                // touch at 40 drags the minimum thumb, which jumps to 40 at once.
                draggingMin = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax);
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                if (notifyWhileDragging) {
                    notifyListener();
                }
                return true;
            case MotionEvent.ACTION_UP:
                moveThumb(value);
                notifyListener();
                return true;
            // Other actions, ACTION_CANCEL among them, neither move a thumb nor notify the
            // listener.
            default:
                return true;
        }
    }

    private double valueAt(float x) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        double ratio = Math.max(0, Math.min(1, (x - getPaddingLeft()) / width));
        double value = min + ratio * (max - min);
        // Snaps to the nearest whole number of steps from min: with no padding, width 200, range
        // 0..100 and step 10, x = 57 gives ratio 0.285, value 28.5 and then 30.
        return min + Math.round((value - min) / step) * step;
    }

    private void moveThumb(double value) {
        if (draggingMin) {
            // Each thumb stops at the other, so the selection keeps min <= max.
            selectedMin = Math.min(value, selectedMax);
        } else {
            selectedMax = Math.max(value, selectedMin);
        }
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            // The last two arguments are distances from min: with min 10 and selection 30..50 they
            // are 20 and 40.
            listener.onRangeSeekBarValuesChanged(this, toT(selectedMin), toT(selectedMax),
                    selectedMin - min, selectedMax - min);
        }
    }

    @SuppressWarnings("unchecked")
    private T toT(double value) {
        // Integer and Long values are rounded, Float is narrowed, and any other number type is
        // reported as a Double.
        if (absoluteMin instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (absoluteMin instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        } else if (absoluteMin instanceof Float) {
            return (T) Float.valueOf((float) value);
        }
        return (T) Double.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero span would divide by zero in the positions below.
        if (absoluteMin == null || max <= min) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() * 2 / 3f;
        // Each thumb sits at the selection's share of the span across the padded width.
        float minX = left + (float) ((selectedMin - min) / (max - min)) * width;
        float maxX = left + (float) ((selectedMax - min) / (max - min)) * width;
        paint.setStrokeWidth(4);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, left + width, y, paint);
        paint.setColor(0xFFFFB000);
        canvas.drawLine(minX, y, maxX, y, paint);
        canvas.drawCircle(minX, y, 12, paint);
        canvas.drawCircle(maxX, y, 12, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(28);
        canvas.drawText(prefix + toT(selectedMin) + suffix, minX, y - 24, paint);
        canvas.drawText(prefix + toT(selectedMax) + suffix, maxX, y - 24, paint);
    }

    /** Hears the chosen range: the values and their distances from the bar's minimum. */
    public interface OnRangeSeekBarChangeListener<T extends Number> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<T> bar, T minValue, T maxValue, double rawMin, double rawMax);
    }
}
