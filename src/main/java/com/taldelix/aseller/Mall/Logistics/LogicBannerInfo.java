/*
 * Adapts a banner map to the banner library's BaseBannerInfo: the image address comes from the
 * map's "url" value, and every banner returns the same fixed title text.
 */
package com.taldelix.aseller.Mall.Logistics;

import com.taldelix.aseller.common.ObjectUtil;
import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.Map;

public class LogicBannerInfo implements BaseBannerInfo {

    private Map bannerInfo;

    public LogicBannerInfo(Map binfo) {
        bannerInfo = binfo;
    }

    @Override
    public String getXBannerUrl() {
        return ObjectUtil.getString(bannerInfo, "url");
    }

    public Map getBannerInfo() {
        return bannerInfo;
    }


    @Override
    public String getXBannerTitle() {
        return "我是文案";
    }
}
