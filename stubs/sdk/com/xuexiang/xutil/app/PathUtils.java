// Stand-in for XUtil (no registry serves it): Downloads folder path. Not the real SDK.
package com.xuexiang.xutil.app;

import android.os.Environment;

public class PathUtils {
  public static String getExtDownloadsPath() {
    return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
  }
}
