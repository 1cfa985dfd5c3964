/*
 * Class loader that hands back one preset class for its exact name and passes every other name to
 * the standard ClassLoader lookup.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SingleClassLoader extends ClassLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Class targetClass;
    private final String targetName;

    public SingleClassLoader(Class targetClass) {
        this.targetClass = targetClass;
        this.targetName = targetClass.getName();
    }

    @Override
    public Class<?> loadClass(String name) throws ClassNotFoundException {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 20556, new Class[]{String.class}, Class.class)) {
            return (Class) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 20556,
                    new Class[]{String.class}, Class.class);
        }
        if (targetName.equals(name)) {
            return targetClass;
        }

        // Other names go through the parent chain; the implicit no-argument super constructor
        // makes the system class loader the parent.
        return super.loadClass(name);
    }
}
