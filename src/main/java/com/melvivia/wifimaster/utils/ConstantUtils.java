/*
 * Shared constants for the ad code: the storage key for the cached ad list, a global ad switch,
 * the privacy-consent preference key, endpoint strings, and the zone names that AdInfo.getZone
 * values are matched against.
 */
package com.melvivia.wifimaster.utils;

public class ConstantUtils {
    public static String SaveKey = "Ad_save_key";
    /**
     * Mutable and checked by FullVideoUtils.loadAd before any request; PopupAdUtils does not read
     * it.
     */
    public static boolean isLoadAd = true; //开关
    public static final String updateURL = "http://update.example/wifi/updateVersion.json";
    public final static String savePath = "/sdcard/updateAPK/";
    public static final String AGREE = "AGREE";
    //服务器获取广告api
    public static final String AdURL = "http://api.example/ad/api/get-settings";
    //开屏广告位
    public static final String wifi_kaiping = "wifi_kaiping";
    //全屏视频广告位
    public static final String wifi_quanping = "wifi_quanping";
    //插屏广告位
    public static final String wifi_chaping = "wifi_chaping";
    //Banner广告位
    public static final String wifi_banner = "wifi_banner";
}
