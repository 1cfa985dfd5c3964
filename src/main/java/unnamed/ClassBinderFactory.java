/*
 * Creates the ExposeEvent registered for an object's runtime class and fills it from that object.
 * ExposeManager supplies the mapping from the object's class to an event class. The event is built
 * with its no-argument constructor, given the JSON as extras, and then bound to the object through
 * bindValue.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class ClassBinderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ClassBinderFactory() {
    }

    public static ExposeEvent createForObject(Object instance, JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{instance, jsonObject}, null, changeQuickRedirect, true, 30172, new Class[]{Object.class, JSONObject.class}, ExposeEvent.class)) {
            return (ExposeEvent) PatchProxy.accessDispatch(new Object[]{instance, jsonObject}, null, changeQuickRedirect, true, 30172, new Class[]{Object.class, JSONObject.class}, ExposeEvent.class);
        }
        // A null instance and a class with no mapping both return null, so callers cannot tell
        // them apart.
        if (instance == null) {
            return null;
        } else {
            Class<?> clzz = instance.getClass();
            Class<?> cls = null;
            if (clzz != null) {
                ExposeManager.getInstance();
                cls = ExposeManager.getClassMapping(clzz);
            }

            ExposeEvent exposeEvent = null;
            if (cls != null) {
                try {
                    // Reflection needs an accessible no-argument constructor. If it cannot be
                    // used, the stack trace is printed and null is returned, the same result as an
                    // unmapped class.
                    exposeEvent = (ExposeEvent) cls.newInstance();
                    exposeEvent.extras = jsonObject;
                    exposeEvent.bindValue(instance);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    return null;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            return exposeEvent;
        }
    }
}
