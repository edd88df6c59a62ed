/*
 * Checks two start-up guards of the junk and memory cleaning screens. Without stored consent, each
 * screen shows its own toast and never fills its list. Without usage access, the first resume
 * opens a guide dialog whose positive button starts the system usage-access settings page, and a
 * later resume brings up no new dialog.
 */
package com.melvivia.wifimaster.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.melvivia.wifimaster.R;
import com.melvivia.wifimaster.TestData;
import com.melvivia.wifimaster.view.GuideDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.melvivia.wifimaster.TestData.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CleanScreensTest {

    @Test
    public void withoutConsentNeitherScreenScans() throws Exception {
        // There is no TestData.agree here, so the consent flag is absent from the settings file.
        BaseActivity junk = Robolectric.buildActivity(GarbargeCleanActivity.class).setup().get();
        assertEquals("请先同意用户协议，才有垃圾清理功能。", ShadowToast.getTextOfLatestToast());
        BaseActivity memory = Robolectric.buildActivity(CleanCacheActivity.class).setup().get();
        assertEquals("请先同意用户协议，才有内存清理功能。", ShadowToast.getTextOfLatestToast());
        // Sleeps and then idles the looper so that any scan that had started would have had time
        // to post its result; the list pane must still be hidden and the total empty.
        Thread.sleep(200);
        shadowOf(memory.getMainLooper()).idle();
        for (BaseActivity activity : new BaseActivity[]{junk, memory}) {
            assertFalse(shows(activity, R.id.ll_app));
            assertEquals("", TestData.text(activity.getWindow().getDecorView(), R.id.tv_total));
        }
    }

    @Test
    public void withoutUsageAccessTheFirstResumeShowsTheGuide() {
        // Registers a resolver for the usage-access settings intent so that starting it from the
        // guide resolves in the test.
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "UsageAccessSettings";
        shadowOf(TestData.app().getPackageManager())
                .addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);
        ActivityController<GarbargeCleanActivity> controller = Robolectric.buildActivity(GarbargeCleanActivity.class).setup();
        AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(guide instanceof GuideDialog && guide.isShowing());

        guide.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(guide.getContext().getMainLooper()).idle();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, started.getAction());
        // A second resume must reuse the same dialog rather than build another.
        controller.pause().resume();
        assertSame(guide, ShadowAlertDialog.getLatestAlertDialog());
    }
}
