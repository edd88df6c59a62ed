/*
 * Scans installed apps on a background thread, lists each one whose cache exceeds 1048576 bytes,
 * and on the clear button asks the system to delete the cache of every listed app. getCache walks
 * the package list and calls getCacheInfo per app, which uses StorageStatsManager on Android O and
 * later or a reflective getPackageSizeInfo call that blocks on a latch on older releases; both
 * paths append to dataList. When the loop ends, the list goes to the adapter on the UI thread,
 * mScanning turns false and the handler swaps the progress panel for the list. The loading
 * animation's update listener shows the result panel and loads ads once mScanning is false and the
 * animation reaches its end. The static mPm is set only in getCache, so delAppCache and the label
 * lookups depend on a scan having started first.
 */
package com.melvivia.wifimaster.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.melvivia.wifimaster.R;
import com.melvivia.wifimaster.adapter.GarbageAdapter;
import com.melvivia.wifimaster.manager.TTAdManagerHolder;
import com.melvivia.wifimaster.model.AdInfo;
import com.melvivia.wifimaster.model.ProcessInfo;
import com.melvivia.wifimaster.utils.ConstantUtils;
import com.melvivia.wifimaster.utils.FullVideoUtils;
import com.melvivia.wifimaster.utils.PermissionUtil;
import com.melvivia.wifimaster.view.DislikeDialog;
import com.melvivia.wifimaster.view.GuideDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * 清理缓存界面
 */
public class CleanCacheActivity extends BaseActivity {
    /**
     * Same object as this; passed as the Context to the ad SDK and the custom dislike dialog.
     */
    private Context mContext;

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_total;
    private LinearLayout ll_title;
    private LinearLayout ll_app;
    private LinearLayout ll_handle;
    private LinearLayout ll_gar_handle;
    private LinearLayout ll_gar_result;
    private LottieAnimationView animationView;
    private LottieAnimationView lav_gar_result;
    private RecyclerView rv;
    private GarbageAdapter mRecyclerAdapter;
    /**
     * Written on the scan thread (or a stats-callback thread) and read on the UI thread by the
     * adapter and clearAllCache; each entry is one app with more than 1048576 bytes of cache.
     */
    private ArrayList<ProcessInfo> dataList = new ArrayList<>();
    /**
     * App labels, appended in the same order as the matching dataList entries.
     */
    private ArrayList<String> pList = new ArrayList<>();
    private Button btn;

    private TTAdNative mTTAdNative;
    //bannner广告
    private FrameLayout mBannerContainer;
    private TTNativeExpressAd mTTAd;
    /**
     * Becomes true on the first download-progress callback of a download-type banner and then
     * stays true.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Set when a banner finishes loading so that the render callbacks can log elapsed
     * milliseconds.
     */
    private long startTime = 0;

    /**
     * Read once in onCreate; gates SDK setup, the scan and banner loading.
     */
    private boolean isAgree;

