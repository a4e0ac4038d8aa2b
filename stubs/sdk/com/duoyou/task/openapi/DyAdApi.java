// Stand-in for the Duoyou task SDK (no registry serves it): logs its calls only. Not the real SDK.
package com.duoyou.task.openapi;

import android.content.Context;
import android.util.Log;

public class DyAdApi {
  private static final DyAdApi INSTANCE = new DyAdApi();
  public static DyAdApi getDyAdApi() { return INSTANCE; }
  public void init(Context context, String appId, String appSecret, String channel) {
    Log.d("DyAdApi", "init " + appId + " " + appSecret + " " + channel);
  }
  public void setTitleBarColor(int color) { Log.d("DyAdApi", "setTitleBarColor " + color); }
  public void setTitle(String title) { Log.d("DyAdApi", "setTitle " + title); }
  public void jumpAdList(Context context, String userId, int type) {
    Log.d("DyAdApi", "jumpAdList " + userId + " " + type);
  }
}
