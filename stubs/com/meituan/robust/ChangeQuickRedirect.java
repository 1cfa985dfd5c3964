// Stand-in for the hot-fix library's patch hook (com.meituan.robust, not served by any registry).
package com.meituan.robust;

/** A loaded patch: answers whether it replaces a method, and runs the replacement. */
public interface ChangeQuickRedirect {

    boolean isSupport(String methodName, Object[] args);

    Object accessDispatch(String methodName, Object[] args);
}
