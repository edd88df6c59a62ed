/*
 * Keeps the running Application in a static field set in onCreate, so getInstance and
 * getAppContext only work after that, and starts the analytics manager when the process starts.
 */
package com.melvivia.wifimaster;

import android.app.Application;
import android.content.Context;

import com.melvivia.wifimaster.manager.AnalyticsManager;

public class WifiApplication extends Application {
    private static WifiApplication mInstance;

    public static WifiApplication getInstance() {
        return mInstance;
    }

    public static Context getAppContext() {
        return mInstance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        //初始化统计
        AnalyticsManager.getInstance(this).onInit(this);
    }
}
