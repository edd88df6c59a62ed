/*
 * Follows the virus-scan flow. The scan screen finishes itself after its animation and starts the
 * result screen, whose text reports that no virus was found and whose back button finishes it. The
 * tests also check that leaving mid-scan does not end the scan while the screen is away, and that
 * back on the scan screen leaves without starting the result.
 */
package com.melvivia.wifimaster.activity;

import android.content.Intent;
import android.os.Looper;

import com.melvivia.wifimaster.R;
import com.melvivia.wifimaster.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CleanVarActivityTest {

    @Test
    public void scanAnimationEndsInTheResultScreen() throws Exception {
        CleanVarHandleActivity handle = Robolectric.buildActivity(CleanVarHandleActivity.class).setup().get();
        assertEquals("病毒查杀", TestData.text(handle.getWindow().getDecorView(), R.id.tv_title));
        // waitFor sleeps and idles the main looper in turns, so the animation's posted frames and
        // delays run in real time until the screen finishes.
        TestData.waitFor(handle::isFinishing);
        Intent next = shadowOf(handle).getNextStartedActivity();
        assertEquals(CleanVarResultActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent gives the result screen whatever extras the scan
        // screen put in it.
        CleanVarResultActivity result = Robolectric.buildActivity(CleanVarResultActivity.class, next).setup().get();
        assertEquals("病毒查杀", TestData.text(result.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("未发现病毒，手机很安全", TestData.text(result.getWindow().getDecorView(), R.id.tv_result));
        result.findViewById(R.id.iv_back).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void leavingDuringTheScanAndComingBackStillEndsInTheResultScreen() throws Exception {
        ShadowChoreographer.setPaused(true); // no frame is drawn before the user leaves
        ActivityController<CleanVarHandleActivity> controller = Robolectric.buildActivity(CleanVarHandleActivity.class).setup();
        controller.pause().stop();
        ShadowChoreographer.setPaused(false);
        // Five seconds of looper time pass while the screen is stopped and it must still not be
        // finishing, so the scan only completes after the screen comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(controller.get().isFinishing());
        controller.restart().resume();
        TestData.waitFor(controller.get()::isFinishing);
        assertEquals(CleanVarResultActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backLeavesTheScanScreen() {
        // The screen is only created, not started, so the animation never runs; a click on back
        // must finish it with no next activity.
        CleanVarHandleActivity handle = Robolectric.buildActivity(CleanVarHandleActivity.class).create().get();
        handle.findViewById(R.id.iv_back).performClick();
        assertTrue(handle.isFinishing());
        assertEquals(null, shadowOf(handle).getNextStartedActivity());
    }
}
