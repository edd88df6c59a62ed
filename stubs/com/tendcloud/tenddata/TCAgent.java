/*
 * Stand-in for TalkingData's analytics (com.tendcloud.tenddata), which no registry serves: not the real SDK.
 * It sends nothing: each call is recorded to the log under the tag "TCAgent".
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    private static final String TAG = "TCAgent";
    private static boolean sReport;
    private static boolean sHandlerSet;

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    /** When true, uncaught exceptions are logged, then handed on to the previous handler. */
    public static void setReportUncaughtExceptions(boolean report) {
        Log.i(TAG, "setReportUncaughtExceptions " + report);
        sReport = report;
        if (!report || sHandlerSet) {
            return;
        }
        sHandlerSet = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (sReport) {
                    Log.e(TAG, "uncaught exception in " + thread.getName(), throwable);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    public static void onPageStart(Context context, String pageName) {
        Log.i(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i(TAG, "onPageEnd " + pageName);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }
}
