package com.sankuai.meituan.takeoutnew.ui.page.main.view;

import android.view.View;

/**
 * A status bar at the bottom of the main page (order or weather status). It is shown, hidden
 * while something covers it, dismissed when another bar takes its place, and paused while the
 * app is in the background.
 */
public abstract class BottomStatusView {

    /** The state the bar was left in. */
    public enum BottomStatusState {
        OPEN, FOLDED
    }

    protected final View view;

    /** The bar starts hidden: the controller shows it where the page and tab allow. */
    protected BottomStatusView(View view) {
        this.view = view;
        view.setVisibility(View.GONE);
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public void dismiss() {
        hide();
    }

    public boolean isShowing() {
        return view.getVisibility() == View.VISIBLE;
    }

    /** Stops the bar's animation while the app is in the background. */
    public void pause() {
        view.clearAnimation();
    }

    /** Nothing to restart: the next change of the bar animates again. */
    public void resume() {
    }

    /** Folds the bar to its small form; a bar without one keeps its form. */
    public void fold(boolean animate) {
    }
}
