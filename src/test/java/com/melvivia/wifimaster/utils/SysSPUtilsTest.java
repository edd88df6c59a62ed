/*
 * Checks that SysSPUtils.readObject returns the object saved under a key in the settings file as
 * Base64 of Java serialization. It returns null for a missing key, for a string that does not
 * decode to an object, and for a non-string value.
 */
package com.melvivia.wifimaster.utils;

import android.content.Context;

import com.melvivia.wifimaster.TestData;
import com.melvivia.wifimaster.model.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SysSPUtilsTest {

    @Test
    public void readObjectGivesTheSavedObjectOrNull() throws Exception {
        Context context = TestData.app();
        assertNull(SysSPUtils.readObject(context, ConstantUtils.SaveKey));

        TestData.save(ConstantUtils.SaveKey, new ArrayList<>(Arrays.asList(new AdInfo("wifi_banner", "1", "横幅", true))));
        // readObject returns Object, so the caller casts to the type it saved.
        List<AdInfo> ads = (List<AdInfo>) SysSPUtils.readObject(context, ConstantUtils.SaveKey);
        assertEquals("1", ads.get(0).getAdId());

        TestData.settings().putString("bad", "不是对象").commit();
        assertNull(SysSPUtils.readObject(context, "bad"));
        TestData.settings().putInt("number", 1).commit();
        assertNull(SysSPUtils.readObject(context, "number"));
    }
}
