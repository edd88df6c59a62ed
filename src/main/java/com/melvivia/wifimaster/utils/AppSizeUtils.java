/*
 * Formats a byte count as text in the largest binary unit it reaches, rounding the scaled value
 * with NumberUtils.getRound.
 */
package com.melvivia.wifimaster.utils;

/**
 * 应用大小显示
 */
public class AppSizeUtils {
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    /**
     * Steps are 1024: 1536 reaches only the KB branch and gives getRound(1.5) + "KB"; anything
     * under 1024, zero and negatives included, gets "B".
     */
    public static String getSize(long size) {
        if (size >= GB) {
            return NumberUtils.getRound((double) size / GB) + "GB";
        } else if (size >= MB) {
            return NumberUtils.getRound((double) size / MB) + "MB";
        } else if (size >= KB) {
            return NumberUtils.getRound((double) size / KB) + "KB";
        }
        return NumberUtils.getRound(size) + "B";
    }
}