    /**
     * Static and null until getCache runs; used for the reflective cache calls and for loading
     * labels and icons.
     */
    @SuppressLint("StaticFieldLeak")
    private static PackageManager mPm;
    /**
     * Request code for DELETE_CACHE_FILES, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Makes the usage-access check run only on the first onResume of this instance.
     */
    private boolean isFirst = true;
    /**
     * True from construction until getCache finishes its loop; the animation listener and
     * MyPackObserver read it on other threads.
     */
    public boolean mScanning = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_cache);
        mContext = this;

        mBannerContainer = findViewById(R.id.banner_container);

        // mTTAdNative is created only when agreed, and loadExpressAd is reached only under the
        // same flag, so the ad object exists whenever it is used.
        isAgree = isAgree();
        if (isAgree) {
            initTTSDKConfig();
        }
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("Test1","-----------requestCode="+requestCode);
        Log.i("Test1","-----------resultCode="+resultCode);
        // Only the result code is checked; a result of 100 shows the feedback-submitted toast
        // whatever the request code was.
        if (resultCode == 100) {
            Toast.makeText(this,"提交意见反馈成功",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already built the views, so the guide dialog can be shown over them here.
        if (isFirst) {
            isFirst = false;
            permissionVerification();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both animations stop while hidden; onRestart resumes only the progress one.
        animationView.cancelAnimation();
        lav_gar_result.cancelAnimation();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // ll_gar_handle is visible only while scanning or clearing, so an animation that the
        // handler or the result panel has replaced is not restarted.
        if (ll_gar_handle.getVisibility() == View.VISIBLE) {
            animationView.resumeAnimation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    @SuppressLint("NewApi")
    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_total = findViewById(R.id.tv_total);
        rv = findViewById(R.id.rv_garbage_manager_wait_clean_list);
        btn = findViewById(R.id.btn_clear);
        ll_title = findViewById(R.id.ll_title);
        ll_app = findViewById(R.id.ll_app);
        ll_handle = findViewById(R.id.ll_handle);
        ll_gar_handle = findViewById(R.id.ll_gar_handle);
        ll_gar_result = findViewById(R.id.ll_gar_result);
        animationView = findViewById(R.id.lav_gar_handle);
        lav_gar_result = findViewById(R.id.lav_gar_result);

        // Starting state: only the progress panel is visible, and title, app list and result stay
        // hidden until the handler or the animation listener swaps them.
        ll_title.setVisibility(View.GONE);
        ll_app.setVisibility(View.GONE);
        ll_handle.setVisibility(View.VISIBLE);
        ll_gar_handle.setVisibility(View.VISIBLE);
        ll_gar_result.setVisibility(View.GONE);
        tv_title.setText("内存清理");
        mRecyclerAdapter = new GarbageAdapter(this);
        // The adapter holds the same dataList instance that the scan later fills.
        mRecyclerAdapter.setList(dataList);
        rv.setAdapter(mRecyclerAdapter);
        // A staggered grid with one vertical span lays the items out as a plain vertical list.
        rv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Without agreement no scan and no animation start, so the progress panel stays up with
        // only the toast shown.
        if (isAgree) {
            animationView.setAnimation("animation/10045-loading-gradient-strokes.json");
            animationView.loop(true);
            animationView.playAnimation();
            getCacheByThread();
        } else {
            Toast.makeText(this,"请先同意用户协议，才有内存清理功能。",Toast.LENGTH_SHORT).show();
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs on every animation frame, but acts only on a frame whose fraction is exactly 1
        // while mScanning is false, so the end of a loop during the scan does nothing.
        animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() == 1 && !mScanning) {
                    ll_gar_handle.setVisibility(View.GONE);
                    ll_gar_result.setVisibility(View.VISIBLE);
                    lav_gar_result.setAnimation("animation/50465_done.json");
                    lav_gar_result.playAnimation();
                    // The banner needs three conditions: the global ad switch, agreement, and a
                    // wifi_banner config that allows showing; it is requested at 500 by 500. The
                    // full-screen video is loaded whatever these are.
                    if (ConstantUtils.isLoadAd) {
                        if (isAgree) {
                            AdInfo adInfo = getAdData(ConstantUtils.wifi_banner);
                            if (adInfo != null && adInfo.isShowAd()) {
                                loadExpressAd(adInfo.getAdId(), 500, 500);
                            }
                        }
                    }

                    FullVideoUtils.loadAd(CleanCacheActivity.this);
                }
            }
        });
        // Clear button: brings the progress panel back and replays the animation, then asks for
        // the permission that leads to clearAllCache; the result panel comes from the animation
        // listener, which does not wait for the deletion callbacks.
        btn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                ll_title.setVisibility(View.GONE);
                ll_app.setVisibility(View.GONE);
                ll_handle.setVisibility(View.VISIBLE);
                ll_gar_handle.setVisibility(View.VISIBLE);
                ll_gar_result.setVisibility(View.GONE);
                animationView.setAnimation("animation/10045-loading-gradient-strokes.json");
                animationView.playAnimation();
                requestPermission();
            }
        });
    }

    /**
     * The scan walks every installed package and, below Android O, blocks on each stats callback,
     * so it runs off the UI thread.
     */
    private void getCacheByThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getCache();
            }
        }).start();
    }

    /**
     * Sends one delete request per listed package, each with its own observer that only logs the
     * outcome; nothing is removed from dataList.
     */
    private void clearAllCache() {
        for (ProcessInfo processInfo : dataList) {
            delAppCache(processInfo.getPkname(), new ClearCacheObserver());
        }
    }

    /**
     * 获取总存储
     *
     * @return long
     */
    private long getEnvironmentSize() {
        // Total bytes of the data partition, as block count times block size; for example
        // 1,000,000 blocks of 4096 bytes give 4,096,000,000. Both values are stored as long before
        // the multiplication, so the product is computed in long arithmetic.
        String path = Environment.getDataDirectory().getPath();
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * Called by the system once per package with the deletion result; it only writes a log line.
     */
    private class ClearCacheObserver extends IPackageDataObserver.Stub {
        @Override
        public void onRemoveCompleted(String packageName, boolean succeeded) {
            Log.d("onRemoveCompleted", String.format("packageName = %s,succeeded = %b", packageName, succeeded));
        }
    }

    /**
     * Looks up the hidden deleteApplicationCacheFiles twice, first declared on PackageManager and
     * then public on mPm's runtime class, and invokes each; if the first lookup or call throws,
     * the catch skips the second. A null observer sends no request.
     */
    private void delAppCache(String pkName, IPackageDataObserver.Stub mClearCacheObserver) {
        if (mClearCacheObserver != null) {
            try {
                // 1.清除应用的缓存数据
                Method mDelCache = PackageManager.class.getDeclaredMethod("deleteApplicationCacheFiles", String.class, IPackageDataObserver.class);
                mDelCache.invoke(mPm, pkName, mClearCacheObserver);
                // 系统方法，删除应用的缓存数据
                Method delCache = mPm.getClass().getMethod("deleteApplicationCacheFiles", String.class, IPackageDataObserver.class);
                delCache.invoke(mPm, pkName, mClearCacheObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The lookup uses the runtime class of this activity's PackageManager; any reflection failure
     * is only printed.
     */
    private void delAppCache2(String pkName, IPackageDataObserver.Stub mClearCacheObserver) {
        if (mClearCacheObserver != null) {
            try {
                // 2.清除空闲或长久未使用的应用程序缓存
                PackageManager packageManager = getPackageManager();
                //直接给定一个很大的存储空间，让系统主动去释放
                Method mDelCache2 = packageManager.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
                mDelCache2.invoke(packageManager, Long.MAX_VALUE, mClearCacheObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only when the request code matches, there is at least one result, and the first
        // permission is DELETE_CACHE_FILES; a denial skips clearing.
        if ((requestCode == REQUEST_CODE) && grantResults.length > 0 && (permissions[0].equals(Manifest.permission.DELETE_CACHE_FILES))) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                clearAllCache();
            }
        }
    }

    private void requestPermission() {
        // Below Android M there is no runtime grant, so clearing starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.DELETE_CACHE_FILES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.DELETE_CACHE_FILES}, REQUEST_CODE);
            } else {
                clearAllCache();
            }
        } else {
            clearAllCache();
        }
    }

    /**
     * 判断应用安装的包是否有权限访问程序使用情况
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void permissionVerification() {
        // The guide dialog appears only if the device has a usage-access settings screen and
        // access is not yet on.
        if (PermissionUtil.hasUsageAccessSettingOption() && !PermissionUtil.isUsageStatesServiceOpen(this)) {
            GuideDialog guideDialog = new GuideDialog(CleanCacheActivity.this);
            guideDialog.show();
        }
    }

    /**
     * 跳转到设置界面去开启权限
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startPackageUsageState() {
        // Opens the usage-access settings for result with request code 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(CleanCacheActivity.this, "请打开数据访问权限后，方能使用", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            startActivityForResult(intent, 100);
        }
    }

    /**
     *  判断应用是系统应用还是第三方应用
     * @param packageInfo
     * @return
     */
    public boolean isSystemApp(PackageInfo packageInfo) {
        // A non-zero FLAG_SYSTEM bit means the package is installed as a system app.
        return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void getCacheInfo(PackageInfo info) {

        // From Android O the public StorageStatsManager is used; earlier releases go through the
        // reflective observer path, which blocks until its callback arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getAppSizeO(info);
        } else {
            getAppsize(info);
        }
    }
        /**
         * 8.0 以上获取应用缓存大小
         * @param info
         */
    @RequiresApi(Build.VERSION_CODES.O)
    public void getAppSizeO(PackageInfo info) {


        // Queries cache bytes for the app's uid on each storage volume until one reports more than
        // 1048576 bytes.
        StorageStatsManager mStorageStatsManager = (StorageStatsManager) this.getSystemService(Context.STORAGE_STATS_SERVICE);

        StorageManager mStorageManager = (StorageManager) this.getSystemService(Context.STORAGE_SERVICE);

        List<StorageVolume> storageVolumes = mStorageManager.getStorageVolumes();


        for (StorageVolume item : storageVolumes) {
                String uuidStr = item.getUuid();
                UUID uuid;
                // A null UUID means primary storage, mapped to UUID_DEFAULT.
                if (uuidStr == null) {
                    uuid = StorageManager.UUID_DEFAULT;
                } else {
                    // 非标准格式的卷 UUID 使用默认存储
                    if (uuidStr.split("-").length != 5) {
                        uuid = StorageManager.UUID_DEFAULT;
                    } else {
                        uuid = UUID.fromString(item.getUuid());
                    }

                }

                // getUid returns -1 for an unknown package; if the query throws, stats stays null
                // and the volume is skipped.
                int uid = getUid(info.applicationInfo.packageName);
                StorageStats stats = null;

                try {
                    stats = mStorageStatsManager.queryStatsForUid(
                            uuid,
                            uid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 1048576 bytes is 1 MiB: 2,000,000 cached bytes are listed, exactly 1,048,576 are
                // not. The break keeps each app to at most one entry even if several volumes
                // qualify. This path always marks entries as system.
                if (null != stats && stats.getCacheBytes() > 1048576) {
                    ProcessInfo mProcessInfo = new ProcessInfo();
                    mProcessInfo.setPkname(info.applicationInfo.packageName);
                    mProcessInfo.setName((info.applicationInfo.loadLabel(mPm)).toString());
                    mProcessInfo.setIcon(info.applicationInfo.loadIcon(mPm));
                    mProcessInfo.setMemSize(stats.getCacheBytes());

                    mProcessInfo.setSelect(true);
                    mProcessInfo.setSys(true);

                    dataList.add(mProcessInfo);
                    pList.add((info.applicationInfo.loadLabel(mPm)).toString());
                    break;
                }
        }

    }

    /**
     * 8.0 以下获取应用缓存大小
     * @param info
     */
    public void getAppsize(PackageInfo info) {
        // The reflective call returns at once and the stats come back on another thread; the await
        // holds the scan thread until that callback counts down, so dataList is complete before
        // getCache posts it. If the invoke throws, the wait is skipped.
        try {

            Method mGetSize = PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            MyPackObserver observer = new MyPackObserver(info);
            mGetSize.invoke(mPm, info.applicationInfo.packageName, observer);
            // 等待回调，结果到齐后再显示列表
            observer.done.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives one package's sizes from getPackageSizeInfo and adds the app to dataList if it
     * qualifies.
     */
    private class MyPackObserver extends IPackageStatsObserver.Stub {
        private PackageInfo packageInfo;
        /**
         * Count of one, released at the end of onGetStatsCompleted; getAppsize waits on it.
         */
        private final CountDownLatch done = new CountDownLatch(1);

        public MyPackObserver(PackageInfo packageInfo) {
            super();
            this.packageInfo = packageInfo;
        }

        @Override
        public void onGetStatsCompleted(PackageStats stats, boolean succeeded)
                throws RemoteException {

            long cachesize = stats.cacheSize;
            long datasize = stats.dataSize;
            long codesize = stats.codeSize;
            Log.v("Test1","cachesize:  " + Formatter.formatFileSize(getApplicationContext(), cachesize));
            Log.v("Test1","datasize:  " + Formatter.formatFileSize(getApplicationContext(), datasize));
            Log.v("Test1","codesize:  " + Formatter.formatFileSize(getApplicationContext(), codesize));
            // The two branches differ only in the sys flag: true while mScanning is still set, as
            // it is throughout getCache's loop, and false after it.
            if (mScanning) {
                if (cachesize > 1048576) {
                    ProcessInfo mProcessInfo = new ProcessInfo();
                    mProcessInfo.setPkname(packageInfo.applicationInfo.packageName);
                    mProcessInfo.setName((packageInfo.applicationInfo.loadLabel(mPm)).toString());
                    mProcessInfo.setIcon(packageInfo.applicationInfo.loadIcon(mPm));
                    mProcessInfo.setMemSize(cachesize);

                    mProcessInfo.setSelect(true);
                    mProcessInfo.setSys(true);

                    dataList.add(mProcessInfo);
                    pList.add((packageInfo.applicationInfo.loadLabel(mPm)).toString());

                }
            } else {
                if (cachesize > 1048576) {
                    ProcessInfo mProcessInfo = new ProcessInfo();
                    mProcessInfo.setPkname(packageInfo.applicationInfo.packageName);
                    mProcessInfo.setName((packageInfo.applicationInfo.loadLabel(mPm)).toString());
                    mProcessInfo.setIcon(packageInfo.applicationInfo.loadIcon(mPm));
                    mProcessInfo.setMemSize(cachesize);

                    mProcessInfo.setSelect(true);
                    mProcessInfo.setSys(false);

                    dataList.add(mProcessInfo);
                    pList.add((packageInfo.applicationInfo.loadLabel(mPm)).toString());

                }
            }
            // Released after the entry is added, so the waiting scan thread sees the new element.
            done.countDown();
        }
    }

    /**
     * 获取uid标识符
     *
     * @return
     */
    public int getUid(String pkName) {
        // Returns the app's uid, or -1 when the package name is not installed.
        PackageManager pm = getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(pkName, PackageManager.GET_META_DATA);
            return ai.uid;
        }catch(PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return -1;
    }

    private void getCache(){
        // Sets the shared mPm that the stats paths and delAppCache rely on.
        mPm = this.getPackageManager();
        List<PackageInfo> packinfos = mPm.getInstalledPackages(0);

        for (PackageInfo info : packinfos) {

            isSystemApp(info);
            // The app itself is left out of the list.
            if (getPackageName().equals(info.applicationInfo.packageName)) {
                continue;
            }
            getCacheInfo(info);
        }

        // Posted to the main thread before the handler message below, so the list is filled before
        // the panels switch.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecyclerAdapter.setList(dataList);
                mRecyclerAdapter.notifyDataSetChanged();
                // Shows how many apps were found, not a byte total.
                tv_total.setText((dataList.size() + ""));
            }
        });
        // Cleared only after the whole loop, which lets the animation listener act on its next end
        // frame.
        mScanning = false;
        Message message = new Message();
        // The handler was created during construction on the main thread, so this message from the
        // scan thread is handled there.
        handler.sendMessage(message);
    }

    //调用pm中的getPackageSizeInfo方法（系统方法）
    private void getCacheSize(PackageInfo packageInfo) {
        // Same reflective call as getAppsize but without waiting, so the observer adds its entry
        // whenever the callback arrives.
        try {
            Method mGetSize = PackageManager.class.getDeclaredMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            mGetSize.invoke(mPm, packageInfo.applicationInfo.packageName, new MyPackObserver(packageInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches from the progress panel to the title and app list and stops the looping animation;
     * it runs once per scan.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ll_title.setVisibility(View.VISIBLE);
            ll_app.setVisibility(View.VISIBLE);
            ll_handle.setVisibility(View.GONE);
            ll_gar_handle.setVisibility(View.GONE);
            ll_gar_result.setVisibility(View.GONE);
            animationView.cancelAnimation();
        }
    };

    /**
     * 初始化穿山甲SDK配置
     */
    private void initTTSDKConfig() {
        // The native-ad object created here is the one loadExpressAd uses.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        TTAdManagerHolder.get().requestPermissionIfNecessary(mContext);
    }

    /**
     * 加载banner广告
     *
     * @param adID
     */
    private void loadExpressAd(String adID, int width, int height) {
        // Clears any earlier banner, then requests exactly one template banner of the given size.
        mBannerContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adID)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load leaves the container empty.
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first returned ad is kept; an empty result leaves the container
                // cleared.
                if (ads == null || ads.size() == 0)
                    return;
                mTTAd = ads.get(0);
                // The banner rotates every 30 seconds (30 * 1000 ms).
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                onClickShowBanner();
            }
        });
    }

    /**
     * 显示bannner
     */
    public void onClickShowBanner() {
        // Rendering is asynchronous; the view reaches the container through onRenderSuccess.
        if (mTTAd != null) {
            mTTAd.render();
        }
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(view);
            }
        });

        //dislike设置
        bindDislike(ad, false);
        // Download callbacks are attached only for ads whose interaction type is download.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });

    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // The custom dialog is set up only when the ad offers at least one filter word; otherwise
        // nothing is attached.
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    //用户选择不喜欢原因后，移除广告展示
                    mBannerContainer.removeAllViews();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(CleanCacheActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            // Choosing any dislike reason removes the banner from the container.
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
