/*
 * Hands callers the Pangle TTAdManager, fetched from TTAdSdk on each call rather than cached here.
 */
package com.melvivia.wifimaster.manager;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告管理
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
