/*
 * Reads package metadata through PackageManager and returns fallbacks instead of throwing: -1 for
 * a version code it can't read, null for a missing label, and an empty string for a version name
 * when the lookup fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public
class PackageUtils {
  public static int getVersionCode(  Context ctx,  final String pkg){
    // -1 is returned for a null context or package, an unknown package, or any other exception
    // during the lookup.
    int versionCode=-1;
    if (ctx != null && pkg != null) {
      try {
        PackageInfo pInfo=ctx.getPackageManager().getPackageInfo(pkg,PackageManager.GET_SHARED_LIBRARY_FILES);
        versionCode=pInfo.versionCode;
      }
 catch (      PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
catch (      Exception ignored) {
      }
    }
    return versionCode;
  }
  public static String getAppLabel(  Context ctx,  String pkg){
    // A null context fails inside the try and is caught, so it also yields null.
    if (pkg == null)     return null;
    String result=null;
    try {
      PackageManager pm=ctx.getPackageManager();
      ApplicationInfo app=pm.getApplicationInfo(pkg,0);
      if (app != null) {
        result=pm.getApplicationLabel(app).toString();
      }
    }
 catch (    Exception ignored) {
    }
    return result;
  }
  public static boolean isUpdated(  Context context){
    return isUpdated(context,null);
  }
  /**
   * A caller may pass PackageInfo to skip the lookup; with none, the app's own package is read.
   */
  public static boolean isUpdated(  Context context,  PackageInfo info){
    if (info == null) {
      try {
        PackageManager pm=context.getPackageManager();
        info=pm.getPackageInfo(context.getPackageName(),0);
      }
 catch (      Exception e) {
        e.printStackTrace();
      }
    }
    if (info == null)     return true;
    // Updated means the last update time is later than the first install time, so equal times mean
    // a fresh install; info that can't be read counts as updated.
    return info.lastUpdateTime > info.firstInstallTime;
  }
  public static String getVersionName(  Context ctx,  final String pkg){
    String versionName="";
    if (ctx != null && pkg != null) {
      try {
        PackageInfo pinfo=ctx.getPackageManager().getPackageInfo(pkg,PackageManager.GET_SHARED_LIBRARY_FILES);
        versionName=pinfo.versionName;
      }
 catch (      PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
catch (      Exception ignored) {
      }
    }
    return versionName;
  }
}
