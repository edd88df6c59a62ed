/*
 * Writes a SpeedInfo to a Parcel and reads it back through CREATOR, checking that both rates
 * survive exactly; the reader must read fields in the order writeToParcel wrote them.
 */
package com.melvivia.wifimaster.model;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SpeedInfoTest {

    @Test
    public void comesBackEqualFromAParcel() {
        Parcel parcel = Parcel.obtain();
        new SpeedInfo(1.5, 0.25).writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed, because writing leaves the position at the end of the
        // data.
        parcel.setDataPosition(0);
        SpeedInfo read = SpeedInfo.CREATOR.createFromParcel(parcel);
        assertEquals(1.5, read.getSpeedRx(), 0);
        assertEquals(0.25, read.getSpeedTx(), 0);
    }
}
