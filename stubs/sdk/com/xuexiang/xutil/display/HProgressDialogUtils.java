// Stand-in for XUtil (no registry serves it): one horizontal ProgressDialog. Not the real SDK.
package com.xuexiang.xutil.display;

import android.app.ProgressDialog;
import android.content.Context;

@SuppressWarnings("deprecation")
public class HProgressDialogUtils {
  private static ProgressDialog dialog;
  public static void showHorizontalProgressDialog(Context context, String title, boolean cancelable) {
    cancel();
    dialog = new ProgressDialog(context);
    dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    dialog.setMax(100);
    dialog.setTitle(title);
    dialog.setCancelable(cancelable);
    dialog.show();
  }
  public static void setProgress(int progress) { if (dialog != null) dialog.setProgress(progress); }
  public static void cancel() {
    if (dialog != null && dialog.isShowing()) dialog.dismiss();
    dialog = null;
  }
}
