/*
 * Builds a set of shapes sized to one view and hands out PathAnimator instances that animate them.
 * The constructor runs initShapes once. initShapes reads a single dimension resource and derives a
 * stroke width, a pixel radius and a scale from a 94-unit design box, then builds six Paths from
 * scaled design coordinates. Each factory returns an anonymous PathAnimator whose onInit sets
 * paint and keyed tracks from this instance's colors, stroke width and scale. Most factories wrap
 * one of the shared Paths; three pass null and draw a circle directly. Three factories cache their
 * instance in a field; the others build a new one on every call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Geometry is computed once, for the view given to the constructor. The anonymous animators read
 * this instance's fields when their methods run, so they all share one scale, one stroke width and
 * one set of Paths.
 */
public class FlashPayAnimator {
    /**
     * Static Robust redirect passed to the PatchProxy guard at the top of the outer class's
     * methods. Each anonymous animator declares its own static field of the same name, and that
     * field is the one its guards read.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Side of the design box in shape units, set to 94 in initShapes. A local variable named size
     * shadows it there, so the scale line uses this.size to reach the field.
     */
    private float size;
    /**
     * Pixels per design unit. Every shape coordinate and every translate value below is a
     * design-unit number multiplied by it.
     */
    private float scale;
    private int primaryColor;
    private int secondaryColor;
    /**
     * The default of 4 is replaced in initShapes by the dimension divided by 50. The onInit bodies
     * run later and read the replaced value.
     */
    private float strokeWidth = 4;
    private Path circlePath;
    private Path swirlPath;
    private Path dotPath;
    private Path arcPath;
    private Path linePath;
    private Path checkPath;
    /**
     * Filled on the first createSweepAnimator call and returned on every later call.
     */
    private PathAnimator sweepAnimator;
    /**
     * Filled and returned by createFadeStrokeAnimator.
     */
    private PathAnimator strokeAnimator;
    /**
     * Filled and returned by createStrokeAnimator.
     */
    private PathAnimator fadeAnimator;

    /**
     * All Paths are built here, before any factory can run, so every animator receives finished
     * geometry.
     */
    public FlashPayAnimator(View target) {
        initShapes(target);
    }

