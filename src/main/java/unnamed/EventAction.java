/*
 * Fixed set of user-interaction kinds, each paired with the lowercase string that getAction
 * returns.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;

public enum EventAction {
    CLICK("click"),
    PULL_UP("pull_up"),
    PULL_DOWN("pull_down"),
    EXPOSE("expose"),
    TIMER("timer"),
    REFRESH("refresh"),
    SCAN("scan"),
    PUSH("push"),
    POPUP("popup"),
    PULL_LEFT("pull_left"),
    PULL_RIGHT("pull_right"),
    PRELOAD("preload");
    
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the constructor, e.g. PULL_LEFT holds "pull_left".
     */
    private String action;

    private EventAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return this.action;
    }
}
