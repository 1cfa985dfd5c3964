package com.sankuai.waimai.ceres.widget.bezier;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A smooth curve through a slider's points (a histogram of the values), filled in one colour, with
 * the part between the selected minimum and maximum filled in the selection colour.
 */
public class BezierView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<PointF> points = new ArrayList<>();
    private int color;
    private int selectColor;
    private float selectMin;
    private float selectMax;
    /** The filled curve for the points and the view's size; null when there is nothing to draw. */
    private Path curve;
    /** The curve's x scale (view pixels per data unit), which the selection's clip uses too. */
    private float scaleX;

    public BezierView(Context context) {
        super(context);
    }

    public BezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        invalidate();
    }

    public void setPoints(List<PointF> points) {
        this.points.clear();
        this.points.addAll(points);
        buildCurve();
        invalidate();
    }

    /** The selection's start, in the curve's x units (0 .. getDataWidth()). */
    public void setSelectMin(float selectMin) {
        this.selectMin = selectMin;
        invalidate();
    }

    public void setSelectMax(float selectMax) {
        this.selectMax = selectMax;
        invalidate();
    }

    /** The width of the data the points span: the largest x, or 0 without points. */
    public float getDataWidth() {
        float width = 0;
        for (PointF point : points) {
            width = Math.max(width, point.x);
        }
        return width;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildCurve();
    }

    /**
     * Builds the curve for the points and the view's size, or leaves none without at least two
     * points and a positive largest x and y.
     */
    private void buildCurve() {
        curve = null;
        float dataWidth = getDataWidth();
        float maxY = 0;
        for (PointF point : points) {
            maxY = Math.max(maxY, point.y);
        }
        if (points.size() < 2 || dataWidth <= 0 || maxY <= 0) {
            return;
        }
        scaleX = getWidth() / dataWidth;
        float scaleY = getHeight() / maxY;
        Path path = new Path();
        path.moveTo(points.get(0).x * scaleX, getHeight());
        path.lineTo(points.get(0).x * scaleX, getHeight() - points.get(0).y * scaleY);
        for (int i = 1; i < points.size(); i++) {
            PointF from = points.get(i - 1);
            PointF to = points.get(i);
            float middleX = (from.x + to.x) / 2 * scaleX;
            path.cubicTo(middleX, getHeight() - from.y * scaleY, middleX, getHeight() - to.y * scaleY,
                    to.x * scaleX, getHeight() - to.y * scaleY);
        }
        path.lineTo(points.get(points.size() - 1).x * scaleX, getHeight());
        path.close();
        curve = path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (curve == null) {
            return;
        }
        paint.setColor(color);
        canvas.drawPath(curve, paint);
        canvas.save();
        canvas.clipRect(selectMin * scaleX, 0, selectMax * scaleX, getHeight());
        paint.setColor(selectColor);
        canvas.drawPath(curve, paint);
        canvas.restore();
    }
}
