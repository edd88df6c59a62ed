/*
 * Wraps TCAgent calls for setup, page timing and events behind a lazily created single instance.
 */
package com.melvivia.wifimaster.manager;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

public class AnalyticsManager {
    private Context mContext;
    private static AnalyticsManager mInstance;

    /**
     * Only the context from the first call is stored; later calls return the same instance and
     * ignore their argument.
     */
    public static AnalyticsManager getInstance(Context context) {
        if(mInstance == null) {
            mInstance = new AnalyticsManager(context);
        }
        return mInstance;
    }

    private AnalyticsManager(Context context) {
        mContext = context;
    }


    public void onInit(Context context) {
        TCAgent.init(context);
        TCAgent.setReportUncaughtExceptions(true);
    }

    /**
     * Page start and end use the stored context, while onInit and onEvent use the context passed
     * in.
     */
    public void onPageStart(String tag) {
        TCAgent.onPageStart(mContext,tag);
    }

    public void onPageStop(String tag) {
        TCAgent.onPageEnd(mContext,tag);
    }

    public void onPause(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onEvent(Context context,String id){
        TCAgent.onEvent(context,id);
    }
}
