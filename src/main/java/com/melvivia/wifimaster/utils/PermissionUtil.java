/*
 * Two checks for the usage-access permission. One reports whether a system settings screen exists
 * to grant it. The other reports whether usage statistics can actually be queried, which is taken
 * as a sign that access has been granted.
 */
package com.melvivia.wifimaster.utils;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.melvivia.wifimaster.WifiApplication;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * 判断系统中是否有可打开"使用情况访问权限"设置的页面
     * <p>
     * 此方法不判断是否已有该权限
     *
     * @return 有对应设置页面时返回true
     */
    public static boolean hasUsageAccessSettingOption() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            List list = WifiApplication.getInstance().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Only activities matching the default category count; zero matches means there is no
            // screen to send the user to. Below API 21 the method returns false without querying.
            return list.size() > 0;
        }
        return false;
    }

    /**
     * 在5.1以上检测应用使用情况是否开启
     *
     * @param activity
     * @return 能查询到使用情况数据时返回true
     */
    @SuppressWarnings("WrongConstant")
    public static boolean isUsageStatesServiceOpen(Activity activity) {
        List queryUsageStats = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE);
            // Queries the whole span from time 0 to now. An empty list counts as no access, and so
            // does API 21, where this block is skipped and the list stays empty.
            queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0,
                    System.currentTimeMillis());
        }
        if (!queryUsageStats.isEmpty()) {
            return true;
        }
        return false;
    }
}
