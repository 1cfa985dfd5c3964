/*
 * Seven named refresh states in declaration order, with LOADING deprecated; the enum holds no
 * transition logic.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;

public enum RefreshState {
    NONE,
    RESET,
    PULL_TO_REFRESH,
    RELEASE_TO_REFRESH,
    REFRESHING,
    @Deprecated
    LOADING,
    NO_MORE_DATA;

    public static ChangeQuickRedirect changeQuickRedirect;
}
