// Stand-in for the Nianxiang ad SDK (no registry serves it): ad without content. Not the real SDK.
package cn.net.nianxiang.adsdk.ad;

import android.app.Activity;

public class NxRewardVideo extends NxAd {
  public NxRewardVideo(Activity activity, String postId, int orientation, boolean muted, INxRewardVideoListener l) {
    super(postId, null, l::onAdLoaded, l::onError, l::onAdShow, postId + " " + orientation + " " + muted);
  }
  public void load() { doLoad(); }
  public void show() { doShow(0); }
}
