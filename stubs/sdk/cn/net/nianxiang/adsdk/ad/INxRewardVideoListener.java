// Stand-in for the Nianxiang ad SDK (no registry serves it): callbacks. Not the real SDK.
package cn.net.nianxiang.adsdk.ad;

public interface INxRewardVideoListener {
  void onError(AdError error);
  void onAdShow();
  void onAdClicked();
  void onAdLoaded();
  void onAdClose();
  void onVideoComplete();
  void onSkippedVideo();
}
