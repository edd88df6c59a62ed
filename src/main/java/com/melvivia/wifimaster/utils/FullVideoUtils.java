/*
 * Requests a full-screen video ad for the full-screen zone and shows it as soon as it loads.
 * loadAd(Activity) checks the global switch and the stored consent, then looks up the cached
 * AdInfo for the zone. It may replace the default code id with the server-supplied one, builds an
 * ad native object and hands off to the private loader. The loader's callback stores the ad in a
 * static field, shows it on the given activity and attaches logging listeners. The code id and the
 * last loaded ad are static state shared across calls.
 */
package com.melvivia.wifimaster.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.melvivia.wifimaster.WifiApplication;
import com.melvivia.wifimaster.manager.TTAdManagerHolder;
import com.melvivia.wifimaster.model.AdInfo;

import java.util.List;

public class FullVideoUtils {

    public static String TAG = "FullVideoUtils";
    /**
     * Set only by the load callback and replaced on each successful load.
     */
    public static TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Used as is when the stored entry has an empty ad id. Because it is static, a server id
     * written by loadAd stays in effect for every later call in the process.
     */
    public static String codeId = "947086755"; //全屏视频广告位id

    /**
     * Reads the consent flag with false as the default, so no ad is loaded until consent has been
     * stored.
     */
    public static boolean isAgree() {
        return SysSPUtils.getBoolean(WifiApplication.getAppContext(), ConstantUtils.AGREE, false);
    }

    /**
     * 获取该广告位的广告信息
     * @param zone 广告位
     * @return 广告信息，没有时返回null
     */
    public static AdInfo getAdData(String zone) {
        // The stored object is cast to a list of AdInfo. If nothing is stored, readObject's null
        // result falls through to return null.
        List<AdInfo> list = (List<AdInfo>) SysSPUtils.readObject(WifiApplication.getAppContext(), ConstantUtils.SaveKey);
        if (list != null) {
            for (AdInfo ad : list) {
                Log.i("Test1", "--------------------ad=" + ad);
                // Calling equals on the argument means zone must be non-null. Entries with a null
                // zone simply never match, and if zones repeat, the first one wins.
                if (zone.equals(ad.getZone())) {
                    return ad;
                }
            }
        }
        return null;
    }

    /**
     * 加载广告
     */
    public static void loadAd(Activity context) {
        boolean isAgree = isAgree(); //是否同意了隐私政策
        // Either the global switch being off or missing consent ends the call before any lookup or
        // network request.
        if (!ConstantUtils.isLoadAd || !isAgree) { //关闭广告
            return;
        }

        AdInfo ad = getAdData(ConstantUtils.wifi_quanping);
        // If no entry exists for the zone, or the entry is switched off, no request is made.
        if (ad == null || !ad.isShowAd()) {
            return;
        }
        // A null or empty id keeps the current codeId. For example, a first call whose entry has
        // adId "" requests the default slot.
        if (!TextUtils.isEmpty(ad.getAdId())) {
            codeId = ad.getAdId();
        }
        //step2:创建TTAdNative对象
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(WifiApplication.getAppContext());
        // The ad native object is built from the application context; the activity is used only
        // later, to show the ad.
        TTAdNative mTTAdNative = ttAdManager.createAdNative(WifiApplication.getAppContext());
        //调用广告位加载广告
        loadAd(codeId, TTAdConstant.VERTICAL, mTTAdNative, context);
    }

    /**
     * 初始化
     * @param context
     */
    public static void init(Context context) {
        // Repeats the manager lookup and permission request from loadAd, but the created ad native
        // object is not kept.
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        //step2:创建TTAdNative对象
        ttAdManager.createAdNative(context);
    }


    //获取广告
    private static void loadAd(String codeId, int orientation, TTAdNative mTTAdNative, final Activity context) {
        //step4:创建全屏广告请求参数AdSlot
        final AdSlot adSlot = new AdSlot.Builder()
                .setAdLoadType(TTAdLoadType.LOAD)
                .setCodeId(codeId)
                .build();
        //step5:请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            //请求广告失败
            @Override
            public void onError(int code, String message) {
                // Failures are only logged; mttFullVideoAd keeps whatever ad it held before.
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);
            }

            //视频广告素材加载到，如title,视频url等，此时还无法播放
            @Override
            public void onFullScreenVideoCached() {

            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.e(TAG, "Callback --> onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(TAG, "Callback --> onFullScreenVideoAdLoad");
                // The ad is shown on the activity passed to loadAd. Show is requested before the
                // interaction and download listeners below are set.
                mttFullVideoAd = ad;
                mttFullVideoAd.showFullScreenVideoAd(context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> FullVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "Callback --> FullVideoAd skipped");
                    }
                });
                // Download progress is only logged with its byte counts and names; nothing else
                // reacts to it.
                mttFullVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d(TAG, "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }
        });
    }
}
