// Stand-in for the Nianxiang ad SDK (no registry serves it): error code and message. Not the real SDK.
package cn.net.nianxiang.adsdk.ad;

public class AdError {
  private final int errorCode;
  private final String errorMsg;
  public AdError(int errorCode, String errorMsg) {
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }
  public int getErrorCode() { return errorCode; }
  public String getErrorMsg() { return errorMsg; }
}
