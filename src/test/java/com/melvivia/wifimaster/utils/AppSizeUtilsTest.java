/*
 * Checks the size text: two decimals, with units stepping by 1024, so 1023 stays in bytes and 3 <<
 * 19 bytes, which is 1536 KB, reads 1.50MB.
 */
package com.melvivia.wifimaster.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AppSizeUtilsTest {

    @Test
    public void getRoundGivesTwoDecimals() {
        assertEquals("3.14", NumberUtils.getRound(3.14159));
        assertEquals("2.00", NumberUtils.getRound(2));
    }

    @Test
    public void getSizePicksTheUnit() {
        assertEquals("1023.00B", AppSizeUtils.getSize(1023));
        assertEquals("1.00KB", AppSizeUtils.getSize(1024));
        assertEquals("1.50MB", AppSizeUtils.getSize(3L << 19));
        assertEquals("2.00GB", AppSizeUtils.getSize(2L << 30));
    }
}
