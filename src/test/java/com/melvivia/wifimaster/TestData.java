package com.melvivia.wifimaster;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvivia.wifimaster.utils.ConstantUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowStorageManager;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Input that screens outside this code would save, and the phone's apps and storage. */
public class TestData {
    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The settings file that SysSPUtils reads. */
    public static SharedPreferences.Editor settings() {
        return app().getSharedPreferences("sys_config", Context.MODE_PRIVATE).edit();
    }

    public static void agree() {
        // commit, not apply, so the value is written before the screen under test reads it.
        settings().putBoolean(ConstantUtils.AGREE, true).commit();
    }

    /**
     * Stores Base64 of Java serialization, the form SysSPUtils.readObject decodes, so the value
     * and everything it holds must be Serializable.
     */
    public static void save(String key, Serializable value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes it, so toByteArray below holds the whole object.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        settings().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
    }

    /** Installs an app with the given cache size (null: no storage stats). */
    public static void installApp(String pkg, String label, int uid, boolean system, Long cacheBytes) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        // nonLocalizedLabel is the name the list rows show.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app().getPackageManager()).installPackage(info);
        if (cacheBytes != null) {
            // Sizes are keyed by uid, so two apps given the same uid share one size.
            ShadowStorageStatsForUid.CACHE_BYTES.put(uid, cacheBytes);
        }
    }

    /**
     * A phone with internal storage and an SD card (its volume id is not a full UUID), no cache sizes yet, and a scan
     * that waits until checkListThenClean opens the gate.
     */
    public static void addVolume() {
        // These statics outlive a test, so each setup clears what the previous test left.
        ShadowStorageStatsForUid.CACHE_BYTES.clear();
        // A latch of one: every stats query blocks until its single countDown.
        ShadowStorageStatsForUid.gate = new CountDownLatch(1);
        ShadowCacheDeletingPackageManager.CACHE_DELETED.clear();
        ShadowStorageManager storage = shadowOf(app().getSystemService(StorageManager.class));
        storage.addStorageVolume(new StorageVolumeBuilder(
                "internal", Environment.getDataDirectory(), "内部存储", Process.myUserHandle(), Environment.MEDIA_MOUNTED).build());
        storage.addStorageVolume(new StorageVolumeBuilder(
                "sdcard", new File("/storage/1234-ABCD"), "SD 卡", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setFsUuid("1234-ABCD").setIsRemovable(true).build());
    }

    /** Runs the main looper until the condition holds (a scan runs on its own thread). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 2000 rounds of 10 ms, about 20 seconds, before the assertion below fails. The
        // sleep gives the scan thread time; idle then runs what it posted.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static boolean shows(Activity activity, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE are both treated as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Lets a clean screen's scan run, checks its list (rows: name, size) and that it was shown on the main thread, then
     * cleans: once DELETE_CACHE_FILES is granted the listed packages' caches (not their data) are cleared, and the
     * done pane shows when the cleaning animation ends, even if the user left the screen and came back meanwhile.
     */
    public static void checkListThenClean(ActivityController<? extends Activity> controller, String[][] rows,
                                          String... packages) throws Exception {
        Activity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_garbage_manager_wait_clean_list);
        // Records the thread of each onChanged call, to check both how many came and where.
        List<Thread> notified = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notified.add(Thread.currentThread());
            }
        });
        // Released only after the observer is registered, so the list's one notification cannot be
        // missed.
        ShadowStorageStatsForUid.gate.countDown();
        waitFor(() -> shows(activity, R.id.ll_app));
        // Exactly one notification, on the main thread; a second one, or one from the scan thread,
        // fails here.
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), notified);
        assertTrue(shows(activity, R.id.ll_title));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_handle).getVisibility());
        // The total is the row count as text, e.g. "2" for two rows.
        assertEquals(String.valueOf(rows.length), text(activity.getWindow().getDecorView(), R.id.tv_total));
        // getChildCount counts only laid-out rows, so the expected rows must fit on the screen.
        assertEquals(rows.length, list.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i][0], text(row, R.id.tv_item_garbage_manager_name));
            assertEquals(rows[i][1], text(row, R.id.tv_item_garbage_manager_size));
            assertTrue(((CheckBox) row.findViewById(R.id.acb_item_garbage_manager_selected)).isChecked());
        }

        // The cleaning pane must show at once, before any permission answer arrives.
        activity.findViewById(R.id.btn_clear).performClick();
        assertTrue(shows(activity, R.id.ll_gar_handle));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_app).getVisibility());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.DELETE_CACHE_FILES, asked[0]);
        // Answers the request as the system would, with request code 1 and the permission granted.
        activity.onRequestPermissionsResult(1, asked, new int[]{PERMISSION_GRANTED});
        // Compared in order, so the deleted packages must follow the list's order.
        assertEquals(Arrays.asList(packages), new ArrayList<>(ShadowCacheDeletingPackageManager.CACHE_DELETED));
        assertEquals(Collections.emptyList(), ((ShadowApplicationPackageManager) Shadow.extract(activity.getPackageManager())).getClearedApplicationUserDataPackages());
        // Leaves and returns while the cleaning animation runs; the done pane must still appear
        // afterwards.
        controller.pause().stop();
        controller.restart().resume();
        waitFor(() -> shows(activity, R.id.ll_gar_result));
    }
}
