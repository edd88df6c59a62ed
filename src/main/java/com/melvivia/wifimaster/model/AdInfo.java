/*
 * Holds one ad-slot entry: the zone key that selects it, the ad code id to request, free-form
 * detail text and a display switch. It is Serializable so a whole list can be stored as one
 * object. The ad utilities cast what SysSPUtils.readObject returns under ConstantUtils.SaveKey to
 * a list of these and pick the first entry whose zone matches.
 */
package com.melvivia.wifimaster.model;

import java.io.Serializable;

/**
 * 广告信息
 */
public class AdInfo implements Serializable {
    private String zone; //广告位
    private String adId; //广告码Id
    private String detail; //详细
    /**
     * Defaults to false with the no-arg constructor, so an entry whose flag was never set is
     * skipped by both ad loaders.
     */
    private boolean showAd; //是否显示该广告

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public AdInfo() { }

    public AdInfo(String zone, String adId, String detail, boolean showAd) {
        this.zone = zone;
        this.adId = adId;
        this.detail = detail;
        this.showAd = showAd;
    }

    @Override
    public String toString() {
        return "AdInfo{" +
                "zone='" + zone + '\'' +
                ", adId='" + adId + '\'' +
                ", detail='" + detail + '\'' +
                ", showAd=" + showAd +
                '}';
    }
}
