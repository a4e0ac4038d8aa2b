// Stand-in for the Nianxiang ad SDK (no registry serves it): shared ad logic, placeholder view. Not the real SDK.
package cn.net.nianxiang.adsdk.ad;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.function.Consumer;

abstract class NxAd {
  private final String postId;
  private final ViewGroup container;
  private final Runnable onLoaded;
  private final Consumer<AdError> onError;
  private final Runnable onShow;
  NxAd(String postId, ViewGroup container, Runnable onLoaded, Consumer<AdError> onError, Runnable onShow, String args) {
    this.postId = postId;
    this.container = container;
    this.onLoaded = onLoaded;
    this.onError = onError;
    this.onShow = onShow;
    log("new " + args);
  }
  void log(String msg) { Log.d(getClass().getSimpleName(), msg); }
  void doLoad() {
    log("load " + postId);
    if (postId == null || postId.isEmpty()) onError.accept(new AdError(40001, "empty post id"));
    else onLoaded.run();
  }
  void doShow(int height) {
    log("show " + postId);
    if (container != null) {
      TextView view = new TextView(container.getContext());
      view.setText("广告");
      view.setTextSize(18);
      view.setTextColor(Color.WHITE);
      view.setBackgroundColor(Color.parseColor("#FF8A65"));
      view.setGravity(Gravity.CENTER);
      view.setPadding(16, 16, 16, 16);
      container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
    onShow.run();
  }
  static void postDelayed(Runnable r, long ms) { new Handler(Looper.getMainLooper()).postDelayed(r, ms); }
}
