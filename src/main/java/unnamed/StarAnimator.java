/*
 * Builds and holds eleven KeyframeSprite objects for a keyframe animation laid out on a 750x1334
 * design canvas. Callers store a background bitmap with setBackground and then call setViewSize
 * with a non-zero view size. That call derives a pixel scale from the display metrics and an
 * offset from the view size, marks the animator ready and runs initSprites. initSprites decodes
 * seven copies of one star drawable plus card, rocket and rocket-fire drawables, pairs each bitmap
 * with an Animation2 of alpha, translate, scale and x/y keyframe tracks, and passes it through
 * buildSprite, which stamps the current size, offset and scale on it. getSprites hands the filled
 * list to whatever draws it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.android.cashier.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor builds nothing, because buildSprite needs the size, offset and scale that only
 * setViewSize supplies; until then the sprite list is empty and isReady is false.
 */
public class StarAnimator {

    /**
     * Patch hook consulted by every PatchProxy.isSupport check below; a method's own body runs
     * only when that check reports false for the method's constant.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled only by initSprites, always in the same order: indexes 0 to 6 are stars, 7 the card,
     * 8 the rocket, 9 the rocket fire and 10 the background.
     */
    private List<KeyframeSprite> sprites;
    /**
     * Read once, when initSprites builds the background sprite, so a later setBackground call does
     * not change sprites already built.
     */
    private Bitmap backgroundBitmap;
    /**
     * Source of the drawable resources decoded for each sprite and of the display metrics used for
     * scaling.
     */
    private Context context;
    /**
     * Width and height are copied into every sprite by buildSprite; they stay 0 until setViewSize
     * accepts a size.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Distance from the view's centre to the scaled design point (376.2, 369); see setViewSize for
     * a worked value.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Both stay 1 until setViewSize runs; only scaleX is handed to the sprites, while scaleY is
     * used only to place offsetY.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    /**
     * Becomes true on the first setViewSize call with both sizes non-zero and is never reset.
     */
    private boolean ready = false;

    public StarAnimator(Context context) {
        this.context = context;
        sprites = new ArrayList<>();
    }

    /**
     * Wraps a bitmap and its keyframe tracks in a KeyframeSprite and copies in the size, offset
     * and scale fields as they stand at this moment; building before setViewSize would freeze zero
     * size, zero offset and scale 1 into the sprite.
     */
    private KeyframeSprite buildSprite(Bitmap bitmap, Animation2 animation) {
        // When a patch is registered for this method the call is routed through
        // PatchProxy.accessDispatch and the rest of the body is skipped; every method below starts
        // with the same guard.
        if (PatchProxy.isSupport(new Object[]{bitmap, animation}, this, changeQuickRedirect, false, 28850, new Class[]{Bitmap.class, Animation2.class}, KeyframeSprite.class)) {
            return (KeyframeSprite) PatchProxy.accessDispatch(new Object[]{bitmap, animation}, this, changeQuickRedirect, false, 28850, new Class[]{Bitmap.class, Animation2.class}, KeyframeSprite.class);
        }
        // Each of the eleven sprites gets the same 3 * 1000 duration, which matches the 3000 end
        // key most tracks use.
        KeyframeSprite sprite = new KeyframeSprite(bitmap, animation, 3 * 1000);
        sprite.setViewSize(viewWidth, viewHeight);
        sprite.setOffset(offsetX, offsetY);
        // One scale for both axes: the horizontal factor screen width / 750, so the vertical
        // proportions follow the width rather than the screen height.
        sprite.setScale(scaleX);
        return sprite;
    }

