/*
 * Checks the order of analytics calls through the messages logged under the TCAgent tag. App start
 * produces an init with the package name and turns on crash reporting. Resume and pause produce a
 * page start and a page end named after the activity's simple class name, followed here by a
 * custom event.
 */
package com.melvivia.wifimaster.manager;

import com.melvivia.wifimaster.TestData;
import com.melvivia.wifimaster.activity.CleanVarResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    @Test
    public void startsWithTheAppAndRecordsPagesAndEvents() {
        Robolectric.buildActivity(CleanVarResultActivity.class).setup().pause();
        AnalyticsManager.getInstance(TestData.app()).onEvent(TestData.app(), "clean_done");
        List<String> calls = ShadowLog.getLogsForTag("TCAgent").stream().map(log -> log.msg).collect(Collectors.toList());
        assertEquals(Arrays.asList("init com.melvivia.wifimaster", "setReportUncaughtExceptions true",
                "onPageStart CleanVarResultActivity", "onPageEnd CleanVarResultActivity", "onEvent clean_done"), calls);
    }
}
