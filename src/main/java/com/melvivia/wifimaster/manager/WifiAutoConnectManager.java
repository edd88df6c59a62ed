/*
 * Static WiFi helpers: one reads the current connection's SSID through the system WifiManager got
 * from the application context, the other maps an RSSI value to a signal level.
 */
package com.melvivia.wifimaster.manager;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.melvivia.wifimaster.WifiApplication;

public class WifiAutoConnectManager {

    /**
     * 当前连接的WiFi名称（去掉引号，与ScanResult.SSID一致）
     */
    public static String getSSID() {
        WifiManager wifiManager = (WifiManager) WifiApplication.getAppContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID();
        // The length check matters for a lone quote: "\"" passes both startsWith and endsWith, and
        // substring(1, 0) would throw StringIndexOutOfBoundsException.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * 信号强度等级
     */
    public static int getSignalNumsLevel(int rssi, int numLevels) {
        // The platform maps rssi into 0..numLevels-1, so numLevels 5 gives a level from 0 to 4.
        return WifiManager.calculateSignalLevel(rssi, numLevels);
    }
}
