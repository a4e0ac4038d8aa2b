// Stand-in for XUpdate (no registry serves it): app version name. Not the real SDK.
package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class UpdateUtils {
  public static String getVersionName(Context context) {
    try {
      String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      return name != null ? name : "";
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }
}
