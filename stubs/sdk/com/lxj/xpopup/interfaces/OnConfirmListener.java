// Stand-in for XPopup (no registry serves it): confirm callback. Not the real SDK.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
  void onConfirm();
}
