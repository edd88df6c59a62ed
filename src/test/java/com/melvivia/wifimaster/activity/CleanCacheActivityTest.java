/*
 * Runs the cache-cleaning screen through a full scan and clean with three installed apps plus this
 * app's own uid, checking which caches are listed and which packages get their cache deleted.
 */
package com.melvivia.wifimaster.activity;

import com.melvivia.wifimaster.ShadowCacheDeletingPackageManager;
import com.melvivia.wifimaster.ShadowStorageStatsForUid;
import com.melvivia.wifimaster.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowStorageStatsForUid.class, ShadowCacheDeletingPackageManager.class})
public class CleanCacheActivityTest {

    /** System apps count too, this app does not, and only caches over 1 MB are listed, each app once. */
    @Test
    public void listsAppsWithCacheOverOneMegabyteAndCleansThem() throws Exception {
        TestData.agree();
        TestData.addVolume();
        TestData.installApp("com.example.a", "新闻", 10001, false, 2L << 20);
        // Exactly 1 MB (1 << 20 bytes) is left out of the expected rows, so the limit is strictly
        // greater than 1 MB, while 2L << 20 shows as 2.00MB.
        TestData.installApp("com.example.b", "笔记", 10002, false, 1L << 20);
        TestData.installApp("com.example.c", "系统设置", 10003, true, 3L << 20);
        // This app's own uid gets the largest cache, 9 MB, yet the expected rows and deleted
        // packages exclude it.
        ShadowStorageStatsForUid.CACHE_BYTES.put(TestData.app().getApplicationInfo().uid, 9L << 20);
        TestData.checkListThenClean(Robolectric.buildActivity(CleanCacheActivity.class).setup(), new String[][]{{"新闻", "2.00MB"}, {"系统设置", "3.00MB"}},
                "com.example.a", "com.example.c");
    }
}
