// Stand-in for XPopup (no registry serves it): confirm popup as an AlertDialog. Not the real SDK.
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.content.Context;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Shows a system AlertDialog in this stub, whereas XPopup draws its own centered popup view.
 */
public class ConfirmPopupView {
  public boolean isHideCancel;
  public AlertDialog dialog;
  private final Context context;
  private final CharSequence title;
  private final CharSequence content;
  private final OnConfirmListener listener;
  public ConfirmPopupView(Context context, CharSequence title, CharSequence content, OnConfirmListener listener) {
    this.context = context;
    this.title = title;
    this.content = content;
    this.listener = listener;
  }
  public ConfirmPopupView show() {
    AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
        .setPositiveButton("确定", (d, w) -> {
          if (listener != null) listener.onConfirm();
        });
    if (!isHideCancel) b.setNegativeButton("取消", null);
    dialog = b.show();
    return this;
  }
}
