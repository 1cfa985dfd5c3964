package unnamed;

import java.util.ArrayList;

public abstract class AbstractAnimator implements Cloneable {
    /**
     * Stays null until the first addListener call.
     */
    ArrayList<AnimatorListener> listeners = null;

    public void start() {
    }

    /**
     * <p>Listeners are used to receive progress information from an <code>Animator</code>.</p>
     */
    public static interface AnimatorListener {

        /**
         * Notifies the start of the animation.
         *
         * @param animation The started animation.
         */
        void onAnimationStart(AbstractAnimator animation);

        /**
         * Notifies the end of the animation.
         *
         * @param animation The animation which reached its end.
         */
        void onAnimationEnd(AbstractAnimator animation);

        /**
         * Notifies the cancellation of the animation.
         *
         * @param animation The animation which was canceled.
         */
        void onAnimationCancel(AbstractAnimator animation);
    }


    /**
     * <p>Adds a listener to the set of listeners of this animation.</p>
     *
     * @param listener the listener to be added to the current set of listeners for this
     *                 animation.
     */
    public void addListener(AnimatorListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<AnimatorListener>();
        }
        listeners.add(listener);
    }

    /**
     * Creates a copy of this object with its own list holding the same listeners.
     */
    public AbstractAnimator copy() {
        // super.clone is shallow. Without the new list, the copy would share this animator's
        // listener list, and adding to one would add to both. The listener objects themselves
        // remain shared.
        AbstractAnimator anim = null;
        try {
            anim = (AbstractAnimator) super.clone();
            if (listeners != null) {
                ArrayList<AnimatorListener> oldListeners = this.listeners;
                anim.listeners = new ArrayList<AnimatorListener>();
                int numListeners = oldListeners.size();
                for (int i = 0; i < numListeners; ++i) {
                    anim.listeners.add(oldListeners.get(i));
                }
            }
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone is not expected to throw here.
            throw new AssertionError();
        }
        return anim;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy so the copy gets its own listener list.
        return copy();
    }
}
