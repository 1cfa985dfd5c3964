package com.meituan.android.pay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.LoadingRunnable;

/**
 * The pay SDK's loading mark: its image stays in the centre while a quarter arc turns around it,
 * one step a frame, for as long as the view is attached to a window.
 */
public class LoadingCircleWithCenterImageView extends ImageView {
    private static final int STEP_DEGREES = 10;
    private static final long FRAME_MS = 16L;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final Runnable loadingTask = LoadingRunnable.create(this);
    private int startAngle;
    private boolean loading;

    public LoadingCircleWithCenterImageView(Context context) {
        this(context, null);
    }

    public LoadingCircleWithCenterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        arcPaint.setColor(0xFFFFB000);
    }

    /**
     * One frame: the arc moves on a step and the next frame is posted while the view is loading.
     */
    public static void runLoadingTask(LoadingCircleWithCenterImageView view) {
        view.startAngle = (view.startAngle + STEP_DEGREES) % 360;
        view.invalidate();
        if (view.loading) {
            view.postDelayed(view.loadingTask, FRAME_MS);
        }
    }

    /** Where the arc starts, in degrees clockwise from three o'clock. */
    public int getStartAngle() {
        return startAngle;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loading = true;
        post(loadingTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        loading = false;
        removeCallbacks(loadingTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = arcPaint.getStrokeWidth() / 2;
        arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(arcBounds, startAngle, 90, false, arcPaint);
    }
}
