/*
 * Maps an integer type code to a package name in one vendor's map SDK.
 */
package com.meituan.mapsdk2d.core.sdk.api;

public interface PackageNameProvider {
    String getPackageName(int type);
}
