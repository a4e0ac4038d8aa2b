// Stand-in for the Nianxiang ad SDK (no registry serves it): banner ad placeholder. Not the real SDK.
package cn.net.nianxiang.adsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class NxBanner extends NxAd {
  public NxBanner(Activity activity, String postId, ViewGroup container, INxBannerListener l,
      int refreshMs, float width, float height) {
    super(postId, container, l::onAdLoaded, l::onError, l::onAdShow,
        postId + " " + refreshMs + " " + width + " " + height);
  }
  public void load() { doLoad(); }
  public void show() { doShow(ViewGroup.LayoutParams.WRAP_CONTENT); }
}
