/*
 * Base activity for the app's screens: each resume and pause reports the concrete subclass's
 * simple name to AnalyticsManager as page start and stop, and two helpers hand the privacy-consent
 * check and the per-zone ad lookup to FullVideoUtils.
 */
package com.melvivia.wifimaster.activity;

import android.app.Activity;

import com.melvivia.wifimaster.manager.AnalyticsManager;
import com.melvivia.wifimaster.model.AdInfo;
import com.melvivia.wifimaster.utils.FullVideoUtils;

public class BaseActivity extends Activity {

    /**
     * 是否同意了隐私政策
     */
    public boolean isAgree() {
        return FullVideoUtils.isAgree();
    }

    /**
     * 获取该广告位的广告信息
     */
    public AdInfo getAdData(String zone) {
        return FullVideoUtils.getAdData(zone);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getClass() is the runtime subclass, so a result screen is logged as
        // CleanVarResultActivity, not BaseActivity.
        AnalyticsManager.getInstance(this).onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsManager.getInstance(this).onPageStop(getClass().getSimpleName());
    }
}
