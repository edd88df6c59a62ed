package com.melvivia.wifimaster;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStorageStatsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/** The host's part: Robolectric has no queryStatsForUid, so this answers it from the test's cache sizes. */
@Implements(StorageStatsManager.class)
public class ShadowStorageStatsForUid extends ShadowStorageStatsManager {
    /**
     * Keyed by uid and static across tests: installApp fills it, addVolume clears it.
     */
    public static final Map<Integer, Long> CACHE_BYTES = new HashMap<>();
    /** When set, a query waits for it, so that a test sees the screen while it scans. */
    public static CountDownLatch gate;

    @Implementation
    protected StorageStats queryStatsForUid(UUID uuid, int uid) throws InterruptedException {
        if (gate != null) {
            // Blocks the scan thread, not the test thread, until checkListThenClean counts the
            // latch down.
            gate.await();
        }
        Long cache = CACHE_BYTES.get(uid);
        // A uid with no entry gets null stats, as installApp documents for a null size.
        if (cache == null) {
            return null;
        }
        StorageStats stats = new StorageStats();
        // Only cacheBytes is set; every other size stays zero.
        stats.cacheBytes = cache;
        return stats;
    }
}
