/*
 * Scans installed non-system apps (other than this one) on a background thread, lists each one
 * whose cache is non-zero, and lets the user clear those caches. After that it shows a finished
 * animation, a banner ad and a full-screen video ad. onCreate reads the user-agreement flag, and
 * initView then starts the loading animation and getCacheByThread. getCache asks getCacheInfo for
 * each package, using StorageStatsManager on O and later or reflective getPackageSizeInfo before,
 * and entries go into dataList. When the loop ends it posts the list to the UI, clears mScanning
 * and messages handler to switch panels. The clear button goes through requestPermission to
 * clearAllCache, which reflectively deletes each listed package's cache.
 */
package com.melvivia.wifimaster.activity;

import android.Manifest;
import android.animation.ValueAnimator;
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

public class GarbargeCleanActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_title;
    private RecyclerView rv;
    private Button btn;
    private GarbageAdapter mRecyclerAdapter;
    /**
     * Static; assigned only in getCache on the scanning thread, so label/icon loading and the
     * reflective cache calls all rely on a scan having started first.
     */
    private static PackageManager mPm;
    /**
     * Shared by the scanning thread (which appends), the adapter (same instance is handed over in
     * initView and getCache) and clearAllCache (which iterates it).
     */
    private ArrayList<ProcessInfo> dataList = new ArrayList<>();
    private TextView tv_total;
    private LinearLayout ll_title, ll_app;
    /**
     * Receives one app label for every entry appended to dataList, in the same order.
     */
    private ArrayList<String> pList = new ArrayList<>();

    /**
     * ll_handle/ll_gar_handle hold the loading animation, ll_gar_result the finished animation;
     * ll_title/ll_app hold the result list, and only one group is visible at a time.
     */
    private LinearLayout ll_handle, ll_gar_handle, ll_gar_result;
    private LottieAnimationView animationView, lav_gar_result;
    /**
     * Lets permissionVerification run on the first onResume only, not on every return to the
     * screen.
     */
    private boolean isFirst = true;

    private FrameLayout mBannerContainer;
    /**
     * Cached once in onCreate; gates ad SDK setup, the scan, clearing after a permission grant and
     * the banner request.
     */
    private boolean isAgree;
    //创建TTAdNative对象,用于调用广告请求接口
    private TTAdNative mTTAdNative;
    //广告位置控制器，从Banner广告拿到mTTAd对象后控制广告的下一步操作
    private TTNativeExpressAd mTTAd;
    /**
     * Set when a banner loads; render callbacks log the milliseconds elapsed since then.
     */
    private long startTime = 0;
    //用来动态控制是否显示下载信息
    private boolean mHasShowDownloadActive = false;
    /**
     * Matched in onRequestPermissionsResult to recognise the cache-deletion permission request.
     */
    private static final int REQUEST_CODE = 1;
    private Context mContext;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("Test1","-----------requestCode="+requestCode);
        Log.i("Test1","-----------resultCode="+resultCode);
        // 反馈回调
        if (resultCode == 100) {
            Toast.makeText(this, "提交意见反馈成功", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garbarge_clean);
        mContext = this;
        mBannerContainer = this.findViewById(R.id.banner_container);
        isAgree=isAgree();
        if (isAgree) {
            initTTSDKConfig();
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            permissionVerification();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        animationView.cancelAnimation();
        lav_gar_result.cancelAnimation();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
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

    /**
     * Starts in the loading state: list panels hidden, loading panel shown, result panel hidden.
     */
    private void initView() {
        iv_back = this.findViewById(R.id.iv_back);
        tv_title = this.findViewById(R.id.tv_title);
        tv_total = this.findViewById(R.id.tv_total);
        rv = this.findViewById(R.id.rv_garbage_manager_wait_clean_list);
        btn = this.findViewById(R.id.btn_clear);
        ll_title = this.findViewById(R.id.ll_title);
        ll_app = this.findViewById(R.id.ll_app);
        ll_handle = this.findViewById(R.id.ll_handle);
        ll_gar_handle = this.findViewById(R.id.ll_gar_handle);
        ll_gar_result = this.findViewById(R.id.ll_gar_result);

        animationView = this.findViewById(R.id.lav_gar_handle);
        lav_gar_result = this.findViewById(R.id.lav_gar_result);
        ll_title.setVisibility(View.GONE);
        ll_app.setVisibility(View.GONE);
        ll_handle.setVisibility(View.VISIBLE);
        ll_gar_handle.setVisibility(View.VISIBLE);
        ll_gar_result.setVisibility(View.GONE);

        tv_title.setText("垃圾清理");
        // The adapter receives the same dataList instance the scan fills, so notifyDataSetChanged
        // later is enough to show new entries.
        mRecyclerAdapter = new GarbageAdapter(this);
        mRecyclerAdapter.setList(dataList);
        rv.setAdapter(mRecyclerAdapter);
        rv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Without agreement no scan starts, so the loading animation is not started and the list
        // stays empty.
        if (isAgree) {
            animationView.setAnimation("animation/7774_loading.json");
            animationView.loop(true);
            animationView.playAnimation();
            getCacheByThread();
        } else {
            Toast.makeText(this, "请先同意用户协议，才有垃圾清理功能。", Toast.LENGTH_SHORT).show();
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Switches from loading to result view and requests ads once the animation reaches its end
        // while no scan is running.
        animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // mScanning is still true during the first scan, so completed loops then do
                // nothing; after getCache clears it, the next update reporting fraction 1.0 shows
                // the result panel.
                if (animation.getAnimatedFraction() == 1.0f && !mScanning) {
                    ll_gar_handle.setVisibility(View.GONE);
                    ll_gar_result.setVisibility(View.VISIBLE);
                    lav_gar_result.setAnimation("animation/50465_done.json");
                    lav_gar_result.playAnimation();
                    // The banner is requested only if ads are enabled globally, the user agreed
                    // and the ad config for that slot exists and says to show it; the size passed
                    // is 500 by 500.
                    if (ConstantUtils.isLoadAd && isAgree) {
                        AdInfo adInfo = getAdData(ConstantUtils.wifi_banner);
                        if (adInfo!=null&&adInfo.isShowAd()) {
                            loadExpressAd(adInfo.getAdId(), 500, 500);
                        }
                    }
                    FullVideoUtils.loadAd(GarbargeCleanActivity.this);
                }
            }
        });
        // Resets the panels to the loading state and replays the animation; since mScanning is
        // already false, reaching the end of that play reveals the result panel while clearing
        // proceeds through requestPermission.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_title.setVisibility(View.GONE);
                ll_app.setVisibility(View.GONE);
                ll_handle.setVisibility(View.VISIBLE);
                ll_gar_handle.setVisibility(View.VISIBLE);
                ll_gar_result.setVisibility(View.GONE);

                animationView.setAnimation("animation/7774_loading.json");
                animationView.playAnimation();
                requestPermission();
            }
        });

    }

    /**
     * Issues one deletion request per listed package, each with its own observer whose callback
     * only logs the outcome.
     */
    private void clearAllCache() {
        Log.i("Test1","-------clearAllCache----");
        for(ProcessInfo p:dataList){
            Log.i("Test1","--------------pkname="+p.getPkname());
            delAppCache(p.getPkname(), new ClearCacheObserver());
        }
    }

    /**
     * Total size in bytes of the data partition, block count times block size, e.g. 1,000,000
     * blocks of 4096 bytes gives 4,096,000,000; both values are long so the product is computed in
     * long.
     */
    private long getEnvironmentSize() {
        String path = Environment.getDataDirectory().getPath();
        StatFs statFs = new StatFs(path);
        long blockSize = statFs.getBlockSize();
        long allBlocks = statFs.getBlockCount();
        return allBlocks * blockSize;
    }

    /**
     * Binder callback for cache deletion; it only logs the package and the success flag and
     * changes no state.
     */
    private class ClearCacheObserver extends IPackageDataObserver.Stub {
        @Override
        public void onRemoveCompleted(String packageName, boolean succeeded) {
            Log.d("onRemoveCompleted", String.format("packageName = %s,succeeded = %b", packageName, succeeded));
        }
    }

    /**
     * Looks up the hidden deleteApplicationCacheFiles by reflection, first as declared on
     * PackageManager and then on mPm's runtime class, and invokes each lookup in turn; any
     * exception, such as a missing method or denied access, is printed and swallowed, so only the
     * observer can report a result.
     */
    private void delAppCache(String packageName, IPackageDataObserver.Stub observer) {
        if (observer == null) return;

        try {
            Method m = PackageManager.class.getDeclaredMethod("deleteApplicationCacheFiles", String.class, IPackageDataObserver.class);

            m.invoke(mPm, packageName, observer);

            m = mPm.getClass().getMethod("deleteApplicationCacheFiles", String.class, IPackageDataObserver.class);

            m.invoke(mPm, packageName, observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the package manager, via reflective freeStorageAndNotify, to free Long.MAX_VALUE bytes,
     * i.e. as much as it can; failures are printed and swallowed.
     */
    private void delAppCache2(String packageName, IPackageDataObserver.Stub observer) {
        if (observer == null) return;

        try {
            PackageManager pm = getPackageManager();

            Method m = pm.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);

            m.invoke(pm, Long.MAX_VALUE, observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE && grantResults.length > 0 && permissions[0].equals(Manifest.permission.DELETE_CACHE_FILES) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (isAgree){
                clearAllCache();
            }
        }
    }

    /**
     * Before Android M there is no runtime check, so clearing starts at once; on M and later it
     * starts at once only if already granted, otherwise after onRequestPermissionsResult.
     */
    private void requestPermission() {
        Log.i("Test1","-------requestPermission-----1");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.i("Test1","-------requestPermission----2");
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.DELETE_CACHE_FILES) != PackageManager.PERMISSION_GRANTED) {
                Log.i("Test1","-------requestPermission----3");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.DELETE_CACHE_FILES}, REQUEST_CODE);
            } else {
                Log.i("Test1","-------requestPermission----4");
                clearAllCache();
            }
        } else {
            Log.i("Test1","-------requestPermission----5");
            clearAllCache();
        }
    }

    /**
     * Shows the guide dialog only when the device offers a usage-access setting and this app has
     * not been granted it.
     */
    private void permissionVerification() {
        if (PermissionUtil.hasUsageAccessSettingOption() && !PermissionUtil.isUsageStatesServiceOpen(this)) {
            new GuideDialog(this).show();
        }
    }

    /**
     * On Lollipop and later, explains the need for usage access and opens its system settings
     * screen with request code 100.
     */
    private void startPackageUsageState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(this, "请打开数据访问权限后，方能使用", Toast.LENGTH_LONG).show();
            startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 100);
        }
    }

    /**
     * A package counts as a system app when its ApplicationInfo flags contain FLAG_SYSTEM.
     */
    public boolean isSystemApp(PackageInfo pi) {
        return (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }


    /**
     * Created during activity construction on the main thread, so messages sent from the scanning
     * thread are handled on the main thread; each message switches to the list panels and stops
     * the loading animation.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg){
            ll_title.setVisibility(View.VISIBLE);
            ll_app.setVisibility(View.VISIBLE);
            ll_handle.setVisibility(View.GONE);
            ll_gar_handle.setVisibility(View.GONE);
            ll_gar_result.setVisibility(View.GONE);
            animationView.cancelAnimation();
        }
    };

    /**
     * Picks the size query by API level: StorageStatsManager on O and later, reflective
     * getPackageSizeInfo before.
     */
    public void getCacheInfo(PackageInfo pc) {
        Log.i("Test1", "-------packagename2------------" + pc.applicationInfo.packageName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.i("Test1", "-------getAppSizeO------------");
            getAppSizeO(pc);
        } else {
            Log.i("Test1", "-------getAppsize------------");
            getAppsize(pc);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    public void getAppSizeO(PackageInfo pc) {

        StorageStatsManager storageStatsManager = (StorageStatsManager) this.getSystemService(STORAGE_STATS_SERVICE);

        StorageManager storageManager = (StorageManager) this.getSystemService(Context.STORAGE_SERVICE);
        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();

        for (StorageVolume storageVolume : storageVolumes) {
            String uuidStr = storageVolume.getUuid();

            UUID uuid;
            // A null UUID or one that does not split into five dash-separated parts falls back to
            // UUID_DEFAULT, e.g. "1234-ABCD" splits into 2 parts and is treated as the default
            // volume.
            if (uuidStr == null) {
                uuid = StorageManager.UUID_DEFAULT;
            } else {
                if (uuidStr.split("-").length != 5) {
                    uuid = StorageManager.UUID_DEFAULT;
                } else {
                    uuid = UUID.fromString(uuidStr);
                }
            }
            // getUid returns -1 if the package is not found; the query then fails or returns
            // nothing, and the volume is skipped.
            int uid = getUid(pc.applicationInfo.packageName);
            Log.i("Test1", "------------uid=" + uid);
            StorageStats storageStat = null;
            // Query failures are printed and leave storageStat null, which the check below treats
            // as no cache.
            try {
                storageStat = storageStatsManager.queryStatsForUid(uuid, uid);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (storageStat != null && storageStat.getCacheBytes() > 0) {
                ProcessInfo p = new ProcessInfo();
                p.setPkname(pc.applicationInfo.packageName);
                p.setName(pc.applicationInfo.loadLabel(mPm).toString());
                p.setIcon(pc.applicationInfo.loadIcon(mPm));
                p.setMemSize(storageStat.getCacheBytes());
                p.setSelect(true);
                p.setSys(true);

                dataList.add(p);
                pList.add(pc.applicationInfo.loadLabel(mPm).toString());
                // Stops after the first matching volume so the same app is not listed twice.
                break;
            }
        }
    }

    /**
     * True while getCache's loop runs; read by observer callbacks and the animation listener, and
     * set false once the loop has finished.
     */
    public boolean mScanning = true;

    /**
     * Calls the hidden getPackageSizeInfo by reflection; the result arrives asynchronously in
     * MyPackObserver, and awaiting its latch keeps the scan to one package at a time so the entry
     * is in dataList before the UI update is posted.
     */
    public void getAppsize(PackageInfo pc) {
        try {
            Method getCache = PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            MyPackObserver observer = new MyPackObserver(pc);
            getCache.invoke(mPm, pc.applicationInfo.packageName, observer);
            // 等待回调，结果到齐后再显示列表
            observer.done.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 when the package is not installed.
     */
    public int getUid(String packageName) {
        try {
            return getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Receives one package's size stats; the latch with a count of 1 releases the thread waiting
     * in getAppsize.
     */
    private class MyPackObserver extends IPackageStatsObserver.Stub {
        private PackageInfo packageInfo;
        private final CountDownLatch done = new CountDownLatch(1);

        public MyPackObserver(PackageInfo packageInfo) {
            this.packageInfo = packageInfo;
        }

        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
                throws RemoteException {

              long cacheSize = pStats.cacheSize;
              long dataSize = pStats.dataSize;
              long codeSize = pStats.codeSize;

            Log.v("Test1", "cachesize:  " + Formatter.formatFileSize(getApplicationContext(), cacheSize));
            Log.v("Test1", "datasize:  " + Formatter.formatFileSize(getApplicationContext(), dataSize));
            Log.v("Test1", "codesize:  " + Formatter.formatFileSize(getApplicationContext(), codeSize));

            // During the scan any non-zero cache is listed and flagged sys true; afterwards only
            // caches above 12 * 1024 = 12288 bytes are listed and flagged sys false, e.g. an
            // 8000-byte cache is listed during the scan but not after it.
            if (mScanning) {
                if (cacheSize > 0) {
                    ProcessInfo p = new ProcessInfo();
                    p.setPkname(packageInfo.applicationInfo.packageName);
                    p.setName(packageInfo.applicationInfo.loadLabel(mPm).toString());
                    p.setIcon(packageInfo.applicationInfo.loadIcon(mPm));
                    p.setMemSize(cacheSize);
                    p.setSelect(true);
                    p.setSys(true);

                    dataList.add(p);
                    pList.add(packageInfo.applicationInfo.loadLabel(mPm).toString());
                }
            } else {
                if (cacheSize > 12 * 1024) {
                    ProcessInfo p = new ProcessInfo();
                    p.setPkname(packageInfo.applicationInfo.packageName);
                    p.setName(packageInfo.applicationInfo.loadLabel(mPm).toString());
                    p.setIcon(packageInfo.applicationInfo.loadIcon(mPm));
                    p.setMemSize(cacheSize);
                    p.setSelect(true);
                    p.setSys(false);

                    dataList.add(p);
                    pList.add(packageInfo.applicationInfo.loadLabel(mPm).toString());
                }
            }
            // Counted down after the entry is appended, so the waiting thread sees the updated
            // list; it is reached even when nothing was added.
            done.countDown();
        }
    }

    /**
     * Runs on the background thread from getCacheByThread: sets mPm, checks each eligible package
     * in turn, then hands results to the UI.
     */
    private void getCache() {
        mPm = getPackageManager();

        // 遍历已安装的应用，跳过系统应用和本应用
        List<PackageInfo> packageInfoList = mPm.getInstalledPackages(0);

        for (PackageInfo pc : packageInfoList) {


            boolean isSys = isSystemApp(pc);
            boolean notMySelf = !getPackageName().equals(pc.applicationInfo.packageName);

            // System apps and this app itself are skipped.
            if (isSys || !notMySelf) {
                continue;
            }

            getCacheInfo(pc);
        }
        // Adapter updates must run on the main thread; tv_total shows the number of listed apps,
        // not bytes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecyclerAdapter.setList(dataList);
                mRecyclerAdapter.notifyDataSetChanged();
                print();
                tv_total.setText(dataList.size() + "");
            }
        });
        // Clearing the flag lets the animation listener move to the result panel and raises the
        // observer's listing threshold; the handler message then switches the panels.
        mScanning = false;
        Message m = new Message();
        handler.sendMessage(m);
    }

    /**
     * Starts a new thread on every call; there is no guard against two scans running at once.
     */
    private void getCacheByThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getCache();
            }
        }).start();
    }

    private void print() {

        for (ProcessInfo p : dataList) {
            Log.i("Test1", "------------p=" + p);
        }


    }

    /**
     * Sends a size request without waiting, so the entry, if any, is added whenever the callback
     * arrives.
     */
    private void getCacheSize(PackageInfo pc) {
        try {
            Method getCache = PackageManager.class.getDeclaredMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);

            try {
                getCache.invoke(mPm, pc.applicationInfo.packageName, new MyPackObserver(pc));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化穿山甲SDK配置信息
     */
    private void initTTSDKConfig() {

        //step2:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
    }

    /*******************************************   Banner广告代码   *******************************************/
    /**
     * 加载模板Banner广告
     *
     * @param codeId 广告位ID
     */
    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {
        // Clears any previous banner, then requests one ad of the given accepted size; an error
        // clears the container again.
        mBannerContainer.removeAllViews();

        //step3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();

        //step4:请求广告，调用Banner异步请求接口
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // Sets the carousel interval to 30 * 1000 = 30000 ms before binding listeners and
                // rendering.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();

                onClickShowBanner();
            }
        });
    }
    /*******************************************   Banner广告代码   *******************************************/

    /**
     * 显示Banner广告
     */
    public void onClickShowBanner() {
        // Rendering is asynchronous; the view is added to the container only in onRenderSuccess.
        if (mTTAd != null) {
            mTTAd.render();
        }
    }

    /**
     * A successful render replaces the container's content with the ad view; dislike uses the
     * default style, and a download listener is attached only to download-type ads.
     */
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
        // Non-download ads need no download listener, so setup ends here.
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
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * 设置广告的不喜欢
     * @param ad
     * @param customStyle 是否自定义样式，true:样式自定义
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // With customStyle true, a custom dialog is attached only if the ad offers a non-empty
        // list of filter words, otherwise no dislike handling is set; with false, the SDK's
        // default dialog is used. Either path removes the banner when a reason is chosen.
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
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }
}
