package com.melvivia.wifimaster.utils;

import java.text.DecimalFormat;

/**
 * 处理数字工具类
 */
public class NumberUtils {


    /**
     * Always gives exactly two decimals. For example, 3.14159 gives "3.14" and 2 gives "2.00".
     */
    public static String getRound(double num) {

        DecimalFormat df   = new DecimalFormat("0.00");//格式化小数
        return df.format(num);//返回的是String类型

    }
}
