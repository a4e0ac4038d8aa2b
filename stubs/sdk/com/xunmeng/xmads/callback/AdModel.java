// Stand-in for the XM ads SDK (no registry serves it): result callback. Not the real SDK.
package com.xunmeng.xmads.callback;

import com.xunmeng.xmads.adbean.XMAdHolder;

public interface AdModel {
  interface AdCallback {
    void callResult(int code, String tag, XMAdHolder holder);
  }
}
