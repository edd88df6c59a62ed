/*
 * Drives the interstitial ad on a timer. A single-thread scheduler sends a message every 15
 * seconds, starting 15 seconds after runAd. The handler then loads the ad through PopupAdUtils and
 * schedules destroy to run 7 seconds later. The context sits in a static field that the handler
 * reads.
 */
package com.melvivia.wifimaster.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 广告管理:（轮询控制插屏广告，显示几秒销毁）
 */
public class PopupAdManager {

    public static Context mContext;

    public static void runAd(Context context) {
        // Overwritten on each call, so the handler always loads with the most recent context.
        mContext = context;
        ScheduledExecutorService scheduledThreadPool = Executors.newSingleThreadScheduledExecutor();
        scheduledThreadPool.scheduleAtFixedRate(new Runnable() {

            @Override
            public void run() {
                Log.i("Test1", "----------------runAd----------------");
                Message message = new Message();
                handler.sendMessage(message);
            }
        }, 15, 15, TimeUnit.SECONDS);//每隔15秒执行一次
    }
    /**
     * The no-argument Handler binds to the looper of the thread that initializes this class, and
     * every timer message is handled on that thread.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PopupAdUtils.loadAd(mContext);
            destroyAd();
        }
    };

    /**
     * 显示一定时间后关闭广告
     */
    public static void destroyAd() {
        // The delay is 1000 * 7 = 7000 ms. This handler is created inside handleMessage, so
        // destroy runs on the same looper as the load.
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                PopupAdUtils.destroy();
            }
        }, 1000 * 7);

    }
}
