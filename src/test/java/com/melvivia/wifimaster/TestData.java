package com.melvivia.wifimaster;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.util.Base64;

import com.melvivia.wifimaster.utils.ConstantUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Input that screens outside this code would save, and the phone's apps and storage. */
public class TestData {
    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void agree() {
        app().getSharedPreferences("sys_config", Context.MODE_PRIVATE).edit().putBoolean(ConstantUtils.AGREE, true).commit();
    }

    public static void save(String key, Serializable value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        app().getSharedPreferences("sys_config", Context.MODE_PRIVATE).edit()
                .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
    }

    /** Installs an app with the given cache size (null: no storage stats). */
    public static void installApp(String pkg, String label, int uid, boolean system, Long cacheBytes) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app().getPackageManager()).installPackage(info);
        if (cacheBytes != null) {
            ShadowStorageStatsForUid.CACHE_BYTES.put(uid, cacheBytes);
        }
    }

    public static void addVolume() {
        shadowOf(app().getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "internal", Environment.getDataDirectory(), "内部存储", Process.myUserHandle(), Environment.MEDIA_MOUNTED).build());
    }

    /** Runs the main looper until the condition holds (a scan runs on its own thread). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
