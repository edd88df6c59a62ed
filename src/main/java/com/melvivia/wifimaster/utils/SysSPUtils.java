/*
 * Reads settings from the private "sys_config" SharedPreferences file: plain booleans, and objects
 * kept as Base64 text of Java serialization that are decoded and deserialized back.
 */
package com.melvivia.wifimaster.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * 系统配置保存（SharedPreferences）
 */
public class SysSPUtils {
    private static final String FILE_NAME = "sys_config";

    /**
     * Every accessor opens the same file name, so all keys share one store.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    /**
     * 读取以Base64字符串保存的对象
     * @return 对象，没有或无法读取时返回null
     */
    public static Object readObject(Context context, String key) {
        // Bad Base64, a payload that is not serialized data, a class that cannot be found, or a
        // non-string value under the key (getString throws ClassCastException) all end as null,
        // the same as an absent key.
        try {
            String value = getSp(context).getString(key, null);
            if (value == null) {
                return null;
            }
            // try-with-resources closes the stream whether readObject returns or throws.
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)))) {
                return in.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
