// Stand-in for the Nianxiang ad SDK (no registry serves it): callbacks. Not the real SDK.
package cn.net.nianxiang.adsdk.ad;

public interface INxInterstitialListener {
  void onError(AdError error);
  void onAdShow();
  void onAdClicked();
  void onAdLoaded();
  void onAdClosed();
  void onRenderFail(AdError error);
  void onRenderSuccess();
}
