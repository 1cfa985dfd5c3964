/*
 * Resolves integer type codes to package names inside the Tencent 2D map SDK: codes 0 and 1 give
 * the map package, while 2 and 5 both give the raster model package, because modelPackage and
 * rasterModelPackage hold the same string. Codes 3, 4 and 6, for animation, offline and
 * path-correction features, and any other value build an MTMapException. That exception is thrown,
 * caught and printed, and the method then returns null.
 */
package com.meituan.mapsdk2d.core.sdk.impl.tencent;

import com.meituan.mapsdk2d.core.MTMapException;
import com.meituan.mapsdk2d.core.sdk.api.PackageNameProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TencentPackageProvider implements PackageNameProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final String mapPackage = "com.tencent.tencentmap.mapsdk.map";

    private final String modelPackage = "com.tencent.mapsdk.raster.model";

    private final String rasterModelPackage = "com.tencent.mapsdk.raster.model";

    @Override
    public String getPackageName(int type) {
        // Robust hotfix hook: a loaded patch takes over this call
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 30049,
                new Class[]{int.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect,
                    false, 30049, new Class[]{int.class}, String.class);
        }

        String packageName = null;
        MTMapException exception = null;

        switch (type) {
            case 0:
                // Same string as mapPackage, so codes 0 and 1 give identical results.
                packageName = "com.tencent.tencentmap.mapsdk.map";
                break;
            case 1:
                packageName = mapPackage;
                break;
            case 2:
                packageName = modelPackage;
                break;
            case 3:
                exception = new MTMapException("腾讯2d sdk不提供动画功能");
                break;
            case 4:
                exception = new MTMapException("腾讯2d sdk不提供离线功能");
                break;
            case 5:
                packageName = rasterModelPackage;
                break;
            case 6:
                exception = new MTMapException("腾讯2d sdk不提供路径偏纠功能");
                break;
            default:
                // Unlike the AMap provider, this message does not include the rejected code.
                exception = new MTMapException("输入参数错误");
                break;
        }

        if (packageName != null) {
            return packageName;
        }

        try {
            throw exception;
        } catch (MTMapException e) {
            e.printStackTrace();
            // packageName is always null at this point, so callers must handle a null result.
            return packageName;
        }
    }
}
