/*
 * Builds the PackageManager flag objects for package-info and resolve-info queries, both from the
 * same raw value, 512.
 */
package ir.tapsell.plus;

import android.content.pm.PackageManager;

public final class PackageFlags {
  public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
    return PackageManager.PackageInfoFlags.of(512L);
  }

  public static PackageManager.ResolveInfoFlags getResolveInfoFlags() {
    return PackageManager.ResolveInfoFlags.of(512L);
  }
}
