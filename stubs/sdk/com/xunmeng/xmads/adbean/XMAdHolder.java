// Stand-in for the XM ads SDK (no registry serves it): ad mode and ad object. Not the real SDK.
package com.xunmeng.xmads.adbean;

public class XMAdHolder {
  private final String adMode;
  private final Object adObj;
  public XMAdHolder(String adMode, Object adObj) {
    this.adMode = adMode;
    this.adObj = adObj;
  }
  public String getAdMode() { return adMode; }
  public Object getAdObj() { return adObj; }
}
