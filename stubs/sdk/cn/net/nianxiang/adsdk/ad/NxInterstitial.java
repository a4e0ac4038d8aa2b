// Stand-in for the Nianxiang ad SDK (no registry serves it): ad without content. Not the real SDK.
package cn.net.nianxiang.adsdk.ad;

import android.app.Activity;

public class NxInterstitial extends NxAd {
  public NxInterstitial(Activity activity, String postId, INxInterstitialListener l, int width, int height) {
    super(postId, null, l::onAdLoaded, l::onError, l::onAdShow, postId + " " + width + " " + height);
  }
  public void load() { doLoad(); }
  public void show() { doShow(0); }
}
