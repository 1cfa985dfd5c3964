// Stand-in for the hot-fix library's dispatcher (com.meituan.robust, not served by any registry).
// With no patch loaded (the redirect field is null), isSupport is false and the original body runs.
package com.meituan.robust;

public final class PatchProxy {

    private PatchProxy() {
    }

    public static boolean isSupport(Object[] args, Object target, ChangeQuickRedirect redirect, boolean isStatic,
            int methodNumber, Class[] paramTypes, Class returnType) {
        return redirect != null && redirect.isSupport(methodName(target, isStatic, methodNumber), args);
    }

    public static Object accessDispatch(Object[] args, Object target, ChangeQuickRedirect redirect, boolean isStatic,
            int methodNumber, Class[] paramTypes, Class returnType) {
        return redirect == null ? null : redirect.accessDispatch(methodName(target, isStatic, methodNumber), args);
    }

    private static String methodName(Object target, boolean isStatic, int methodNumber) {
        String owner = isStatic || target == null ? "static" : target.getClass().getName();
        return owner + ":" + methodNumber;
    }
}