    private void initShapes(View target) {
        // When PatchProxy reports a patch for id 28683, the patch handles the call and this method
        // returns without building any shapes.
        if (PatchProxy.isSupport(new Object[]{target}, this, patchRedirect, false, 28683, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, patchRedirect, false, 28683, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Several onInit bodies repeat these color values as literals instead of reading the
        // fields, so changing the fields here does not change those literals.
        primaryColor = 0xFF31BCAD;
        secondaryColor = 0xFFE6E0D9;
        size = 94;
        // Width and height read the same dimension, so they are equal. The comparison below
        // therefore always takes its height branch, which gives the same value.
        float width = target.getResources().getDimension(com.meituan.android.cashier.R.dimen.cashier__flash_pay_anim_size);
        float height = target.getResources().getDimension(com.meituan.android.cashier.R.dimen.cashier__flash_pay_anim_size);
        // Worked example: a 100 px dimension gives a 2 px stroke. That stroke insets the geometry
        // below and is set on every animator's paint.
        strokeWidth = target.getResources().getDimension(com.meituan.android.cashier.R.dimen.cashier__flash_pay_anim_size) / 50;
        // The local size is the pixel side minus half a stroke, e.g. 100 - 1 = 99.
        float size =  width < height ? width - strokeWidth / 2 : height - strokeWidth / 2;
        // The radius backs off another half stroke: 99 / 2 - 1 = 48.5 in the example.
        float radius = size /2 - strokeWidth / 2;
        // shapes are designed in a 94-unit box and scaled to the view
        scale = radius * 2 / this.size;
        // Square inset by one stroke on each side, from the local size: (2, 2, 97, 97) in the
        // example. Both swirlPath and arcPath draw their arcs on these bounds.
        RectF arcBounds = new RectF(strokeWidth, strokeWidth, size - strokeWidth, size - strokeWidth);

        circlePath = new Path();
        // Circle centered on the view with a radius half a stroke smaller again: center (50, 50)
        // and radius 47.5 in the example. Most animators are given this same Path object.
        circlePath.addCircle(width / 2, height / 2, radius - strokeWidth / 2, Path.Direction.CW);

        checkPath = new Path();
        // Two segments meeting at (42, 63) in design units, with both ends at y 28.
        // createPathFadeAnimator is built on this path.
        checkPath.moveTo(7 * scale, 28 * scale);
        checkPath.lineTo(42 * scale, 63 * scale);
        checkPath.lineTo(77 * scale, 28 * scale);

        swirlPath = new Path();
        swirlPath.moveTo(2 * scale, 47 * scale);
        // swirlPath is replaced by what PathUtils.buildSmoothPath returns. The first coordinate
        // pair passed in repeats the moveTo point, and the lineTo and arcTo calls below extend the
        // returned path.
        swirlPath = PathUtils.buildSmoothPath(swirlPath, new float[]{2 * scale, 47 * scale, 4 * scale, 70 * scale, 1 * scale, 86 * scale});
        swirlPath.lineTo(22 * scale, 87 * scale);
        // The arc starts at 122.5 degrees and sweeps 305 degrees counterclockwise, because the
        // sweep is negative, so it ends at 177.5 degrees. The path already has a last point, so
        // Android adds a line from (22, 87) to the arc's start.
        swirlPath.arcTo(arcBounds, 122.5f, -305.0f);
        // Adds a segment from the arc's end back to the start of the current contour.
        swirlPath.close();

        float dotRadius = 4 * scale;
        dotPath = new Path();
        // The dot is centered half a stroke from the origin, not on the shape. Its radius is 4
        // design units, about 4.1 px in the example. The dot animators supply scaled translate-X
        // and translate-Y values for it.
        dotPath.addCircle(strokeWidth / 2, strokeWidth / 2, dotRadius, Path.Direction.CW);

        // Math.asin of a constant between 0 and 1, converted to degrees, so the angle lies between
        // 0 and 90.
        float arcAngle = (float) Math.toDegrees(Math.asin(0.5425531914893617));
        arcPath = new Path();
        // The first arc sweeps counterclockwise from +arcAngle to -arcAngle, around 0 degrees on
        // the right of arcBounds. The second does the same around 180 degrees, and Android joins
        // the two arcs with a line. close() then joins the last end back to the first start.
        arcPath.arcTo(arcBounds, arcAngle, -2 * arcAngle);
        arcPath.arcTo(arcBounds, 180.0f + arcAngle, -2 * arcAngle);
        arcPath.close();

        linePath = new Path();
        // Vertical segment at x 32, from y 66.5 up to y 28 in design units. It is shared by
        // createRingSweepAnimator and createDotsSweepAnimator.
        linePath.moveTo(32 * scale, 66.5f * scale);
        linePath.lineTo(32 * scale, 28 * scale);
    }

    public PathAnimator createArcAnimator() {
        // A patch claiming id 28685 returns its own PathAnimator. Without one, a new instance is
        // built on every call.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28685, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28685, new Class[0], PathAnimator.class);
        }
        return new PathAnimator(circlePath) {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void onInit() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28661, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28661, new Class[0], Void.TYPE);
                    return;
                }
                getPaint().setStrokeWidth(strokeWidth);
                getPaint().setColor(primaryColor);
                getPaint().setStyle(Paint.Style.STROKE);
                // Only the X track moves, from 1 to 0.82 between times 0 and 400. Y and radius
                // each have a single key, 1 and -90.
                getXTrack().setTimes(0, 400).setFloatValues(1, 0.82f);
                getYTrack().setTimes(0).setFloatValues(1);
                getRadiusTrack().setTimes(0).setFloatValues(-90);
            }

