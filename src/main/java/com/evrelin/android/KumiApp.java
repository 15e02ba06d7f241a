/*
 * Sets up process-wide services when the application starts. onCreate runs the BaseApp setup
 * first, then initialises storage, crash reporting, the activity lifecycle hook, default
 * pull-to-refresh views, the IM and call managers, the openimagelib and branch.referral calls,
 * AppsFlyer and finally the SoundPlayer singleton. The lifecycle hook is shared by every activity:
 * on creation it records the activity in ActivityStack and wires a toolbar, title and back button
 * when the layout holds the expected ids, and on destruction it removes the activity again.
 */
package com.evrelin.android;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.flyjingfish.openimagelib.OpenImageConfig;
import com.evrelin.android.call.CallManager;
import com.evrelin.android.im.ImManager;
import com.evrelin.android.ui.openImpl.BaseVideoFragmentFactory;
import com.evrelin.android.util.SoundPlayer;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.braletro.slide.baselib.BaseApp;
import com.braletro.slide.baselib.weight.MyRefreshHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import java.util.Map;

public class KumiApp extends BaseApp {


    /**
     * Reads the crash-reporting app id from the BUGLY_APPID manifest meta-data entry and passes
     * BuildConfig.DEBUG as both the debug flag and the development-device flag, so a build with
     * DEBUG false reports as a normal device. Any failure, such as a null metaData bundle or a
     * failed package lookup, is caught and printed, so start-up continues without crash reporting.
     */
    private void initBugly() {
        try {
            // 获取 ApplicationInfo 对象及其元数据
            ApplicationInfo info = this.getApplicationContext().getPackageManager().getApplicationInfo(
                    this.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);

            // 从元数据中读取 Bugly 的 App ID
            String buglyId = info.metaData.getString("BUGLY_APPID");

            // 初始化 Bugly

            CrashReport.initCrashReport(getApplicationContext(), buglyId, BuildConfig.DEBUG);
            // 设置Bugly是否作为开发设备
            CrashReport.setIsDevelopmentDevice(getApplicationContext(), BuildConfig.DEBUG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers process-wide factories, so every SmartRefreshLayout created afterwards without its
     * own header or footer gets MyRefreshHeader and BallPulseFooter; onCreate runs this before any
     * activity exists.
     */
    private void initSmartRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(KumiApp::createRefreshHeader);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(KumiApp::createRefreshFooter);
    }

    /**
     * All four listener callbacks are empty, so conversion and attribution results and their
     * failures are received but ignored; start is called on the same singleton after init.
     */
    private void initAppsFlyer() {
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                // Data fetching error.
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                // Data fetching error.
            }
        };

        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionDataListener, this);
        AppsFlyerLib.getInstance().start(this);
    }

    @Override
    public void onCreate() {
        // BaseApp's own onCreate runs before any of the services below.
        super.onCreate();
        // MMKV has to be initialised with a context before any MMKV instance is used, so it comes
        // ahead of the other initialisers.
        MMKV.initialize(this);//数据库
        initBugly();//bug
        // Registered before any activity is created, so the first activity already goes through
        // the shared toolbar and back-button handling.
        registerActivityCallbacks();//activity统一处理
        initSmartRefresh();//下拉
        ImManager.INSTANCE.init(this);
        CallManager.INSTANCE.init(this);

        OpenImageConfig.getInstance().setVideoFragmentCreate(new BaseVideoFragmentFactory());

        io.branch.referral.Branch.enableLogging();

        io.branch.referral.Branch.getAutoInstance(this);

        initAppsFlyer();
        // getInstance is called only for its side effect of creating the SoundPlayer singleton at
        // start-up instead of on first use.
        SoundPlayer.getInstance();
    }

    /**
     * The layout argument is not used; a new MyRefreshHeader is built for each refresh layout that
     * asks for one.
     */
    private static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return new MyRefreshHeader(context);
    }

    private static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new BallPulseFooter(context);
    }

    private void registerActivityCallbacks() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                stack.ActivityStack.getInstance().addActivity(activity);
                // Each block checks its view id first, so activities whose layout lacks
                // tb_toolbar, tv_title or fl_left are left untouched.
                if (activity.findViewById(R.id.tb_toolbar) != null) {
                    // AppCompatActivity takes the toolbar through setSupportActionBar and plain
                    // activities through the framework setActionBar; in both cases the built-in
                    // title is hidden and the title text goes to tv_title below when that view
                    // exists.
                    if (activity instanceof AppCompatActivity) {
                        ((AppCompatActivity) activity).setSupportActionBar(activity.findViewById(R.id.tb_toolbar));
                        ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
                    } else {
                        activity.setActionBar(activity.findViewById(R.id.tb_toolbar));
                        activity.getActionBar().setDisplayShowTitleEnabled(false);
                    }
                }
                // Copies the activity's current title into tv_title.
                if (activity.findViewById(R.id.tv_title) != null) {
                    ((TextView) activity.findViewById(R.id.tv_title)).setText(activity.getTitle());
                }
                // fl_left acts as a back button; the click calls onBackPressed on the same
                // activity the listener was created for.
                if (activity.findViewById(R.id.fl_left) != null) {
                    activity.findViewById(R.id.fl_left).setOnClickListener(v -> onBackClick(activity, v));
                }
            }

            private static void onBackClick(Activity activity, View v) {
                activity.onBackPressed();
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Pairs with addActivity in onActivityCreated, so every activity added at creation
                // is removed again when destroyed.
                stack.ActivityStack.getInstance().removeActivity(activity);
            }
        });
    }
}
