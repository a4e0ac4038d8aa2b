// Stand-in for the Aibianxian SDK (no registry serves it): logs its calls only. Not the real SDK.
package com.aiyingli.ibxmodule;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class IBXSdk {
  private static final IBXSdk INSTANCE = new IBXSdk();
  public static IBXSdk getInstance() { return INSTANCE; }
  public IBXSdk init(Application app, String appId, String appSecret, String userId) {
    Log.d("IBXSdk", "init " + appId + " " + appSecret + " " + userId);
    return this;
  }
  public void start(Activity activity) { Log.d("IBXSdk", "start " + activity); }
}
