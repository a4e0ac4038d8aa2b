// Stand-in for the XM ads SDK (no registry serves it): logs calls, answers with an empty Fragment. Not the real SDK.
package com.xunmeng.xmads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import androidx.fragment.app.Fragment;
import com.xunmeng.xmads.adbean.XMAdHolder;
import com.xunmeng.xmads.callback.AdModel;

public class XmAdsManager {
  private static final XmAdsManager INSTANCE = new XmAdsManager();
  private AdModel.AdCallback callback;
  public static XmAdsManager getInstance() { return INSTANCE; }
  public void setDebug(boolean debug) { Log.d("XmAdsManager", "setDebug " + debug); }
  public void setCallback(AdModel.AdCallback callback) {
    Log.d("XmAdsManager", "setCallback " + callback);
    this.callback = callback;
  }
  public void showContentView(String contentId, String adMode, Activity activity, String channel) {
    Log.d("XmAdsManager", "showContentView " + contentId + " " + adMode + " " + channel);
    new Handler(Looper.getMainLooper()).post(() -> {
      AdModel.AdCallback cb = callback;
      if (cb != null) cb.callResult(0, "contentfragment", new XMAdHolder(adMode, new Fragment()));
    });
  }
}
