/*
 * Loads and shows an interstitial express ad for the interstitial zone. loadAd checks stored
 * consent, creates the ad native object and finds the cached AdInfo; if the entry is enabled, it
 * requests one 450x300 dp ad with the server id. The load callback keeps the first ad, binds
 * listeners and renders it, and the render-success callback shows it on the activity. destroy
 * clears the shared static state, and PopupAdManager calls it 7 seconds after each load.
 */
package com.melvivia.wifimaster.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.melvivia.wifimaster.WifiApplication;
import com.melvivia.wifimaster.manager.TTAdManagerHolder;
import com.melvivia.wifimaster.model.AdInfo;

import java.util.List;

/**
 * 插屏广告
 *
 */
public class PopupAdUtils {

    /**
     * Shared by the load callback, bindAdListener and destroy, and replaced on each successful
     * load.
     */
    public static TTNativeExpressAd mTTAd;
    public static TTAdNative mTTAdNative;
    public static AdSlot adSlot;
    public static String chapingCodeId = "947072806";  //插屏广告位id


    /**
     * 是否同意了政策
     *
     * @return
     */
    public static boolean isAgree(Context context) {
        // Reads the consent flag with false as the default, so a missing record means no ad.
        return SysSPUtils.getBoolean(context, ConstantUtils.AGREE, false);
    }

    /**
     * 获取该广告位的广告信息
     * @param zone 广告位
     * @return 广告信息，没有时返回null
     */
    public static AdInfo getAdData(String zone) {
        List<AdInfo> list = (List<AdInfo>) SysSPUtils.readObject(WifiApplication.getAppContext(), ConstantUtils.SaveKey);
        if (list != null) {
            for (AdInfo ad : list) {
                Log.i("Test1", "--------------------ad=" + ad);
                if (zone.equals(ad.getZone())) {
                    return ad;
                }
            }
        }
        return null;
    }

    /**
     * 加载插屏广告
     */
    public static void loadAd(Context context) {

        if (!isAgree(context)) { //没有同意隐私政策
            return;
        }

        // Created before the zone lookup, so this field is replaced even when no request follows.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);

        //获取服务器下发的广告信息
        AdInfo ad = getAdData(ConstantUtils.wifi_chaping);
        if (ad != null && ad.isShowAd()) {
            // No fallback id here: the stored adId is passed through as is, even if empty. Width
            // 450 and height 300 are in dp.
            loadExpressAd(ad.getAdId(), 450, 300, context);
        }

    }

    /**
     * 加载广告
     *
     * @param codeId 广告位Id
     * @param expressViewWidth
     * @param expressViewHeight
     * @param context
     */
    private static void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight, final Context context) {

        adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位ID
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size,单位dp
                .build();

        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // With a null or empty list nothing is kept, and mTTAd still refers to any earlier
                // ad.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // The context given to loadAd must be an Activity, since it is cast here before
                // showing.
                bindAdListener((Activity)context);

                if (mTTAd != null) {
                    // Show is not called here; it is triggered by onRenderSuccess in the listener
                    // bound just above.
                    mTTAd.render();
                }

            }
        });
    }

    /**
     * Called before render() in the load callback, so the render callbacks find the listener
     * already in place.
     */
    private static void bindAdListener(Activity context) {
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {

            }
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            // Shows whatever mTTAd holds when rendering succeeds, on the activity captured when
            // the listener was bound.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                //展示广告
                mTTAd.showInteractionExpressAd(context);
            }
        });

        // Only ads whose interaction type is download get the download listener; other ads return
        // here once the interaction listener is set.
        if (mTTAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD)
            return;


        mTTAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    public static void destroy() {
        // The null checks let the timer call destroy even when loadAd returned early before
        // creating anything, for example without consent.
        if (mTTAdNative != null) {
            mTTAdNative.loadInteractionExpressAd(null, null);
            mTTAdNative = null;
        }
        if (adSlot != null) {
            adSlot = null;
        }
        if (mTTAd != null) {
            // The field itself stays set after destroy; the next successful load replaces it.
            mTTAd.destroy();
        }

    }
}
