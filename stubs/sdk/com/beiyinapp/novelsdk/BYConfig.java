// Stand-in for the Beiyin novel SDK (no registry serves it): logs its calls only. Not the real SDK.
package com.beiyinapp.novelsdk;

import android.content.Context;
import android.util.Log;

public class BYConfig {
  public static void initNovel(Context context, String appId) {
    Log.d("BYConfig", "initNovel " + context + " " + appId);
  }
}