    /**
     * Builds the sprite for the bitmap stored by setBackground, fixed at design point (375, 489)
     * and hidden until late in the run, when it pops in with a quick overshoot.
     */
    private KeyframeSprite buildBackgroundSprite(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, 28861, new Class[]{Bitmap.class}, KeyframeSprite.class)) {
            return (KeyframeSprite) PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, 28861, new Class[]{Bitmap.class}, KeyframeSprite.class);
        }
        Animation2.Track alphaTrack;
        Animation2.Track translateTrack;
        Animation2.Track scaleXTrack;
        Animation2.Track scaleYTrack;
        alphaTrack = new Animation2.Track();
        // Keys at 2670 and 2671 leave alpha at 0 for almost the whole run and switch it to 1
        // within one unit, then hold 1 to 3200.
        alphaTrack.setTimes(new float[]{0f, 2670f, 2671f, 3200f});
        alphaTrack.setValues(new float[]{0f, 0f, 1f, 1f});
        translateTrack = new Animation2.Track();
        translateTrack.setTimes(new float[]{0f});
        translateTrack.setValues(new float[]{0f});
        scaleXTrack = new Animation2.Track();
        scaleXTrack.setTimes(new float[]{0f, 2670f, 2870f, 3030f, 3200f});
        // Scale holds 0.25 until 2670, overshoots to 1.4 at 2870, settles to 1 at 3030 and holds;
        // it starts changing at the same key where alpha turns on.
        scaleXTrack.setValues(new float[]{0.25f, 0.25f, 1.4f, 1f, 1f});
        scaleYTrack = new Animation2.Track();
        // The vertical track takes the horizontal track's times and values, so the background
        // always scales uniformly.
        scaleYTrack.setTimes(scaleXTrack.getTimes());
        scaleYTrack.setValues(scaleXTrack.getValues());

        Animation2.Track xTrack;
        Animation2.Track yTrack;
        xTrack = new Animation2.Track();
        xTrack.setTimes(new float[]{0f});
        // 750 / 2 gives x 375, the horizontal centre of the design canvas; y below is 978 / 2 =
        // 489, the same point most stars start from.
        xTrack.setValues(new float[]{750f / 2f});
        yTrack = new Animation2.Track();
        yTrack.setTimes(xTrack.getTimes());
        yTrack.setValues(new float[]{978 / 2f});

        Animation2 animation;
        animation = new Animation2();
        // These design dimensions must agree with the 750 and 1334 divisors in setViewSize, since
        // both describe the same canvas.
        animation.setDesignWidth(750);
        animation.setDesignHeight(1334);
        animation.setAlphaTrack(alphaTrack);
        animation.setTranslateTrack(translateTrack);
        animation.setScaleXTrack(scaleXTrack);
        animation.setScaleYTrack(scaleYTrack);
        animation.setXTrack(xTrack);
        animation.setYTrack(yTrack);
        return buildSprite(bitmap, animation);
    }

    /**
     * Appends the eleven sprites in a fixed order; it adds to the list without clearing it, and
     * the background is built from whatever backgroundBitmap holds at this moment.
     */
    private void initSprites() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28849, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28849, new Class[0], Void.TYPE);
            return;
        }
        // Each builder decodes its own bitmap, so the seven star sprites each hold a separately
        // decoded copy of the same star drawable.
        sprites.add(buildStarOne());
        sprites.add(buildStarTwo());
        sprites.add(buildStarThree());
        sprites.add(buildStarFour());
        sprites.add(buildStarFive());
        sprites.add(buildStarSix());
        sprites.add(buildStarSeven());
        sprites.add(buildCard());
        sprites.add(buildRocket());
        sprites.add(buildRocketFire());
        // Added last at index 10; if setBackground has not been called yet, this passes the
        // field's default value to buildBackgroundSprite.
        sprites.add(buildBackgroundSprite(backgroundBitmap));
    }

    /**
     * First star: starts at about (374, 489), flashes visible twice and drifts to (335, 660) by
     * the end, at scale 81.2 / 200 = 0.406.
     */
    private KeyframeSprite buildStarOne() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28851, new Class[0], KeyframeSprite.class)) {
            return (KeyframeSprite) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28851, new Class[0], KeyframeSprite.class);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cashier__trans_guide_star);
        Animation2.Track alphaTrack;
        Animation2.Track translateTrack;
        Animation2.Track scaleXTrack;
        Animation2.Track scaleYTrack;
        alphaTrack = new Animation2.Track();
        // Times are written as start plus length: 120 + 720 = 840, 840 + 240 = 1080, 1520 + 320 =
        // 1840 and 2400 + 160 = 2560, so alpha rises by 120, holds to 840, falls by 1080, rises
        // again from 1520 to 1840, holds to 2400 and is 0 from 2560.
        alphaTrack.setTimes(new float[]{0f, 120f, 120f + 720f, 120f + 720f + 240f, 1520f, 1520f + 320f, 2400f, 2400f + 160f, 3000f});
        alphaTrack.setValues(new float[]{0f, 1f, 1f, 0f, 0f, 1f, 1f, 0f, 0f});
        translateTrack = new Animation2.Track();
        translateTrack.setTimes(new float[]{0f, 240f, 640f, 1520f, 1680f, 2560f});
        // Values halve design numbers: 170 / 2 = 85, 380 / 2 = 190, 384 / 2 = 192 and 1100 / 2 =
        // 550, the last reached at 2560.
        translateTrack.setValues(new float[]{0f, 170f / 2f, 380f / 2f, 380f / 2f, 384f / 2f, 1100f / 2f});
        scaleXTrack = new Animation2.Track();
        scaleXTrack.setTimes(new float[]{0f});
        scaleXTrack.setValues(new float[]{81.2f / 200f});
        scaleYTrack = new Animation2.Track();
        scaleYTrack.setTimes(scaleXTrack.getTimes());
        // Copying the horizontal scale track keeps the star's scale uniform; the same pattern is
        // used in every builder below.
        scaleYTrack.setValues(scaleXTrack.getValues());

        Animation2.Track xTrack;
        Animation2.Track yTrack;
        xTrack = new Animation2.Track();
        xTrack.setTimes(new float[]{0f, 30f, 240f, 360f, 830f, 1080f, 1510f, 1870f, 2190f, 2550f, 3000f});
        // x moves from 374 out to 349 by 240, eases to 362 at 360 and holds to 830, returns to 375
        // by 1080, then shifts to 335 by 1870 and stays.
        xTrack.setValues(new float[]{748 / 2f, 748 / 2f, 698 / 2f, 724 / 2f, 724 / 2f, 750 / 2f, 750 / 2f, 670 / 2f, 670 / 2f, 670 / 2f, 670 / 2f});
        yTrack = new Animation2.Track();
        // The vertical track reuses the horizontal track's 11 times, so its value array must also
        // have 11 entries, one per key.
        yTrack.setTimes(xTrack.getTimes());
        // y rises from 489 to 390 by 240, settles at 410, returns to 489 by 1080, then moves to
        // 374 by 1870 and to 660 by 2550.
        yTrack.setValues(new float[]{489f, 489f, 390, 410, 410, 489, 489, 748 / 2f, 748 / 2f, 660, 660});

        Animation2 animation;
        animation = new Animation2();
        animation.setDesignWidth(750);
        animation.setDesignHeight(1334);
        animation.setAlphaTrack(alphaTrack);
        animation.setTranslateTrack(translateTrack);
        animation.setScaleXTrack(scaleXTrack);
        animation.setScaleYTrack(scaleYTrack);
        animation.setXTrack(xTrack);
        animation.setYTrack(yTrack);
        return buildSprite(bitmap, animation);
    }

    /**
     * Second star: visible from the start at half scale, it bursts out to the left and back, then
     * reappears and drifts toward (315.8, 670.5).
     */
    private KeyframeSprite buildStarTwo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28852, new Class[0], KeyframeSprite.class)) {
            return (KeyframeSprite) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28852, new Class[0], KeyframeSprite.class);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cashier__trans_guide_star);
        Animation2.Track alphaTrack;
        Animation2.Track translateTrack;
        Animation2.Track scaleXTrack;
        Animation2.Track scaleYTrack;
        alphaTrack = new Animation2.Track();
        alphaTrack.setTimes(new float[]{0f, 110f, 1030f, 1110f, 2030f, 2190f, 2750f, 3000f});
        // Alpha begins at 1 instead of fading in, holds to 1030, is 0 by 1110, returns from 2030
        // to 2190, holds to 2750 and fades to 0 at 3000.
        alphaTrack.setValues(new float[]{1f, 1f, 1f, 0f, 0f, 1f, 1f, 0f});
        translateTrack = new Animation2.Track();
        translateTrack.setTimes(new float[]{0f, 230f, 710f, 2030f, 2950f, 3000f});
        // The same 0, 85, 190 and 550 values as the first star, keyed to this star's own times,
        // with 550 held from 2950 to 3000.
        translateTrack.setValues(new float[]{0f, 170f / 2f, 380f / 2f, 380f / 2f, 1100f / 2f, 1100f / 2f});
        scaleXTrack = new Animation2.Track();
        scaleXTrack.setTimes(new float[]{0f});
        scaleXTrack.setValues(new float[]{0.5f});
        scaleYTrack = new Animation2.Track();
        scaleYTrack.setTimes(scaleXTrack.getTimes());
        scaleYTrack.setValues(scaleXTrack.getValues());

        Animation2.Track xTrack;
        Animation2.Track yTrack;
        xTrack = new Animation2.Track();
        xTrack.setTimes(new float[]{0f, 30f, 230f, 350f, 830f, 950f, 1110f, 2030f, 2190f, 2550f, 3000f});
        // Halved, the x values are 375.8, 235.8 at 230, 266.8 from 350 to 830, 238 at 950, back to
        // 375.8 at 1110, and 315.8 from 2190 on.
        xTrack.setValues(new float[]{751.6f / 2f, 751.6f / 2f, 471.6f / 2f, 533.6f / 2f, 533.6f / 2f, 476f / 2f, 751.6f / 2f, 751.6f / 2f, 631.6f / 2f, 631.6f / 2f, 631.6f / 2f});
        yTrack = new Animation2.Track();
        yTrack.setTimes(xTrack.getTimes());
        // y moves to 445.5 at 230, 457 held to 830, 448 at 950, back to 489 at 1110, then 610.5
        // from 2190 and 670.5 at 3000.
        yTrack.setValues(new float[]{489f, 489f, 445.5f, 457, 457, 448, 489, 489, 610.5f, 610.5f, 670.5f});

        Animation2 animation;
        animation = new Animation2();
        animation.setDesignWidth(750);
        animation.setDesignHeight(1334);
        animation.setAlphaTrack(alphaTrack);
        animation.setTranslateTrack(translateTrack);
        animation.setScaleXTrack(scaleXTrack);
        animation.setScaleYTrack(scaleYTrack);
        animation.setXTrack(xTrack);
        animation.setYTrack(yTrack);
        return buildSprite(bitmap, animation);
    }

    /**
     * Third star: same half scale, bursting to the right of the start point and reappearing
     * between 1710 and 2000 before drifting down.
     */
    private KeyframeSprite buildStarThree() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28853, new Class[0], KeyframeSprite.class)) {
            return (KeyframeSprite) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28853, new Class[0], KeyframeSprite.class);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cashier__trans_guide_star);
        Animation2.Track alphaTrack;
        Animation2.Track translateTrack;
        Animation2.Track scaleXTrack;
        Animation2.Track scaleYTrack;
        alphaTrack = new Animation2.Track();
        alphaTrack.setTimes(new float[]{0f, 110f, 1030f, 1110f, 1710f, 2000f, 2270f, 2550f, 3000f});
        // Alpha starts at 0.54, is 1 from 110 to 1030, 0 from 1110 to 1710, 1 from 2000 to 2270
        // and 0 again from 2550.
        alphaTrack.setValues(new float[]{0.54f, 1f, 1f, 0f, 0f, 1f, 1f, 0f, 0f});
        translateTrack = new Animation2.Track();
        translateTrack.setTimes(new float[]{0f, 30f, 230f, 670f, 1710f, 2550f, 3000f});
        translateTrack.setValues(new float[]{0f, 0f, 170f / 2f, 380f / 2f, 380f / 2f, 1100f / 2f, 1100f / 2f});
        scaleXTrack = new Animation2.Track();
        scaleXTrack.setTimes(new float[]{0f});
        scaleXTrack.setValues(new float[]{0.5f});
        scaleYTrack = new Animation2.Track();
        scaleYTrack.setTimes(scaleXTrack.getTimes());
        scaleYTrack.setValues(scaleXTrack.getValues());

        Animation2.Track xTrack;
        Animation2.Track yTrack;
        xTrack = new Animation2.Track();
        xTrack.setTimes(new float[]{0f, 30f, 230f, 350f, 830f, 950f, 1110f, 1710f, 2000f, 2270f, 2550f});
        // Halved, x goes 376, 503.5 at 230, 467.5 held to 830, 510.5 at 950, 374.5 at 1110, then
        // 446.5 from 2000; the last key is at 2550, not 3000.
        xTrack.setValues(new float[]{752f / 2f, 752f / 2f, 1007f / 2f, 935f / 2f, 935f / 2f, 1021f / 2f, 749f / 2f, 749f / 2f, 893f / 2f, 893f / 2f, 893f / 2f});
        yTrack = new Animation2.Track();
        yTrack.setTimes(xTrack.getTimes());
        // y goes to 506.5, settles at 498.5, reaches 510.5 at 950, returns to 489 at 1110, then
        // sits at 551 before moving to 671 by 2550.
        yTrack.setValues(new float[]{489f, 489f, 506.5f, 498.5f, 498.5f, 510.5f, 489f, 489f, 551, 551, 671});

        Animation2 animation;
        animation = new Animation2();
        animation.setDesignWidth(750);
        animation.setDesignHeight(1334);
        animation.setAlphaTrack(alphaTrack);
        animation.setTranslateTrack(translateTrack);
        animation.setScaleXTrack(scaleXTrack);
        animation.setScaleYTrack(scaleYTrack);
        animation.setXTrack(xTrack);
        animation.setYTrack(yTrack);
        return buildSprite(bitmap, animation);
    }

    /**
     * Fourth star: fades in from 0, bursts down and left, and reappears from 1350 before ending
     * near (290.2, 671).
     */
    private KeyframeSprite buildStarFour() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28854, new Class[0], KeyframeSprite.class)) {
            return (KeyframeSprite) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28854, new Class[0], KeyframeSprite.class);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cashier__trans_guide_star);
        Animation2.Track alphaTrack;
        Animation2.Track translateTrack;
        Animation2.Track scaleXTrack;
        Animation2.Track scaleYTrack;
        alphaTrack = new Animation2.Track();
        alphaTrack.setTimes(new float[]{0f, 110f, 1030f, 1110f, 1350f, 1670f, 2270f, 2510f, 3000f});
        // Alpha rises from 0 to 1 by 110, holds to 1030, is 0 from 1110 to 1350, is 1 from 1670 to
        // 2270 and 0 from 2510.
        alphaTrack.setValues(new float[]{0f, 1f, 1f, 0f, 0f, 1f, 1f, 0f, 0f});
        translateTrack = new Animation2.Track();
        translateTrack.setTimes(new float[]{0f, 30f, 230f, 1350f, 2510f, 3000f});
        // Unlike the stars above, this track has no separate 170 to 380 keyframe pair after 230:
        // it climbs from 85 at 230 straight to 190 at 1350, then to 550 at 2510.
        translateTrack.setValues(new float[]{0f, 0f, 170f / 2f, 380f / 2f, 1100f / 2f, 1100f / 2f});
        scaleXTrack = new Animation2.Track();
        scaleXTrack.setTimes(new float[]{0f});
        scaleXTrack.setValues(new float[]{0.5f});
        scaleYTrack = new Animation2.Track();
        scaleYTrack.setTimes(scaleXTrack.getTimes());
        scaleYTrack.setValues(scaleXTrack.getValues());

        Animation2.Track xTrack;
        Animation2.Track yTrack;
        xTrack = new Animation2.Track();
        xTrack.setTimes(new float[]{0f, 30f, 230f, 350f, 830f, 950f, 1110f, 1350f, 1670f, 2030f, 2510f});
        // Halved, x goes 376.2, 249.8 at 230, 286.2 held to 830, 243.2 at 950, 374.2 at 1110, then
        // 290.2 from 1670.
        xTrack.setValues(new float[]{752.4f / 2f, 752.4f / 2f, 499.6f / 2f, 572.4f / 2f, 572.4f / 2f, 486.4f / 2f, 748.4f / 2f, 748.4f / 2f, 580.4f / 2f, 580.4f / 2f, 580.4f / 2f});
        yTrack = new Animation2.Track();
        yTrack.setTimes(xTrack.getTimes());
        // y goes 528.2, 517.2 held to 830, 530 at 950, back to 489 at 1110, then 516 from 1670 and
        // 671 by 2510.
        yTrack.setValues(new float[]{489f, 489f, 528.2f, 517.2f, 517.2f, 530f, 489f, 489f, 516f, 516f, 671});

        Animation2 animation;
        animation = new Animation2();
        animation.setDesignWidth(750);
        animation.setDesignHeight(1334);
        animation.setAlphaTrack(alphaTrack);
        animation.setTranslateTrack(translateTrack);
        animation.setScaleXTrack(scaleXTrack);
        animation.setScaleYTrack(scaleYTrack);
        animation.setXTrack(xTrack);
        animation.setYTrack(yTrack);
        return buildSprite(bitmap, animation);
    }

    /**
     * Fifth star: the largest of the looping stars at scale 0.547, starting faint at alpha 0.14
     * and bursting up and to the right.
     */
    private KeyframeSprite buildStarFive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28855, new Class[0], KeyframeSprite.class)) {
            return (KeyframeSprite) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28855, new Class[0], KeyframeSprite.class);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cashier__trans_guide_star);
        Animation2.Track alphaTrack;
        Animation2.Track translateTrack;
        Animation2.Track scaleXTrack;
        Animation2.Track scaleYTrack;
        alphaTrack = new Animation2.Track();
        alphaTrack.setTimes(new float[]{0f, 110f, 1030f, 1110f, 1870f, 2190f, 2590f, 2830f, 3000f});
        // Alpha is 0.14 at the start, 1 from 110 to 1030, 0 from 1110 to 1870, 1 from 2190 to 2590
        // and 0 from 2830.
        alphaTrack.setValues(new float[]{0.14f, 1f, 1f, 0f, 0f, 1f, 1f, 0f, 0f});
        translateTrack = new Animation2.Track();
        translateTrack.setTimes(new float[]{0f, 30f, 230f, 630f, 1870f, 2830f, 3000f});
        // Holds 0 until 30, then passes 85 at 230 and 190 at 630, which it keeps until 1870 before
        // reaching 550 at 2830.
        translateTrack.setValues(new float[]{0f, 0f, 170f / 2f, 380f / 2f, 380f / 2f, 1100f / 2f, 1100f / 2f});
        scaleXTrack = new Animation2.Track();
        scaleXTrack.setTimes(new float[]{0f});
        scaleXTrack.setValues(new float[]{0.547f});
        scaleYTrack = new Animation2.Track();
        scaleYTrack.setTimes(scaleXTrack.getTimes());
        scaleYTrack.setValues(scaleXTrack.getValues());

        Animation2.Track xTrack;
        Animation2.Track yTrack;
        xTrack = new Animation2.Track();
        xTrack.setTimes(new float[]{0f, 30f, 230f, 350f, 830f, 950f, 1110f, 1870f, 2190f, 2390f, 2830f, 3000f});
        xTrack.setValues(new float[]{749f / 2f, 749f / 2f, 983f / 2f, 959 / 2f, 959 / 2f, 1027f / 2f, 749f / 2f, 749f / 2f, 885f / 2f, 885f / 2f, 885f / 2f, 885f / 2f});
        yTrack = new Animation2.Track();
        yTrack.setTimes(xTrack.getTimes());
        yTrack.setValues(new float[]{489f, 489f, 416.2f, 427.2f, 427.2f, 404.2f, 489f, 489f, 404f, 404f, 669f});

        Animation2 animation;
        animation = new Animation2();
        animation.setDesignWidth(750);
        animation.setDesignHeight(1334);
        animation.setAlphaTrack(alphaTrack);
        animation.setTranslateTrack(translateTrack);
        animation.setScaleXTrack(scaleXTrack);
        animation.setScaleYTrack(scaleYTrack);
        animation.setXTrack(xTrack);
        animation.setYTrack(yTrack);
        return buildSprite(bitmap, animation);
    }

    /**
     * Sixth star: plays only the first burst; after its alpha reaches 0 at 1110 it stays hidden
     * and still until 3000.
     */
    private KeyframeSprite buildStarSix() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28856, new Class[0], KeyframeSprite.class)) {
            return (KeyframeSprite) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28856, new Class[0], KeyframeSprite.class);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cashier__trans_guide_star);
        Animation2.Track alphaTrack;
        Animation2.Track translateTrack;
        Animation2.Track scaleXTrack;
        Animation2.Track scaleYTrack;
        alphaTrack = new Animation2.Track();
        alphaTrack.setTimes(new float[]{0f, 110f, 1030f, 1110f, 3000f});
        // The single fade-out at 1110 is followed only by a 0 key at 3000, so this star never
        // reappears.
        alphaTrack.setValues(new float[]{0.54f, 1f, 1f, 0f, 0f});
        translateTrack = new Animation2.Track();
        translateTrack.setTimes(new float[]{0f, 30f, 230f, 830f, 3000f});
        // Reaches 190 at 830 and holds it to the end, instead of continuing to 550 like the
        // looping stars.
        translateTrack.setValues(new float[]{0f, 0f, 170f / 2f, 380f / 2f, 380f / 2f});
        scaleXTrack = new Animation2.Track();
        scaleXTrack.setTimes(new float[]{0f});
        scaleXTrack.setValues(new float[]{0.734f});
        scaleYTrack = new Animation2.Track();
        scaleYTrack.setTimes(scaleXTrack.getTimes());
        scaleYTrack.setValues(scaleXTrack.getValues());

        Animation2.Track xTrack;
        Animation2.Track yTrack;
        xTrack = new Animation2.Track();
        xTrack.setTimes(new float[]{0f, 30f, 230f, 350f, 830f, 950f, 1110f, 3000f});
        // Halved, x goes 374.5, 400.5 at 230, 390.5 held to 830, 414.5 at 950, then back to 374.5
        // from 1110.
        xTrack.setValues(new float[]{749f / 2f, 749f / 2f, 801f / 2f, 781f / 2f, 781f / 2f, 829f / 2f, 749f / 2f, 749f / 2f});
        yTrack = new Animation2.Track();
        yTrack.setTimes(xTrack.getTimes());
        // y jumps furthest of the one-burst stars, to 341.8 at 230 and 328.8 at 950, before
        // returning to 489 at 1110.
        yTrack.setValues(new float[]{489f, 489f, 341.8f, 369.8f, 369.8f, 328.8f, 489f, 489f});

        Animation2 animation;
        animation = new Animation2();
        animation.setDesignWidth(750);
        animation.setDesignHeight(1334);
        animation.setAlphaTrack(alphaTrack);
        animation.setTranslateTrack(translateTrack);
        animation.setScaleXTrack(scaleXTrack);
        animation.setScaleYTrack(scaleYTrack);
        animation.setXTrack(xTrack);
        animation.setYTrack(yTrack);
        return buildSprite(bitmap, animation);
    }

    /**
     * Seventh star: like the sixth, one burst then hidden, at scale 0.781, moving up and to the
     * left.
     */
    private KeyframeSprite buildStarSeven() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28857, new Class[0], KeyframeSprite.class)) {
            return (KeyframeSprite) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28857, new Class[0], KeyframeSprite.class);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cashier__trans_guide_star);
        Animation2.Track alphaTrack;
        Animation2.Track translateTrack;
        Animation2.Track scaleXTrack;
        Animation2.Track scaleYTrack;
        alphaTrack = new Animation2.Track();
        alphaTrack.setTimes(new float[]{0f, 110f, 1030f, 1110f, 3000f});
        alphaTrack.setValues(new float[]{0.54f, 1f, 1f, 0f, 0f});
        translateTrack = new Animation2.Track();
        translateTrack.setTimes(new float[]{0f, 30f, 230f, 630f, 3000f});
        // Reaches 190 already at 630, earlier than the sixth star's 830, and holds it to 3000.
        translateTrack.setValues(new float[]{0f, 0f, 170f / 2f, 380f / 2f, 380f / 2f});
        scaleXTrack = new Animation2.Track();
        scaleXTrack.setTimes(new float[]{0f});
        scaleXTrack.setValues(new float[]{0.781f});
        scaleYTrack = new Animation2.Track();
        scaleYTrack.setTimes(scaleXTrack.getTimes());
        scaleYTrack.setValues(scaleXTrack.getValues());

        Animation2.Track xTrack;
        Animation2.Track yTrack;
        xTrack = new Animation2.Track();
        xTrack.setTimes(new float[]{0f, 30f, 230f, 350f, 830f, 950f, 1110f, 3000f});
        // Halved, x goes 374.5, 267.2 at 230, 286.8 held to 830, 249.8 at 950, then 374.8 from
        // 1110.
        xTrack.setValues(new float[]{749f / 2f, 749f / 2f, 534.4f / 2f, 573.6f / 2f, 573.6f / 2f, 499.6f / 2f, 749.6f / 2f, 749.6f / 2f});
        yTrack = new Animation2.Track();
        yTrack.setTimes(xTrack.getTimes());
        // y goes to 379.8 at 230, 406.8 held to 830, 366.8 at 950, and back to 489 at 1110.
        yTrack.setValues(new float[]{489f, 489f, 379.8f, 406.8f, 406.8f, 366.8f, 489f, 489f});

        Animation2 animation;
        animation = new Animation2();
        animation.setDesignWidth(750);
        animation.setDesignHeight(1334);
        animation.setAlphaTrack(alphaTrack);
        animation.setTranslateTrack(translateTrack);
        animation.setScaleXTrack(scaleXTrack);
        animation.setScaleYTrack(scaleYTrack);
        animation.setXTrack(xTrack);
        animation.setYTrack(yTrack);
        return buildSprite(bitmap, animation);
    }

    /**
     * Sprite for the card drawable: fixed at design point (374.5, 492), it pops in, holds and
     * shrinks away during the first 1110 units.
     */
    private KeyframeSprite buildCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28858, new Class[0], KeyframeSprite.class)) {
            return (KeyframeSprite) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28858, new Class[0], KeyframeSprite.class);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cashier__trans_guide_card);
        Animation2.Track alphaTrack;
        Animation2.Track translateTrack;
        Animation2.Track scaleXTrack;
        Animation2.Track scaleYTrack;
        alphaTrack = new Animation2.Track();
        alphaTrack.setTimes(new float[]{0, 110, 1030, 1110, 3000});
        // Alpha 0.54 rises to 1 by 110, holds to 1030 and is 0 by 1110, the same envelope as the
        // sixth and seventh stars.
        alphaTrack.setValues(new float[]{0.54f, 1f, 1f, 0f, 0f});
        translateTrack = new Animation2.Track();
        translateTrack.setTimes(new float[]{0f, 3000f});
        translateTrack.setValues(new float[]{0f, 0});
        scaleXTrack = new Animation2.Track();
        scaleXTrack.setTimes(new float[]{0, 190, 270, 830, 910, 1070, 3000});
        // Scale goes 0.3, overshoots to 1.2 at 190, settles to 1 at 270 and holds to 830, swells
        // to 1.3 at 910, then drops to 0.14 by 1070 and stays there.
        scaleXTrack.setValues(new float[]{0.3f, 1.2f, 1f, 1f, 1.3f, 0.14f, 0.14f});
        scaleYTrack = new Animation2.Track();
        scaleYTrack.setTimes(scaleXTrack.getTimes());
        scaleYTrack.setValues(scaleXTrack.getValues());

        Animation2.Track xTrack;
        Animation2.Track yTrack;
        xTrack = new Animation2.Track();
        xTrack.setTimes(new float[]{0, 3000});
        // Two identical keys hold x at 374.5 and y at 984 / 2 = 492 for the whole run.
        xTrack.setValues(new float[]{749f / 2f, 749f / 2f});
        yTrack = new Animation2.Track();
        yTrack.setTimes(xTrack.getTimes());
        yTrack.setValues(new float[]{984f / 2f, 984f / 2f});

        Animation2 animation;
        animation = new Animation2();
        animation.setDesignWidth(750);
        animation.setDesignHeight(1334);
        animation.setAlphaTrack(alphaTrack);
        animation.setTranslateTrack(translateTrack);
        animation.setScaleXTrack(scaleXTrack);
        animation.setScaleYTrack(scaleYTrack);
        animation.setXTrack(xTrack);
        animation.setYTrack(yTrack);
        return buildSprite(bitmap, animation);
    }

    /**
     * Sprite for the rocket drawable: appears as the card vanishes, shrinks in, bobs up and down
     * in place and then moves sharply upward on the canvas while fading.
     */
    private KeyframeSprite buildRocket() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28859, new Class[0], KeyframeSprite.class)) {
            return (KeyframeSprite) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28859, new Class[0], KeyframeSprite.class);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cashier__trans_guide_rokect);
        Animation2.Track alphaTrack;
        Animation2.Track translateTrack;
        Animation2.Track scaleXTrack;
        Animation2.Track scaleYTrack;
        alphaTrack = new Animation2.Track();
        alphaTrack.setTimes(new float[]{0f, 1110f, 1311f, 2390f, 2750f, 2790f, 3200f});
        // Alpha is 0 until 1110, 1 by 1311, held to 2390, 0.26 at 2750 and 0 from 2790.
        alphaTrack.setValues(new float[]{0, 0, 1, 1, 0.26f, 0, 0});
        translateTrack = new Animation2.Track();
        translateTrack.setTimes(new float[]{0});
        translateTrack.setValues(new float[]{0f});
        scaleXTrack = new Animation2.Track();
        scaleXTrack.setTimes(new float[]{0f, 1210f, 1430f, 1610f, 3200f});
        // Scale holds 1.4 until 1210, shrinks to 0.51 at 1430 and settles to 1 at 1610.
        scaleXTrack.setValues(new float[]{1.4f, 1.4f, 0.51f, 1f, 1f});
        scaleYTrack = new Animation2.Track();
        scaleYTrack.setTimes(scaleXTrack.getTimes());
        scaleYTrack.setValues(scaleXTrack.getValues());

        Animation2.Track xTrack;
        Animation2.Track yTrack;
        xTrack = new Animation2.Track();
        xTrack.setTimes(new float[]{0f, 1390f, 1650f, 1910f, 2170f, 2330f, 2590f, 2750f, 3200f});
        // All nine x keys are 375, so the rocket stays on the canvas centre line.
        xTrack.setValues(new float[]{750 / 2f, 750 / 2f, 750 / 2f, 750 / 2f, 750 / 2f, 750 / 2f, 750 / 2f, 750 / 2f, 750 / 2f});
        yTrack = new Animation2.Track();
        yTrack.setTimes(xTrack.getTimes());
        // Halved, y holds 475 until 1390, then alternates 508, 468, 508, 468, reaches 528 at 2590
        // and jumps to 258 at 2750.
        yTrack.setValues(new float[]{950f / 2f, 950f / 2f, 1016f / 2f, 936f / 2f, 1016f / 2f, 936f / 2f, 1056f / 2f, 516f / 2f, 516f / 2f});

        Animation2 animation;
        animation = new Animation2();
        animation.setDesignWidth(750);
        animation.setDesignHeight(1334);
        animation.setAlphaTrack(alphaTrack);
        animation.setTranslateTrack(translateTrack);
        animation.setScaleXTrack(scaleXTrack);
        animation.setScaleYTrack(scaleYTrack);
        animation.setXTrack(xTrack);
        animation.setYTrack(yTrack);
        return buildSprite(bitmap, animation);
    }

    /**
     * Sprite for the rocket-fire drawable, keyed to the rocket's times so it moves with the rocket
     * at unchanging scale 1.
     */
    private KeyframeSprite buildRocketFire() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28860, new Class[0], KeyframeSprite.class)) {
            return (KeyframeSprite) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28860, new Class[0], KeyframeSprite.class);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cashier__trans_guide_rokectfire);
        Animation2.Track alphaTrack;
        Animation2.Track translateTrack;
        Animation2.Track scaleXTrack;
        Animation2.Track scaleYTrack;
        alphaTrack = new Animation2.Track();
        alphaTrack.setTimes(new float[]{0f, 1589, 1590, 2391, 2710, 3200f});
        // Alpha stays 0 until 1589, switches to 1 within one unit at 1590, holds to 2391 and fades
        // to 0 by 2710.
        alphaTrack.setValues(new float[]{0, 0, 1f, 1f, 0f, 0f});
        translateTrack = new Animation2.Track();
        translateTrack.setTimes(new float[]{0});
        translateTrack.setValues(new float[]{0f});
        scaleXTrack = new Animation2.Track();
        scaleXTrack.setTimes(new float[]{0f});
        scaleXTrack.setValues(new float[]{1f});
        scaleYTrack = new Animation2.Track();
        scaleYTrack.setTimes(scaleXTrack.getTimes());
        scaleYTrack.setValues(scaleXTrack.getValues());

        Animation2.Track xTrack;
        Animation2.Track yTrack;
        xTrack = new Animation2.Track();
        xTrack.setTimes(new float[]{0f, 1390f, 1650f, 1910f, 2170f, 2330f, 2590f, 2750f, 3200f});
        xTrack.setValues(new float[]{750 / 2f, 750 / 2f, 750 / 2f, 750 / 2f, 750 / 2f, 750 / 2f, 750 / 2f, 750 / 2f});
        yTrack = new Animation2.Track();
        yTrack.setTimes(xTrack.getTimes());
        // Each y key, once halved, sits 99 below the rocket's matching key from 1650 on (607
        // against 508, 567 against 468, 357 against 258), and 102 below at the first two keys (577
        // against 475), so the fire trails the rocket.
        yTrack.setValues(new float[]{1154f / 2f, 1154f / 2f, 1214f / 2f, 1134f / 2f, 1214f / 2f, 1134f / 2f, 1254f / 2f, 714f / 2f, 714f / 2f});

        Animation2 animation;
        animation = new Animation2();
        animation.setDesignWidth(750);
        animation.setDesignHeight(1334);
        animation.setAlphaTrack(alphaTrack);
        animation.setTranslateTrack(translateTrack);
        animation.setScaleXTrack(scaleXTrack);
        animation.setScaleYTrack(scaleYTrack);
        animation.setXTrack(xTrack);
        animation.setYTrack(yTrack);
        return buildSprite(bitmap, animation);
    }

    /**
     * Returns the field itself, not a copy, so it is empty before setViewSize succeeds and shows
     * any sprites appended by later calls.
     */
    public List<KeyframeSprite> getSprites() {
        return sprites;
    }

    /**
     * Accepts the view size, derives the design-to-screen scale and centring offset, and builds
     * all sprites; each accepted call runs initSprites again, which appends another eleven sprites
     * to the list.
     */
    public void setViewSize(int viewWidth, int viewHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(viewWidth), new Integer(viewHeight)}, this, changeQuickRedirect, false, 28848, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(viewWidth), new Integer(viewHeight)}, this, changeQuickRedirect, false, 28848, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A zero width or height returns without setting ready or building anything; negative
        // values are not rejected here.
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }
        // The fields must be set before initSprites below, because buildSprite copies them into
        // each sprite as it is built.
        ready = true;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // The scale comes from the display size, not the view size, so a view smaller than the
        // screen still uses screen-based scaling.
        float sw = context.getResources().getDisplayMetrics().widthPixels;
        float sh = context.getResources().getDisplayMetrics().heightPixels;
        // keyframe coordinates are laid out on a 750x1334 design canvas
        scaleX = sw / 750;
        scaleY = sh / 1334;
        // Example: a 1080x1920 display and view give scaleX 1080 / 750 = 1.44 and offsetX 376.2 *
        // 1.44 - 540 = 1.728; scaleY is 1920 / 1334, about 1.439, so offsetY is about 369 * 1.439
        // - 960 = -428.9.
        offsetX = 376.2f * scaleX - viewWidth / 2f;
        offsetY = 738 / 2f * scaleY - viewHeight / 2f;
        // Runs last so every sprite sees the size, scale and offsets computed above.
        initSprites();
    }

    /**
     * Only stores the bitmap; it reaches a sprite only when initSprites next runs, so it has to be
     * called before setViewSize to appear in the animation.
     */
    public void setBackground(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
    }

    /**
     * True once setViewSize has accepted a non-zero size and built the sprites, unless a patched
     * setViewSize replaced that body.
     */
    public boolean isReady() {
        return ready;
    }
}
