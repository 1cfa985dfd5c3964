/*
 * Static helpers for formatting an exception's stack as text, cutting out the text between two
 * markers, and closing streams without raising IOException. Each method first asks PatchProxy
 * whether the static quickRedirect supports the call, and returns the dispatched result if so. The
 * helpers share no state besides that hook.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PayUtils {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * 获取exception的堆栈信息
     *
     * @param exception exception
     * @return String 异常堆栈信息
     */
    public static String getStackTraceString(Exception exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, null, quickRedirect, true, 28486, new Class[]{Exception.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{exception}, null, quickRedirect, true, 28486, new Class[]{Exception.class}, String.class);
        }
        // Starts empty, so an exception with no stack frames yields an empty string; a null
        // exception throws NullPointerException at getStackTrace.
        String strStack = "";

        StackTraceElement[] elements = exception.getStackTrace();
        for (StackTraceElement i : elements) {
            strStack = strStack + i.getClassName() + "." + i.getMethodName() + "  " + i.getLineNumber() + "line" + "\r\n";
        }
        return strStack;
    }

    /**
     * Returns the text between the first occurrence of start and the next occurrence of end after
     * it, or null when either marker is not found; null arguments throw NullPointerException.
     */
    public static String substringBetween(String param, String start, String end) {
        if (PatchProxy.isSupport(new Object[]{param, start, end}, null, quickRedirect, true, 28492, new Class[]{String.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{param, start, end}, null, quickRedirect, true, 28492, new Class[]{String.class, String.class, String.class}, String.class);
        }
        // If start is absent, indexOf gives -1, so begin becomes start.length() - 1; the check
        // below catches this.
        int begin = param.indexOf(start) + start.length();
        // The search for end begins after start, so an end marker before start is ignored; for
        // "a[b]c" with "[" and "]", begin is 2, stop is 3, giving "b".
        int stop = param.indexOf(end, begin);
        // begin below start.length() can only come from indexOf returning -1; for example, start
        // "[" missing makes begin 0, which is less than 1, so the result is null.
        if (begin < start.length() || stop == -1) {
            return null;
        }
        return param.substring(begin, stop);
    }

    public static void closeQuietly(InputStream inputStream) {
        if (PatchProxy.isSupport(new Object[]{inputStream}, null, quickRedirect, true, 28484, new Class[]{InputStream.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{inputStream}, null, quickRedirect, true, 28484, new Class[]{InputStream.class}, Void.TYPE);
            return;
        }
        // A null stream is skipped silently, so callers may pass a stream that was never opened.
        if (inputStream != null) {
            try {
                // Only IOException is swallowed; runtime exceptions from close still propagate to
                // the caller.
                inputStream.close();
            } catch (IOException ioe) {
                // 忽略关闭异常
            }
        }
    }

    public static void closeQuietly(OutputStream outputStream) {
        if (PatchProxy.isSupport(new Object[]{outputStream}, null, quickRedirect, true, 28485, new Class[]{OutputStream.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outputStream}, null, quickRedirect, true, 28485, new Class[]{OutputStream.class}, Void.TYPE);
            return;
        }
        // Same rules as the input-stream overload: null is skipped and only IOException from close
        // is ignored.
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException ioe) {
                // 忽略关闭异常
            }
        }
    }
}
