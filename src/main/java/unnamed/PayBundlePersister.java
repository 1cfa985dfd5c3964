/*
 * Saves and restores fields marked MTPayNeedToPersist between an object and a Bundle, keyed by
 * field name. Both methods reflect over the declared fields of one class and then recurse into its
 * superclass. This covers the chain up to and including the first class marked MTPayBaseClass.
 * Restore finds values only under the names save used, so both should start from the same class.
 */
package unnamed;

import android.os.Bundle;

import com.meituan.android.paybase.utils.MTPayBaseClass;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.lang.reflect.Field;

public final class PayBundlePersister {
    public static ChangeQuickRedirect patchRedirect;

    public static void saveAnnotatedFields(Object object, Class<?> clazz, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{object, clazz, bundle}, null, patchRedirect, true, 29458, new Class[]{Object.class, Class.class, Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{object, clazz, bundle}, null, patchRedirect, true, 29458, new Class[]{Object.class, Class.class, Bundle.class}, void.class);
            return;
        }
        // getDeclaredFields includes private fields but not inherited ones; inherited fields come
        // from the recursive call below.
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(MTPayNeedToPersist.class)) {
                try {
                    field.setAccessible(true);
                    // A null field value is stored as null under its name. A non-serializable
                    // value fails the cast and becomes an IllegalStateException. An
                    // IllegalAccessException skips the field silently.
                    bundle.putSerializable(field.getName(), (Serializable)field.get(object));
                } catch (IllegalAccessException e) {
                } catch (ClassCastException e) {
                    throw new IllegalStateException("Annotated filed must be serializable");
                }
            }
        }
        // The marked class's own fields are processed before the walk stops there.
        if (!clazz.isAnnotationPresent(MTPayBaseClass.class)) {
            // Recursion goes one level per class, so Child followed by a marked Parent makes two
            // passes.
            saveAnnotatedFields(object, clazz.getSuperclass(), bundle);
        }
    }

    public static void restoreAnnotatedFields(Object object, Class<?> clazz, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{object, clazz, bundle}, null, patchRedirect, true, 29459, new Class[]{Object.class, Class.class, Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{object, clazz, bundle}, null, patchRedirect, true, 29459, new Class[]{Object.class, Class.class, Bundle.class}, void.class);
            return;
        }
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(MTPayNeedToPersist.class)) {
                field.setAccessible(true);
                try {
                    // A field whose key is missing or null in the Bundle keeps its current value
                    // rather than being cleared.
                    if (bundle.getSerializable(field.getName()) != null) {
                        field.set(object, bundle.getSerializable(field.getName()));
                    }
                } catch (IllegalAccessException e) {
                } catch (ClassCastException e) {
                    throw new IllegalStateException("Annotated filed must be serializable");
                }
            }
        }
        if (!clazz.isAnnotationPresent(MTPayBaseClass.class)) {
            // Same upward walk as in save, so the same classes are visited.
            restoreAnnotatedFields(object, clazz.getSuperclass(), bundle);
        }
    }
}
