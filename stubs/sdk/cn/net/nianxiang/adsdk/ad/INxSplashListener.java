// Stand-in for the Nianxiang ad SDK (no registry serves it): callbacks. Not the real SDK.
package cn.net.nianxiang.adsdk.ad;

public interface INxSplashListener {
  void onAdClicked();
  void onAdClosed();
  void onAdSkip();
  void onAdTick(int remaining);
  void onError(AdError error);
  void onAdLoaded();
  void onAdShow();
}
