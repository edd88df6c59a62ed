/*
 * Runs the junk-cleaning screen against the volumes and cache sizes that TestData sets up. The
 * scanning pane shows while the gated storage query blocks, and the list appears once the gate
 * opens. Only non-system apps other than this one that have a nonzero cache are listed and
 * cleaned.
 */
package com.melvivia.wifimaster.activity;

import com.melvivia.wifimaster.R;
import com.melvivia.wifimaster.ShadowCacheDeletingPackageManager;
import com.melvivia.wifimaster.ShadowStorageStatsForUid;
import com.melvivia.wifimaster.TestData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.melvivia.wifimaster.TestData.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowStorageStatsForUid.class, ShadowCacheDeletingPackageManager.class})
public class GarbargeCleanActivityTest {

    // Each test starts with consent given, a fresh gate, an empty cache map and an empty deleted
    // set, since those are static and shared across tests.
    @Before
    public void setUp() {
        TestData.agree();
        TestData.addVolume();
    }

    @Test
    public void scanShowsScanningPaneThenTheList() throws Exception {
        TestData.installApp("com.example.news", "新闻", 10001, false, 5000L);
        GarbargeCleanActivity activity = Robolectric.buildActivity(GarbargeCleanActivity.class).setup().get();
        assertTrue(shows(activity, R.id.ll_gar_handle));
        assertFalse(shows(activity, R.id.ll_app));

        // Opening the gate lets the blocked storage query return so the scan can finish.
        ShadowStorageStatsForUid.gate.countDown();
        TestData.waitFor(() -> shows(activity, R.id.ll_app));
        assertEquals("1", TestData.text(activity.getWindow().getDecorView(), R.id.tv_total));
    }

    /** Every user app but this one that has some cache, each once; no system app. */
    @Test
    public void listsUserAppsWithCacheAndCleansThem() throws Exception {
        TestData.installApp("com.example.a", "新闻", 10001, false, 5000L);
        TestData.installApp("com.example.b", "笔记", 10002, false, null);
        TestData.installApp("com.example.c", "系统设置", 10003, true, 9L << 20);
        TestData.installApp("com.example.d", "相机", 10004, false, 0L);
        ShadowStorageStatsForUid.CACHE_BYTES.put(TestData.app().getApplicationInfo().uid, 9L << 20);
        // 5000 bytes shows as 4.88KB: 5000 / 1024 is about 4.883, rounded to two decimals; the app
        // with no stats, the zero-cache app and the system app are all absent.
        TestData.checkListThenClean(Robolectric.buildActivity(GarbargeCleanActivity.class).setup(),
                new String[][]{{"新闻", "4.88KB"}}, "com.example.a");
    }
}
