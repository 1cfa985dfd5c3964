/*
 * Measuring and layout use the same wrapping rule. onMeasure adds each visible child's width plus
 * its horizontal margins to the current row, wraps when the row would pass the content width, and
 * sums the row heights. onLayout repeats that walk to place the children. Both skip GONE children.
 * The margin reads cast every child's params to MarginLayoutParams, which the generateLayoutParams
 * overrides produce and checkLayoutParams requires.
 */
package com.meituan.android.takeout.library.search.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows from left to right, starting a new row where the next child does
 * not fit.
 */
public class AutoWrapHorizontalLayout extends ViewGroup {
    public AutoWrapHorizontalLayout(Context context) {
        super(context);
    }

    public AutoWrapHorizontalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width is the spec size minus the horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width the size carries no limit, so the measure pass never wraps and
        // every child counts in one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int childWidth = child.getMeasuredWidth() + margins(child)[0];
            int childHeight = child.getMeasuredHeight() + margins(child)[1];
            // The x > 0 check keeps a child wider than the row from leaving an empty row before
            // it; that child gets a row of its own. Example: with maxWidth 100 and children 60 and
            // 50 wide, the second child sees 60 + 50 > 100, so the first row's height is added and
            // it starts a new row at x 0.
            if (bounded && x > 0 && x + childWidth > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += childWidth;
            // The width is that of the widest row, so a layout holding few children can report
            // less than the available width.
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, childHeight);
        }
        // The last row is added after the loop; with no visible children the height stays 0.
        height += rowHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is the right edge of the content in the view's own coordinates, taken from the
        // bounds the parent gave.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            // This is the same wrap rule as onMeasure, applied against the actual width; x >
            // getPaddingLeft() plays the role of x > 0 there.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // The child sits inside its margins, while its slot in the row also spans those
            // margins, so x advances by the full childWidth.
            child.layout(x + params.leftMargin, y + params.topMargin, x + params.leftMargin + child.getMeasuredWidth(), y + params.topMargin + child.getMeasuredHeight());
            x += childWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
        }
    }

    /**
     * Returns the horizontal margin sum and then the vertical one; the cast needs
     * MarginLayoutParams.
     */
    private static int[] margins(View child) {
        MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
        return new int[]{params.leftMargin + params.rightMargin, params.topMargin + params.bottomMargin};
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
