/*
 * Resolves integer type codes to package names inside the AMap 2D SDK: codes 0 and 1 give the base
 * package, 2 its model subpackage and 5 its overlay subpackage. Codes 3, 4 and 6, for animation,
 * offline and path-correction features, and any other value build an MTMapException. That
 * exception is thrown, caught on the spot and printed, after which the method returns null.
 */
package com.meituan.mapsdk2d.core.sdk.impl.amap;

import com.meituan.mapsdk2d.core.MTMapException;
import com.meituan.mapsdk2d.core.sdk.api.PackageNameProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AmapPackageProvider implements PackageNameProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final String baseName = "com.amap.api.maps2d";

    /**
     * Built from baseName, giving "com.amap.api.maps2d.model"; overlayPackage likewise ends in
     * ".overlay".
     */
    private final String modelPackage = baseName + ".model";

    private final String overlayPackage = baseName + ".overlay";

    @Override
    public String getPackageName(int type) {
        // Robust hotfix hook: a loaded patch takes over this call
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 30048,
                new Class[]{int.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect,
                    false, 30048, new Class[]{int.class}, String.class);
        }

        String packageName = null;
        MTMapException exception = null;

        switch (type) {
            case 0:
                packageName = "com.amap.api.maps2d";
                break;
            case 1:
                packageName = baseName;
                break;
            case 2:
                packageName = modelPackage;
                break;
            case 3:
                exception = new MTMapException("高德2d sdk不提供动画功能");
                break;
            case 4:
                exception = new MTMapException("高德2d sdk不提供离线功能");
                break;
            case 5:
                packageName = overlayPackage;
                break;
            case 6:
                exception = new MTMapException("高德2d sdk不提供路径偏纠功能");
                break;
            default:
                // The message ends with the rejected code, e.g. ":9" for type 9.
                exception = new MTMapException("输入参数错误:" + type);
                break;
        }

        if (packageName != null) {
            return packageName;
        }

        try {
            // exception is non-null here, since every branch that leaves packageName null assigns
            // one.
            throw exception;
        } catch (MTMapException e) {
            e.printStackTrace();
            return packageName;
        }
    }
}
