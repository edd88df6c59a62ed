/*
 * Records each package name passed to deleteApplicationCacheFiles in one shared static set, kept
 * in first-call order and without duplicates, so tests can compare it with the packages they
 * expect cleaned; the observer is never called.
 */
package com.melvivia.wifimaster;

import android.app.ApplicationPackageManager;
import android.content.pm.IPackageDataObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.util.LinkedHashSet;
import java.util.Set;

/** The host's part: Robolectric ignores deleteApplicationCacheFiles, so this keeps the packages whose cache was deleted. */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowCacheDeletingPackageManager extends ShadowApplicationPackageManager {
    /**
     * Static, so it outlives a single test; addVolume clears it before each scan.
     */
    public static final Set<String> CACHE_DELETED = new LinkedHashSet<>();

    @Implementation
    @Override
    protected void deleteApplicationCacheFiles(String packageName, IPackageDataObserver observer) {
        CACHE_DELETED.add(packageName);
    }
}
