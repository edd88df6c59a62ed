package com.melvivia.wifimaster.activity;

import android.view.View;
import android.widget.TextView;

import com.melvivia.wifimaster.R;
import com.melvivia.wifimaster.ShadowStorageStatsForUid;
import com.melvivia.wifimaster.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowStorageStatsForUid.class)
public class GarbargeCleanActivityTest {

    @Test
    public void scanShowsScanningPaneThenTheList() throws Exception {
        TestData.agree();
        TestData.addVolume();
        TestData.installApp("com.example.news", "新闻", 10001, false, 5000L);
        ShadowStorageStatsForUid.gate = new CountDownLatch(1);
        ActivityController<GarbargeCleanActivity> controller = Robolectric.buildActivity(GarbargeCleanActivity.class).setup();
        GarbargeCleanActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_gar_handle).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_app).getVisibility());

        ShadowStorageStatsForUid.gate.countDown();
        TestData.waitFor(() -> activity.findViewById(R.id.ll_app).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
    }
}