            @Override
            public int getDuration() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28660, new Class[0], Integer.TYPE)) {
                    return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28660, new Class[0], Integer.TYPE);
                }
                // The duration is the last X key time, 400 here, so changing the X keys in onInit
                // also changes the duration.
                return getXTrack().getTimes()[getXTrack().getTimes().length - 1];
            }
        };
    }

    public PathAnimator createSweepAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28686, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28686, new Class[0], PathAnimator.class);
        } else if (sweepAnimator != null) {
            return sweepAnimator;
        } else {
            sweepAnimator = new PathAnimator(circlePath) {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onInit() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28652, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28652, new Class[0], Void.TYPE);
                        return;
                    }
                    getPaint().setStrokeWidth(strokeWidth);
                    getPaint().setStyle(Paint.Style.STROKE);
                    getPaint().setColor(primaryColor);
                    // The radius track runs from -180 to -540 over 0–530, a change of 360. X holds
                    // 0 and Y holds 0.17.
                    getRadiusTrack().setTimes(0, 530).setFloatValues(-180, -540);
                    getXTrack().setTimes(0).setFloatValues(0);
                    getYTrack().setTimes(0).setFloatValues(0.17f);
                }

                @Override
                public int getDuration() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28651, new Class[0], Integer.TYPE)) {
                        return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28651, new Class[0], Integer.TYPE);
                    }
                    // The duration follows the last radius key, 530.
                    return getRadiusTrack().getTimes()[getRadiusTrack().getTimes().length - 1];
                }
            };
            return sweepAnimator;
        }
    }

    public PathAnimator createRingTrimAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28687, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28687, new Class[0], PathAnimator.class);
        }
        return new PathAnimator(circlePath) {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void onInit() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28656, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28656, new Class[0], Void.TYPE);
                    return;
                }
                getPaint().setStrokeWidth(strokeWidth);
                // This literal equals primaryColor's value but is not read from the field.
                getPaint().setColor(0xFF31BCAD);
                getRadiusTrack().setTimes(0).setFloatValues(-90);
                getXTrack().setTimes(0).setFloatValues(0.83f);
                // Y falls from 1 to 0.83 over 110 while X stays at 0.83, so both end at the same
                // value.
                getYTrack().setTimes(0, 110).setFloatValues(1, 0.83f);
            }

            @Override
            public int getDuration() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28655, new Class[0], Integer.TYPE)) {
                    return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28655, new Class[0], Integer.TYPE);
                }
                // 110, taken from the Y track, the only track here keyed at two times.
                return getYTrack().getTimes()[getYTrack().getTimes().length - 1];
            }
        };
    }

    public PathAnimator createPathFadeAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28688, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28688, new Class[0], PathAnimator.class);
        }
        return new PathAnimator(checkPath) {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public int getDuration() {
                // Returns -1 rather than a key time, unlike the factories that derive their
                // duration from a track. The tracks set below end at 280.
                return -1;
            }

            @Override
            public void onInit() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28705, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28705, new Class[0], Void.TYPE);
                    return;
                }
                getPaint().setColor(0xFF31BCAD);
                getPaint().setStrokeWidth(strokeWidth);
                getXTrack().setTimes(0).setFloatValues(0);
                // The tracks run in stages. Y grows from 0 to 0.63 over 0–160. The radius goes
                // from 0 to 101 over 160–280, starting where Y stops. The color moves from
                // primaryColor's value to a second color over 200–280, overlapping the last 80 of
                // the radius stage.
                getYTrack().setTimes(0, 160).setFloatValues(0, 0.63f);
                getRadiusTrack().setTimes(160, 280).setFloatValues(0, 101);
                getColorTrack().setTimes(200, 280).setIntValues(0xFF31BCAD, 0xFF6DC182);
            }
        };
    }

    public PathAnimator createStrokeAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28689, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28689, new Class[0], PathAnimator.class);
        } else if (fadeAnimator != null) {
            return fadeAnimator;
        } else {
            fadeAnimator = new PathAnimator(circlePath) {
                public static ChangeQuickRedirect patchRedirect;
                @Override
                public int getDuration() {
                    return -1;
                }

                @Override
                public void onInit() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28653, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28653, new Class[0], Void.TYPE);
                        return;
                    }
                    // Only the paint is set here; this animator keys no tracks.
                    getPaint().setColor(secondaryColor);
                    getPaint().setStrokeWidth(strokeWidth);
                }

                @Override
                public void computePoints(int size) {
                }

                @Override
                public void drawPoints(Canvas canvas) {
                    if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, 28654, new Class[]{Canvas.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, 28654, new Class[]{Canvas.class}, Void.TYPE);
                        return;
                    }
                    // Each frame draws all of circlePath with the secondary color and the current
                    // stroke width.
                    canvas.drawPath(getPath(), getPaint());
                }
            };
            return fadeAnimator;
        }
    }

    public PathAnimator createFadeStrokeAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28690, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28690, new Class[0], PathAnimator.class);
        } else if (strokeAnimator != null) {
            return strokeAnimator;
        } else {
            strokeAnimator = new PathAnimator(circlePath) {
                public static ChangeQuickRedirect patchRedirect;
                @Override
                public int getDuration() {
                    return -1;
                }

                @Override
                public void onInit() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28664, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28664, new Class[0], Void.TYPE);
                        return;
                    }
                    // The alpha track falls from 1 to 0 over 0–360.
                    getAlphaTrack().setTimes(0, 360).setFloatValues(1.0f, 0.0f);
                    getPaint().setColor(secondaryColor);
                    getPaint().setStrokeWidth(strokeWidth);
                }

                @Override
                public void computePoints(int size) {
                }

                @Override
                public void drawPoints(Canvas canvas) {
                    if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, 28665, new Class[]{Canvas.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, 28665, new Class[]{Canvas.class}, Void.TYPE);
                        return;
                    }
                    // Alpha is changed only when the alphaTrack field is non-null. The track value
                    // times 255 is truncated to an int, so 1 gives 255 and 0.5 gives 127.
                    if (alphaTrack != null) {
                        getPaint().setAlpha((int) (255 * getAlphaTrack().evaluateFloat(getElapsedTime())));
                    }
                    // The whole ring is drawn, since computePoints above does nothing.
                    canvas.drawPath(getPath(), getPaint());
                }
            };
            return strokeAnimator;
        }
    }

    public PathAnimator createDotColorAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28691, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28691, new Class[0], PathAnimator.class);
        }
        // Builds a new instance on each call; the color is animated in drawPoints rather than
        // through a path track.
        return new PathAnimator(circlePath) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public int getDuration() {
                return -1;
            }

            @Override
            public void onInit() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28666, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28666, new Class[0], Void.TYPE);
                    return;
                }
                getPaint().setColor(secondaryColor);
                getPaint().setStrokeWidth(strokeWidth);
                // Colors are keyed from secondaryColor's value at 0 to a second color at 120.
                getColorTrack().setTimes(0, 120).setIntValues(0xFFE6E0D9, 0xFF6DC182);
            }

            @Override
            public void computePoints(int size) {
            }

            @Override
            public void drawPoints(Canvas canvas) {
                if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, 28667, new Class[]{Canvas.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, 28667, new Class[]{Canvas.class}, Void.TYPE);
                    return;
                }
                // The color is read from the track on every draw, replacing the color set in
                // onInit.
                getPaint().setColor(getColorTrack().evaluateInt(getElapsedTime()));
                canvas.drawPath(getPath(), getPaint());
            }
        };
    }

    public PathAnimator createRingFadeAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28692, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28692, new Class[0], PathAnimator.class);
        }
        // The only animator built on swirlPath.
        return new PathAnimator(swirlPath) {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public int getDuration() {
                return -1;
            }

            @Override
            public void onInit() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28648, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28648, new Class[0], Void.TYPE);
                    return;
                }
                getPaint().setColor(primaryColor);
                getPaint().setStrokeWidth(strokeWidth);
                // Y goes from 0 to 1 over 320. No X or radius keys are set here.
                getYTrack().setTimes(0, 320).setFloatValues(0, 1);
            }
        };
    }

    public PathAnimator createDotsAnimatorOne() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28693, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28693, new Class[0], PathAnimator.class);
        }
        return new PathAnimator(dotPath) {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public int getDuration() {
                return -1;
            }

            @Override
            public void onInit() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28704, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28704, new Class[0], Void.TYPE);
                    return;
                }
                getPaint().setColor(primaryColor);
                getPaint().setStrokeWidth(strokeWidth);
                // X falls from 1 to 0 over 80 while Y holds 1. The translate tracks hold constants
                // of 25 and 47 design units, scaled; the two sibling factories differ only in
                // translate X, 48 and 70.
                getXTrack().setTimes(0, 80).setFloatValues(1, 0);
                getYTrack().setTimes(0).setFloatValues(1);
                getTranslateXTrack().setTimes(0).setFloatValues(25 * scale);
                getTranslateYTrack().setTimes(0).setFloatValues(47 * scale);
            }
        };
    }


    public PathAnimator createDotsAnimatorTwo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28694, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28694, new Class[0], PathAnimator.class);
        }
        return new PathAnimator(dotPath) {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public int getDuration() {
                return -1;
            }

            @Override
            public void onInit() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28716, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28716, new Class[0], Void.TYPE);
                    return;
                }
                getPaint().setColor(primaryColor);
                getPaint().setStrokeWidth(strokeWidth);
                getXTrack().setTimes(0, 80).setFloatValues(1, 0);
                getYTrack().setTimes(0).setFloatValues(1);
                // Same setup as createDotsAnimatorOne except for a translate X of 48.
                getTranslateXTrack().setTimes(0).setFloatValues(48 * scale);
                getTranslateYTrack().setTimes(0).setFloatValues(47 * scale);
            }
        };
    }

    public PathAnimator createDotsAnimatorThree() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28695, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28695, new Class[0], PathAnimator.class);
        }
        return new PathAnimator(dotPath) {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public int getDuration() {
                return -1;
            }

            @Override
            public void onInit() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28706, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28706, new Class[0], Void.TYPE);
                    return;
                }
                getPaint().setColor(primaryColor);
                getPaint().setStrokeWidth(strokeWidth);
                getXTrack().setTimes(0, 80).setFloatValues(1, 0);
                getYTrack().setTimes(0).setFloatValues(1);
                // Only translate X differs, at 70.
                getTranslateXTrack().setTimes(0).setFloatValues(70 * scale);
                getTranslateYTrack().setTimes(0).setFloatValues(47 * scale);
            }
        };
    }


    public PathAnimator createSpinAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28696, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28696, new Class[0], PathAnimator.class);
        }
        return new PathAnimator(circlePath) {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void onInit() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28669, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28669, new Class[0], Void.TYPE);
                    return;
                }
                getPaint().setStrokeWidth(strokeWidth);
                getPaint().setColor(0xFF31BCAD);
                // The radius goes from -119 to -134 and X from 0.83 to 0.87, both ending at 400. Y
                // holds 1 until 280 and reaches 0.87 at 440, so the Y track ends last.
                getRadiusTrack().setTimes(0, 400).setFloatValues(-119, -134);
                getXTrack().setTimes(0, 400).setFloatValues(0.83f, 0.87f);
                getYTrack().setTimes(0, 280, 440).setFloatValues(1, 1, 0.87f);
            }

            @Override
            public int getDuration() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28668, new Class[0], Integer.TYPE)) {
                    return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28668, new Class[0], Integer.TYPE);
                }
                // 440, the last Y key, which covers the other tracks' end at 400.
                return getYTrack().getTimes()[getYTrack().getTimes().length - 1];
            }
        };
    }

    public PathAnimator createInnerArcAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28697, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28697, new Class[0], PathAnimator.class);
        }
        return new PathAnimator(arcPath) {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public int getDuration() {
                return -1;
            }

            @Override
            public void onInit() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28659, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28659, new Class[0], Void.TYPE);
                    return;
                }
                getPaint().setColor(primaryColor);
                getPaint().setStrokeWidth(strokeWidth);
                getXTrack().setTimes(0).setFloatValues(0);
                // On arcPath, Y goes from 0 to 1 over 440 while X is fixed at 0.
                getYTrack().setTimes(0, 440).setFloatValues(0, 1);
            }
        };
    }

    public PathAnimator createRingSweepAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28698, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28698, new Class[0], PathAnimator.class);
        }
        return new PathAnimator(linePath) {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public int getDuration() {
                return -1;
            }

            @Override
            public void onInit() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28628, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28628, new Class[0], Void.TYPE);
                    return;
                }
                getPaint().setColor(primaryColor);
                getPaint().setStrokeWidth(strokeWidth);
                // Y goes from 0 to 1 over 320 on linePath. There is no translate track, unlike
                // createDotsSweepAnimator.
                getYTrack().setTimes(0, 320).setFloatValues(0, 1);
            }
        };
    }

    public PathAnimator createDotsSweepAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28699, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28699, new Class[0], PathAnimator.class);
        }
        return new PathAnimator(linePath) {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public int getDuration() {
                return -1;
            }

            @Override
            public void onInit() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28725, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28725, new Class[0], Void.TYPE);
                    return;
                }
                getPaint().setColor(primaryColor);
                getPaint().setStrokeWidth(strokeWidth);
                getYTrack().setTimes(0, 320).setFloatValues(0, 1);
                // Same setup as createRingSweepAnimator plus a constant translate X of 32 design
                // units, scaled.
                getTranslateXTrack().setTimes(0).setFloatValues(32 * scale);
            }
        };
    }

    public PathAnimator createLeftDotAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28700, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28700, new Class[0], PathAnimator.class);
        }
        // No path is passed. drawPoints below draws its circle from scale alone and never reads
        // the path.
        return new PathAnimator(null) {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public int getDuration() {
                return -1;
            }

            @Override
            public void onInit() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28674, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28674, new Class[0], Void.TYPE);
                    return;
                }
                getPaint().setColor(primaryColor);
                getPaint().setStyle(Paint.Style.FILL);
                // Alpha is keyed at 0, 200, 720 and 920 with values 0, 1, 0 and 1: it reaches 1 by
                // 200, returns to 0 by 720 and is 1 again at 920.
                getAlphaTrack().setTimes(0, 200, 720, 920).setFloatValues(0, 1, 0, 1);
            }

            @Override
            public void drawPoints(Canvas canvas) {
                if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, 28675, new Class[]{Canvas.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, 28675, new Class[]{Canvas.class}, Void.TYPE);
                    return;
                }
                if (alphaTrack != null) {
                    // Only done when the alphaTrack field is non-null. The value times 255 is
                    // truncated to an int, so 0.5 gives 127.
                    getPaint().setAlpha((int) (255 * getAlphaTrack().evaluateFloat(getElapsedTime())));
                }
                // Filled circle centered at (16, 46) design units with radius 3, all scaled. The
                // middle and right dots use x 47 and 78 with the same y and radius.
                canvas.drawCircle(16 * scale, 46 * scale, 3 * scale, getPaint());
            }
        };
    }

    public PathAnimator createMiddleDotAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28701, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28701, new Class[0], PathAnimator.class);
        }
        return new PathAnimator(null) {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public int getDuration() {
                return -1;
            }

            @Override
            public void onInit() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28672, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28672, new Class[0], Void.TYPE);
                    return;
                }
                getPaint().setColor(primaryColor);
                getPaint().setStyle(Paint.Style.FILL);
                getAlphaTrack().setTimes(0, 200, 720, 920).setFloatValues(0, 1, 0, 1);
            }

            @Override
            public void drawPoints(Canvas canvas) {
                if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, 28673, new Class[]{Canvas.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, 28673, new Class[]{Canvas.class}, Void.TYPE);
                    return;
                }
                if (alphaTrack != null) {
                    getPaint().setAlpha((int) (255 * getAlphaTrack().evaluateFloat(getElapsedTime())));
                }
                // Center x 47, half of the 94-unit design box.
                canvas.drawCircle(47 * scale, 46 * scale, 3 * scale, getPaint());
            }
        };
    }

    public PathAnimator createRightDotAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28702, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28702, new Class[0], PathAnimator.class);
        }
        return new PathAnimator(null) {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public int getDuration() {
                return -1;
            }

            @Override
            public void onInit() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28711, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28711, new Class[0], Void.TYPE);
                    return;
                }
                getPaint().setColor(primaryColor);
                getPaint().setStyle(Paint.Style.FILL);
                getAlphaTrack().setTimes(0, 200, 720, 920).setFloatValues(0, 1, 0, 1);
            }

            @Override
            public void drawPoints(Canvas canvas) {
                if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, 28712, new Class[]{Canvas.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, 28712, new Class[]{Canvas.class}, Void.TYPE);
                    return;
                }
                if (alphaTrack != null) {
                    getPaint().setAlpha((int) (255 * getAlphaTrack().evaluateFloat(getElapsedTime())));
                }
                // Center x 78, the rightmost of the three dots.
                canvas.drawCircle(78 * scale, 46 * scale, 3 * scale, getPaint());
            }
        };
    }

    public PathAnimator createTailAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28703, new Class[0], PathAnimator.class)) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28703, new Class[0], PathAnimator.class);
        }
        return new PathAnimator(circlePath) {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void onInit() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28680, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28680, new Class[0], Void.TYPE);
                    return;
                }
                getPaint().setStrokeWidth(strokeWidth);
                getPaint().setColor(0xFF31BCAD);
                getRadiusTrack().setTimes(0).setFloatValues(-90);
                getXTrack().setTimes(0).setFloatValues(0.80f);
                // The Y track's first key is at 280, not 0, and it drops from 1 to 0.80 by 390. X
                // stays at 0.80 and the radius at -90.
                getYTrack().setTimes(280, 390).setFloatValues(1, 0.80f);
            }

            @Override
            public int getDuration() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28679, new Class[0], Integer.TYPE)) {
                    return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28679, new Class[0], Integer.TYPE);
                }
                // 390, the last Y key.
                return getYTrack().getTimes()[getYTrack().getTimes().length - 1];
            }
        };
    }
}
