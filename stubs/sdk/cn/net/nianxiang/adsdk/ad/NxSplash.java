// Stand-in for the Nianxiang ad SDK (no registry serves it): splash ad, closes after 3 s. Not the real SDK.
package cn.net.nianxiang.adsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class NxSplash extends NxAd {
  private final INxSplashListener l;
  public NxSplash(Activity activity, ViewGroup container, String postId, INxSplashListener l) {
    super(postId, container, l::onAdLoaded, l::onError, l::onAdShow, postId);
    this.l = l;
  }
  public void load() { doLoad(); }
  public void show() {
    doShow(ViewGroup.LayoutParams.MATCH_PARENT);
    postDelayed(l::onAdClosed, 3000);
  }
}
