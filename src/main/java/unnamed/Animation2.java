package unnamed;

/**
 * A sprite's animation laid out on a design canvas: one track each for alpha, the distance
 * travelled, x and y scale and the x and y position, all keyed by time in ms.
 */
public class Animation2 {

    /**
     * Values at key times; between two keys the value goes linearly, before the first and after
     * the last it holds.
     */
    public static class Track {
        private float[] times;
        private float[] values;

        public float[] getTimes() {
            return times;
        }

        public void setTimes(float[] times) {
            this.times = times;
        }

        public float[] getValues() {
            return values;
        }

        public void setValues(float[] values) {
            this.values = values;
        }

        public float getValue(float time) {
            int last = Math.min(times.length, values.length) - 1;
            if (time <= times[0]) {
                return values[0];
            }
            for (int i = 1; i <= last; i++) {
                if (time < times[i]) {
                    float fraction = (time - times[i - 1]) / (times[i] - times[i - 1]);
                    return values[i - 1] + fraction * (values[i] - values[i - 1]);
                }
            }
            return values[last];
        }
    }

    private int designWidth;
    private int designHeight;
    private Track alphaTrack;
    private Track translateTrack;
    private Track scaleXTrack;
    private Track scaleYTrack;
    private Track xTrack;
    private Track yTrack;

    public int getDesignWidth() {
        return designWidth;
    }

    public void setDesignWidth(int designWidth) {
        this.designWidth = designWidth;
    }

    public int getDesignHeight() {
        return designHeight;
    }

    public void setDesignHeight(int designHeight) {
        this.designHeight = designHeight;
    }

    public Track getAlphaTrack() {
        return alphaTrack;
    }

    public void setAlphaTrack(Track alphaTrack) {
        this.alphaTrack = alphaTrack;
    }

    public Track getTranslateTrack() {
        return translateTrack;
    }

    public void setTranslateTrack(Track translateTrack) {
        this.translateTrack = translateTrack;
    }

    public Track getScaleXTrack() {
        return scaleXTrack;
    }

    public void setScaleXTrack(Track scaleXTrack) {
        this.scaleXTrack = scaleXTrack;
    }

    public Track getScaleYTrack() {
        return scaleYTrack;
    }

    public void setScaleYTrack(Track scaleYTrack) {
        this.scaleYTrack = scaleYTrack;
    }

    public Track getXTrack() {
        return xTrack;
    }

    public void setXTrack(Track xTrack) {
        this.xTrack = xTrack;
    }

    public Track getYTrack() {
        return yTrack;
    }

    public void setYTrack(Track yTrack) {
        this.yTrack = yTrack;
    }
}
