/*
 * Alert dialog asking the user to grant usage-access permission so the app can scan app caches;
 * its only button opens the system Usage Access settings screen.
 */
package com.melvivia.wifimaster.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 引导开启"使用情况访问权限"
 */
public class GuideDialog extends AlertDialog {

    public GuideDialog(final Context context) {
        super(context);
        setMessage("请允许本应用访问使用情况，才能扫描各应用的缓存。");
        // AlertDialog closes itself after a button click, so the dialog is gone when the settings
        // screen appears.
        setButton(BUTTON_POSITIVE, "去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            }
        });
    }
}
