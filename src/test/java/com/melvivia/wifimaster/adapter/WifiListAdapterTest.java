/*
 * Builds two rows from scan results with the same signal and security. The row whose SSID matches
 * the WifiManager connection must say connected in the primary colour, and the other must say not
 * connected in gray. The selected row has a gray background, and the more icon carries its
 * position as tag and reports clicks to the listener passed in.
 */
package com.melvivia.wifimaster.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melvivia.wifimaster.R;
import com.melvivia.wifimaster.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WifiListAdapterTest {

    /**
     * Only SSID, capabilities and level are set; the other ScanResult fields stay at their
     * defaults.
     */
    private static ScanResult network(String ssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";
        result.level = -60;
        return result;
    }

    @Test
    public void rowsShowEachNetworkAndWhichOneIsConnected() {
        Context context = TestData.app();
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setSSID("家里");
        // Setting the connection info before any row is built lets row 0, whose SSID matches it,
        // show as connected.
        shadowOf(context.getSystemService(WifiManager.class)).setConnectionInfo(connection);
        List<View> clicked = new ArrayList<>();
        WifiListAdapter adapter = new WifiListAdapter(Arrays.asList(network("家里"), network("咖啡店")), context,
                LayoutInflater.from(context), clicked::add);
        // Selecting position 1 turns the second row's background gray and leaves the first row
        // white.
        adapter.setSelectItem(1);

        // Each row is fetched with no view to reuse and no parent.
        View home = adapter.getView(0, null, null);
        View cafe = adapter.getView(1, null, null);
        assertEquals("家里", TestData.text(home, R.id.tv_wifi));
        assertEquals("咖啡店", TestData.text(cafe, R.id.tv_wifi));
        TextView homeStatus = home.findViewById(R.id.tv_status);
        TextView cafeStatus = cafe.findViewById(R.id.tv_status);
        assertEquals("已连接", homeStatus.getText().toString());
        assertEquals(context.getColor(R.color.colorPrimary), homeStatus.getCurrentTextColor());
        assertEquals("未连接", cafeStatus.getText().toString());
        assertEquals(context.getColor(R.color.colorGray), cafeStatus.getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) home.getBackground()).getColor());
        assertEquals(Color.GRAY, ((ColorDrawable) cafe.getBackground()).getColor());

        View more = cafe.findViewById(R.id.iv_more);
        // The tag holds the row position, 1, so the listener can tell which network's menu was
        // clicked.
        assertEquals(1, more.getTag());
        more.performClick();
        assertEquals(Arrays.asList(more), clicked);
    }
}
