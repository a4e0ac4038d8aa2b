// Stand-in for the Yunbao SDK (no registry serves it): logs its calls only. Not the real SDK.
package com.xiaoyun.yunbao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

public class YunBaoSdk {
  private static final YunBaoSdk INSTANCE = new YunBaoSdk();
  public static YunBaoSdk getInstance() { return INSTANCE; }
  public void initApplication(Application app, String interactionAppId, String appId, String channel) {
    Log.d("YunBaoSdk", "initApplication " + interactionAppId + " " + appId + " " + channel);
  }
  public void initActivity(Activity activity) { Log.d("YunBaoSdk", "initActivity " + activity); }
  public void initSetting(Context context, String userId) { Log.d("YunBaoSdk", "initSetting " + userId); }
  public void showSuspendButton(Activity activity, int x, int y) {
    Log.d("YunBaoSdk", "showSuspendButton " + x + " " + y);
  }
  public void dismissSuspendButton() { Log.d("YunBaoSdk", "dismissSuspendButton"); }
}
