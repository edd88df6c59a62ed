/*
 * Checks when ads load, judged from the log lines under the TTAdNative tag. Ad settings are saved
 * as a serialized list of AdInfo under ConstantUtils.SaveKey, and an ad loads only with consent,
 * saved settings and its shown flag set. The done pane of the junk screen loads a banner and a
 * full-screen video, and PopupAdManager.runAd shows an interstitial dialog after fifteen seconds
 * and dismisses it later.
 */
package com.melvivia.wifimaster.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melvivia.wifimaster.R;
import com.melvivia.wifimaster.TestData;
import com.melvivia.wifimaster.activity.GarbargeCleanActivity;
import com.melvivia.wifimaster.model.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static com.melvivia.wifimaster.TestData.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Saving again replaces the whole list, since the key holds one serialized object.
     */
    private static void saveAds(AdInfo... ads) throws Exception {
        TestData.save(ConstantUtils.SaveKey, new ArrayList<>(Arrays.asList(ads)));
    }

    /** The stand-in SDK logs each load with its code id. */
    private static List<String> adLoads() {
        return ShadowLog.getLogsForTag("TTAdNative").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Takes the junk screen from scan to done pane: it waits for the list, clicks clear and waits
     * for the result pane, where the ads are requested.
     */
    private static GarbargeCleanActivity cleanToDonePane() throws Exception {
        GarbargeCleanActivity activity = Robolectric.buildActivity(GarbargeCleanActivity.class).setup().get();
        TestData.waitFor(() -> shows(activity, R.id.ll_app));
        activity.findViewById(R.id.btn_clear).performClick();
        TestData.waitFor(() -> shows(activity, R.id.ll_gar_result));
        return activity;
    }

    @Test
    public void donePaneShowsTheBannerAndTheFullScreenVideo() throws Exception {
        TestData.agree();
        saveAds(new AdInfo("wifi_banner", "9451", "横幅", true), new AdInfo("wifi_quanping", "9452", "全屏", true));
        GarbargeCleanActivity activity = cleanToDonePane();
        // The banner is requested before the full-screen video, and each log line carries the
        // saved code id.
        assertEquals(Arrays.asList("load banner ad, codeId=9451", "load full screen video ad, codeId=9452"), adLoads());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        FrameLayout banner = activity.findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void hiddenOrUnknownAdsAndNoConsentLoadNothing() throws Exception {
        // This bare Activity runs without consent, so these loads must be refused even though both
        // ads are saved as shown.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        saveAds(new AdInfo("wifi_quanping", "9452", "全屏", true), new AdInfo("wifi_chaping", "9453", "插屏", true));
        FullVideoUtils.loadAd(activity);
        PopupAdUtils.loadAd(activity);

        TestData.agree();
        saveAds(new AdInfo("wifi_banner", "9451", "横幅", false), new AdInfo("wifi_chaping", "9453", "插屏", false));
        FrameLayout banner = cleanToDonePane().findViewById(R.id.banner_container);
        assertEquals(0, banner.getChildCount());
        PopupAdUtils.loadAd(activity);
        // With the key removed, readObject returns null, and the full-screen loader must load
        // nothing.
        TestData.settings().remove(ConstantUtils.SaveKey).commit();
        FullVideoUtils.loadAd(activity);
        assertEquals(Collections.emptyList(), adLoads());
    }

    @Test
    public void runAdShowsTheInterstitialEveryFifteenSecondsThenDestroysIt() throws Exception {
        TestData.agree();
        saveAds(new AdInfo("wifi_chaping", "9453", "插屏", true));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long start = System.currentTimeMillis();
        PopupAdManager.runAd(activity);
        TestData.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Real time is measured because waitFor sleeps 10 ms per step; the first interstitial must
        // not appear before fifteen seconds.
        assertTrue(System.currentTimeMillis() - start >= 15000);
        assertEquals(Collections.singletonList("load interaction ad, codeId=9453"), adLoads());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        View view = ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        float density = activity.getResources().getDisplayMetrics().density;
        // The accepted size of 450 by 300 is in dp, so the view's pixel size is each value times
        // the screen density, truncated to int.
        assertEquals((int) (450 * density), view.getLayoutParams().width);
        assertEquals((int) (300 * density), view.getLayoutParams().height);

        // Advancing the main looper seven seconds dismisses the dialog, so its removal is
        // scheduled on the main thread within that time.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertFalse(ad.isShowing());
    }
}
