/*
 * Builds ListView rows for Wi-Fi scan results, showing each network's SSID, whether it matches the
 * currently connected SSID, and a highlight for one selected position. Rows are reused when the
 * ListView passes a convertView, and one caller-supplied click listener serves every row's more
 * icon, which identifies its row by the position stored as its tag.
 */
package com.melvivia.wifimaster.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvivia.wifimaster.R;
import com.melvivia.wifimaster.manager.WifiAutoConnectManager;

import java.util.List;

public class WifiListAdapter extends BaseAdapter {


    private List<ScanResult> mWifiList;
    private LayoutInflater mLayoutInflater;
    /**
     * -1 matches no position, since positions start at zero, so no row is highlighted until
     * setSelectItem is called.
     */
    private int selectItem = -1;
    private View.OnClickListener mOnClickListener;
    private Context mContext;

    public WifiListAdapter(List<ScanResult> wifiList, Context context, LayoutInflater layoutInflater, View.OnClickListener onClickListener) {
        this.mWifiList = wifiList;
        this.mLayoutInflater = layoutInflater;
        this.mContext = context;
        this.mOnClickListener = onClickListener;

    }

    @Override
    public int getCount() {
        return mWifiList.size();
    }

    @Override
    public Object getItem(int position) {
        return mWifiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the ListView has no recycled row to pass in; otherwise the old row's
        // views are updated in place.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_con_wifi,
                    null);
        }
        ScanResult info = mWifiList.get(position);
        // The row's tag holds its ScanResult, so code that receives the row view can read the
        // network directly.
        convertView.setTag(info);
        TextView tv_wifi_name = convertView
                .findViewById(R.id.tv_wifi);
        TextView tv_wifi_status = convertView
                .findViewById(R.id.tv_status);
        ImageView iv_wifi_level = convertView
                .findViewById(R.id.iv_more);
        int level = WifiAutoConnectManager.getSignalNumsLevel(
                info.level, 5);
        String cSSID = WifiAutoConnectManager.getSSID();
        // A row counts as connected only when its SSID equals the string
        // WifiAutoConnectManager.getSSID returns; the status text color follows the same test.
        if (info.SSID.equals(cSSID)) {
            tv_wifi_status.setText("已连接");
            tv_wifi_status.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            tv_wifi_status.setText("未连接");
            tv_wifi_status.setTextColor(mContext.getResources().getColor(R.color.colorGray));
        }
        String capabilities = info.capabilities;
        boolean wpa = capabilities.contains("WPA");
        boolean wpaz = capabilities.contains("wpa");
        boolean wep = capabilities.contains("WEP");
        boolean wepz = capabilities.contains("wep");
        tv_wifi_name.setText(info.SSID);
        // White is set first because a recycled row may still be gray from an earlier selected
        // position.
        convertView.setBackgroundColor(Color.WHITE);
        if (position == selectItem) {
            convertView.setBackgroundColor(Color.GRAY);
        }
        iv_wifi_level.setTag(position);
        iv_wifi_level.setOnClickListener(mOnClickListener);

        return convertView;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public void setmWifiList(List<ScanResult> mWifiList) {
        this.mWifiList = mWifiList;
    }
}
