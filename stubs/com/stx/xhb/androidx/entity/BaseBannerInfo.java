// Stand-in for XBanner (com.github.xiaohaibin:XBanner), which no registry here serves: one banner item.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {

    Object getXBannerUrl();

    String getXBannerTitle();

}
