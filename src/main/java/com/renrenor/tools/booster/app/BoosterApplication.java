/*
 * Initialises the app process. attachBaseContext runs first: it installs multidex and hands
 * host-side providers to libraries, using only the base context. onCreate returns at once in the
 * crash-guard process. In every other process it installs crash reporting, fills the static
 * appContext, and configures the browser, ad, analytics, account, credit, app-lock and
 * remote-config libraries. It then branches on the process name: the ".monitor" process gets the
 * background features, the bare package process gets the daemon, binder and UI-state wiring, and
 * the scene setup uses both flags. Nested helper classes read the static appContext, so onCreate
 * must assign it before anything calls them.
 */
package com.renrenor.tools.booster.app;

import analytics.core.AnalyticsSdk;
import analytics.core.AwarenessEngine;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.lanvavik.booster.gm.GameMaster;
import com.quameza.settings.AnalyticsInfo;
import com.quameza.settings.EventLogger;
import com.quameza.settings.RemoteConfigListener;
import com.quameza.settings.XalConfig;
import com.doit.aar.applock.prefs.AppLockPrefs;
import com.doit.aar.applock.utils.AccountUtils;
import com.facebook.FacebookSdk;
import com.hb.HummingBird;
import com.lachesis.common.AlexListener;
import com.lachesis.common.DaemonConfig;
import com.lachesis.daemon.LachesisDaemon;
import com.lachesis.gcm.daemon.GcmDaemon;
import com.lachesis.model.AccountLachesisDaemon;
import com.lachesis.module.jobscheduler.daemon.JobSchedulerDaemon;
import com.libscene.userscene.SceneService;
import com.libscene.userscene.feature.SceneFeature;
import com.notification.nc.NotificationConfig;
import com.renrenor.global.utils.CloudConfig;
import com.renrenor.global.utils.SharedPref;
import com.renrenor.global.utils.ThreadPools;
import com.renrenor.launcher.common.LauncherConstants;
import com.renrenor.launcher.report.FunctionReporter;
import com.renrenor.launcher.report.event.SceneReportState;
import com.renrenor.launcher.report.event.StatsClient;
import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.guru.BoosterGuruLibOperator;
import com.renrenor.tools.booster.guru.GuruCallback;
import com.renrenor.tools.booster.guru.GuruConfigBuilder;
import com.renrenor.tools.booster.guru.GuruReporter;
import com.renrenor.tools.booster.service.CoreService;
import com.renrenor.tools.booster.service.MainService;
import com.renrenor.tools.booster.state.UiState;
import com.renrenor.tools.booster.ui.BoostFloatService;
import com.renrenor.tools.booster.ui.BoostMainActivity;
import com.renrenor.tools.booster.ui.HomeActivity;
import com.renrenor.tools.booster.ui.SettingActivity;
import com.renrenor.tools.booster.ui.UiClasses;
import com.renrenor.tools.booster.ui.UiContext;
import com.renrenor.tools.booster.ui.splash.IntroActivity;
import com.rommel.rx.Rx;
import com.selritec.cache.support.RubbishCleanResultActivity;

import crash.guard.CrashGuard;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import org.anticheater.AntiCheater;
import org.guru.Guru;
import org.guru.core.GuruLibOperator;
import org.hera.crash.CrashConfig;
import org.hera.crash.CrashFilter;
import org.hera.crash.CrashInfo;
import org.hera.crash.CrashReporter;
import org.homeplanet.sys.DeviceIds;
import org.interlaken.common.utils.DeviceUtils;
import org.interlaken.common.utils.ProcessUtils;
import org.interlaken.common.utils.ProductInfo;
import org.lausanne.Lausanne;
import org.mimas.notify.NotifySwitch;
import org.neptune.bean.ServerInfo;
import org.neptune.data.DataProvider;
import org.neptune.extention.PlanetNeptune;
import org.njord.account.ui.view.LoginActivity;
import org.njord.booster.account.LoginListenerImpl;
import org.njord.credit.ui.CreditCenterActivity;
import org.odin.Odin;
import org.saturn.sdk.SaturnHolder;
import org.saturn.stark.fbhelper.FbHelperConfig;
import org.saturn.stark.fbhelper.StarkFbHelper;
import org.selrera.notify.quicken.scheduler.NotifyDispatcher;
import org.selrera.notify.scene.SceneDispatcher;
import org.selrera.notify.scene.SceneHandlerAdapter;
import org.track.hub.AnalyticsHub;

/**
 * The process-wide Application subclass. The system builds one instance per process, so every
 * branch below runs once in each process that the code does not exit early from.
 */
public class BoosterApplication extends Application {
    /**
     * Assigned from getApplicationContext() in onCreate and null before that. The crash-config
     * callbacks, the splash provider, the control callback and the static helpers all read it, so
     * it must be set before any of them runs.
     */
    public static Context appContext;
    /**
     * Filled from ProcessUtils in onCreate and compared against the package name to pick
     * process-specific work. The first initNeptune call in onCreate runs before this is assigned,
     * so that call passes null to RemoteConfigListener. The later call passes the real name.
     */
    private String processName;

    /**
     * Runs before onCreate and before the application context exists. Everything here must
     * therefore use base or this, never appContext, which is still null.
     */
    @Override
    protected void attachBaseContext(Context base) {
        // The base context must be attached first, because MultiDex and the providers below query
        // the package through it.
        super.attachBaseContext(base);

        // Must come before any class that may live in a secondary dex file is touched. Otherwise
        // those classes fail to load on platforms without native multidex.
        MultiDex.install(this);

        com.renrenor.tools.booster.config.BoosterConfig.init(this);

        // Taken from base because appContext is not assigned until onCreate.
        LauncherConstants.packageName = base.getPackageName();

        // The binder manager is initialised in every process here. The monitor process later
        // detaches it, and the main process starts it.
        com.titan.binder.mgr.BinderManager.init(new BinderHost(this));

        Rx.init(base);
        HummingBird.get().attachBaseContext();

        // The lines from here on store host implementations in static fields. The libraries read
        // those fields later, so the fields must be filled before any library code runs.
        com.selritec.core.config.RubbishConfig.setProvider(new com.selritec.cache.support.RubbishProvider(base));

        com.doit.aar.applock.env.AppLockEnv.helper = new com.host.applock.impl.AppLockHostHelper(base);
        AnalyticsSdk.attach(this);

        PlanetNeptune.attach(this);
        com.lib.notification.NotificationLib.init(new NotificationConfig(base));
        com.lib.lockerlib.LockerLib.provider = new com.locker.LockerHost();
        com.lib.appsmanager.AppsManager.provider = new com.apps.AppsManagerProvider(base);

        HummingBird.get().attachBaseContext();
        // The product code is set here and again during onCreate, so it holds both before and
        // after the libraries initialised in between.
        ProductInfo.setProduct("20210");
    }


    /**
     * Order matters throughout. Crash handling goes first so that later failures are caught.
     * appContext is assigned before any helper that reads it. Process-specific work comes after
     * processName is known.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // The crash-guard process does nothing else: no SDKs, no services, no receivers.
        if (CrashGuard.isGuardProcess()) {
            return ;
        }

        CrashConfig crashConfig = new CrashConfig(this, getString(R.string.app_name), "1.0.9.1001", "euturbo") {
            @Override
            protected String getUploadHost() {
                // Picks one of two configured hosts per call. currentTimeMillis() is non-negative,
                // so % 2 is 0 or 1 and the key becomes "crash.host1" or "crash.host2". For
                // example, a time ending in 4 gives 0 + 1, which is "crash.host1". It reads
                // appContext, which is assigned further down in onCreate.
                return CloudConfig.getInstance(appContext).getString("crash.host" + (System.currentTimeMillis() % 2 + 1));
            }

            @Override
            public String getClientId() {
                // Client id and device id both come from the same DeviceIds.getDeviceId call, so
                // crash reports carry one identifier in both fields.
                return DeviceIds.getDeviceId(appContext);
            }

            @Override
            protected CrashReporter createReporter() {
                // Crash events go through the same StatsClient channel as the app's other stats.
                return new CrashReporter() {
                    @Override
                    public void report(int eventId, String name, Bundle bundle) {
                        StatsClient.report(eventId, name, bundle);
                    }
                };
            }

            @Override
            public String getDeviceId() {
                return DeviceIds.getDeviceId(appContext);
            }
        };
        // Filters are added before CrashGuard.install, so they are in place when crash handling
        // starts.
        crashConfig.filters.add(new CrashFilter() {
            @Override
            public int filter(Throwable throwable) {
                int result = CrashFilter.Result.CONTINUE;
                // A background-thread SecurityException about the INTERNET permission on API 23+
                // is passed to CrashGuard.handle and skipped. Everything else continues.
                // toString() holds both the class name and the message, so one string covers both
                // checks. The same error on the main thread is not skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        Looper.myLooper() != Looper.getMainLooper() &&
                        throwable.toString().contains("SecurityException") &&
                        throwable.toString().contains("INTERNET permission")) {
                    CrashGuard.handle(throwable);
                    result = CrashFilter.Result.SKIP;
                }
                return result;
            }

            @Override
            public void onCrash(CrashInfo crashInfo, Throwable e) {
                // Unlike filter, there is no thread check here. Any crash this callback receives
                // whose text matches gets the "Permission" extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        e.toString().contains("SecurityException") &&
                        e.toString().contains("INTERNET permission")) {
                    crashInfo.getExtras().put("Permission", "S_E_INTERNET");
                }
            }
        });
        CrashGuard.install(this, crashConfig);

        // The UI class slots are filled before any library code reads them to open host screens or
        // start the main service.
        UiClasses.boostActivity = BoostMainActivity.class;
        UiClasses.homeActivity = HomeActivity.class;
        UiClasses.resultActivity = RubbishCleanResultActivity.class;
        UiClasses.mainService = MainService.class;

        // The application context rather than this is stored, so the static reference does not
        // depend on the Application instance itself.
        appContext = getApplicationContext();
        UiContext.init(appContext);
        org.uma.UmaContext.init(appContext);
        LauncherConstants.context = appContext;

        StarkFbHelper helper = StarkFbHelper.getInstance(getApplicationContext());
        // The package list is built only when the config int is exactly 1 and the package string
        // is non-empty. Otherwise the helper keeps its current packages and no receiver is
        // registered.
        if (FbHelperConfig.getInstance(helper.context).getInt("c.fb.hp.e", 0) == 1
                && !TextUtils.isEmpty(FbHelperConfig.getInstance(helper.context).getPackages())) {
            helper.packages = new ArrayList<>(5);
            helper.receiver = new StarkFbHelper.FbHelperPackageReceiver(helper);
            // split(",") never returns null. For example, "a,b" gives ["a","b"], and ",a" gives
            // ["", "a"], because only trailing empty strings are dropped. The null and empty
            // checks below therefore only fail for a string of bare commas, which gives an empty
            // array.
            String[] packageNames = FbHelperConfig.getInstance(helper.context).getPackages().split(",");
            if (packageNames != null && packageNames.length > 0) {
                List<String> packageList = Arrays.asList(packageNames);
                if (packageList != null && !packageList.isEmpty()) {
                    // clear() before addAll() makes the list match the config exactly, with no
                    // leftovers from earlier.
                    helper.packages.clear();
                    helper.packages.addAll(packageList);
                }
            }
            // refresh() runs on the new list before the receiver starts listening for installs and
            // removals.
            helper.refresh();
            if (helper.receiver != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.PACKAGE_ADDED");
                filter.addAction("android.intent.action.PACKAGE_REMOVED");
                // Package added and removed broadcasts carry a package: data URI. Without this
                // scheme the filter would not match them.
                filter.addDataScheme("package");
                try {
                    // A failed registration is ignored. The helper then keeps the list from
                    // refresh() but is not told about later package changes.
                    helper.context.registerReceiver(helper.receiver, filter);
                } catch (Exception e) {
                }
            }
        }
        org.saturn.common.SaturnCommon.init(getApplicationContext());
        if (appContext != null) {
            try {
                // Repeated with the application context now that it exists. Any Throwable is
                // swallowed so startup continues.
                Rx.init(appContext);
            } catch (Throwable ignore) {
            }
        }
        try {
            // Forces AsyncTask to load and initialise here, on the main thread. A failure is
            // ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
        }

        Lausanne.init(appContext);
        // The signature hash read here is stored in the browser config below. The splash provider
        // reads it again on each call.
        byte[] signatureHash = Lausanne.getInstance().getSignatureHash();
        String channel = "";
        try {
            // channel stays an empty string if DeviceIds throws, so the browser config never gets
            // null from this path.
            channel = DeviceIds.getChannel(getApplicationContext());
        } catch (Exception e) {
        }
        com.ads.host.unit.config.AdUnitConfig.getInstance(getApplicationContext());
        // The unit id comes from the prop file and falls back to the given default when the key is
        // absent.
        String unitId = com.host.prop.reader.PropReader.getString(getApplicationContext(), "super_browser.prop", "unit_id",
                "SE-SecBroMainSearch-Native-0022");
        // The config singleton is created only once. Any existing instance is reused and its
        // fields are overwritten below.
        if (org.solrirel.lite.LiteBrowser.Config.instance == null) {
            org.solrirel.lite.LiteBrowser.Config.create();
        }
        org.solrirel.lite.LiteBrowser.Config browserConfig = org.solrirel.lite.LiteBrowser.Config.instance;
        browserConfig.debug = false;
        browserConfig.clientId = DeviceIds.getDeviceId(this);
        browserConfig.productId = 20210;
        browserConfig.deviceId = DeviceIds.getDeviceId(this);
        browserConfig.packageName = getPackageName();
        browserConfig.channel = channel;
        browserConfig.unitId = unitId;
        browserConfig.signatureHash = signatureHash;
        // Browser events go through the app's own reporters. onFunctionUsed always logs id 10627
        // with count 1.
        browserConfig.callback = new org.solrirel.litebrowser.callback.BrowserCallback() {
            @Override
            public void onFunctionUsed(Context context) {
                FunctionReporter.log(context, 10627, 1);
            }

            @Override
            public void log(int id, Bundle data) {
                StatsClient.getInstance().logEvent(id, data);
            }
        };
        // The browser is built only after every config field above is set, so it starts with the
        // final values.
        org.solrirel.lite.LiteBrowser.instance = new org.solrirel.lite.LiteBrowser(this, browserConfig, (byte) 0);

        Context saturnContext = appContext;
        org.saturn.sdk.SaturnConfig.Builder saturnBuilder = new org.saturn.sdk.SaturnConfig.Builder();
        saturnBuilder.adConfig = com.ads.host.unit.config.AdUnitConfig.getInstance(appContext);
        org.saturn.sdk.SaturnConfig saturnConfig = new org.saturn.sdk.SaturnConfig(saturnBuilder, (byte) 0);
        SaturnHolder.context = saturnContext;
        SaturnHolder.config = saturnConfig;
        // A zero read means no first-install time was recorded. The current time is then written
        // once, and every later start reads a non-zero value and skips this. apply() writes
        // asynchronously, so a read straight afterwards in another process may not see it yet.
        if (org.saturn.sdk.SaturnPrefs.getLong(saturnContext, "pref_newuser_init_time") == 0L) {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor editor = saturnContext.getSharedPreferences("starkconfig_prefs", Context.MODE_PRIVATE).edit();
            editor.putLong("pref_newuser_init_time", currentTimeMillis);
            editor.apply();
        }

        org.feature.FeatureInit.init(this);

        boolean foregroundReport = com.renrenor.launcher.config.ForegroundReport.isEnabled(appContext);
        AwarenessEngine.registerActivities(HomeActivity.class, BoostMainActivity.class, LoginActivity.class);
        // foregroundReport becomes true when the foreground-report setting is on or when the two
        // feature constants have the same ordinal. The feature is then set to 1 for true and 0 for
        // false.
        foregroundReport = org.alex.analytics.AlexFeature.ENABLE_ALEX
                .ordinal() == org.alex.analytics.AlexFeature.ENABLE_SCREEN_ON_OR_OFF_INNER_DOT.ordinal() || foregroundReport;
        AnalyticsSdk.setFeature(org.alex.analytics.AlexFeature.ENABLE_ALEX, foregroundReport ? 1 : 0);
        // The info provider is passed as a class, not an instance, so the SDK creates it itself.
        AnalyticsSdk.setInfoProvider(this, AnalyticsInfo.class);
        AnalyticsSdk.setInfoCallback(new AnalyticsInfoCallback(this));

        AnalyticsHub.setTracker(new HubTracker(this));

        // AD
        boolean adEnabled = XalConfig.getInstance(appContext).getInt("xal.alex.starksdk.enable", 1) == 1;
        if (adEnabled) {
            org.saturn.stark.core.StarkRequest.setInfoProvider(new NativeAdInfoProvider(this));
            org.saturn.stark.interstitial.core.InterstitialRequest.setInfoProvider(new InterstitialAdInfoProvider(this));
        }

        Context context = appContext;
        boolean isSetupComplete = IntroActivity.isIntroDone(getApplicationContext());
        // The count is reset on every start, then summed from three prop values that each default
        // to 1. After setup with no props this gives 1 + 1 + 1 = 3: all three features are enabled
        // and the service starts. Before setup the count stays 0 and the service is not started. A
        // prop value of 2 raises the count but leaves its feature disabled, because only a value
        // of exactly 1 enables it.
        SceneReportState.count = 0;
        if (isSetupComplete) {
            int appUsageInfo = com.host.prop.reader.PropReader.getInt(context, "user_scene_report.prop", "app_usage_info", 1);
            SceneReportState.count += appUsageInfo;
            SceneService.setFeatureEnabled(context, SceneFeature.FEATURE_APP_USAGE_INFO_REPORT, isSetupComplete && appUsageInfo == 1);
            int baseInfo = com.host.prop.reader.PropReader.getInt(context, "user_scene_report.prop", "base_info", 1);
            SceneReportState.count += baseInfo;
            SceneService.setFeatureEnabled(context, SceneFeature.FEATURE_BASE_INFO_REPORT, isSetupComplete && baseInfo == 1);
            int installedAppList = com.host.prop.reader.PropReader.getInt(context, "user_scene_report.prop", "installed_app_list", 1);
            SceneReportState.count += installedAppList;
            SceneService.setFeatureEnabled(context, SceneFeature.FEATURE_INSTALLED_APP_LIST_REPORT, isSetupComplete && installedAppList == 1);
        }
        if (SceneReportState.count > 0) {
            SceneService.start(context);
            SceneService.setReporterClass(context, com.libscene.userscene.DefaultSceneReporter.class);
        }

        // The listener is set before HummingBird.init below.
        org.saturn.event.base.EventDispatcher.listener = new com.quameza.settings.event.SaturnEventListener();

        com.quameza.settings.hb.HummingBirdListener listener = new com.quameza.settings.hb.HummingBirdListener(this);
        // HummingBird has already had attachBaseContext called. This completes its setup with the
        // settings listener.
        HummingBird.get().init(this, listener);

        initNeptune();

        Context applicationContext = getApplicationContext();
        try {
            // Any exception while building the account core is swallowed. The account features
            // then stay uninitialised, and startup continues.
            org.njord.account.core.AccountCore.Builder builder = org.njord.account.core.AccountCore.builder(applicationContext);
            builder.accountProvider = new org.njord.booster.account.BoosterAccount(applicationContext);
            builder.handler = new org.njord.booster.account.BoosterAccount.Handler();
            builder.loginListener = new LoginListenerImpl();
            builder.reporter = new org.njord.booster.account.BoosterAccount.Reporter("Account");
            org.njord.account.core.AccountCore.init();
        } catch (Exception ignore) {
        }

        org.njord.credit.config.CreditConfig config = org.njord.credit.CreditSdk.getConfig(this.getApplicationContext());
        // Credit tasks 19 and 21 start with state 0.
        config.taskStates.put(19, 0);
        config.taskStates.put(21, 0);
        config.reporter = new org.njord.booster.account.BoosterAccount.Reporter("Credit");
        // A two-level task chain: a root node with a null parent, then the config node under it.
        org.njord.account.core.task.TaskNode parentNode = new org.njord.account.core.task.TaskNode(0, null);
        org.njord.account.core.data.DataStore.put(org.njord.credit.CreditSdk.context, "c_b_c", Integer.valueOf(0));
        config.node = new org.njord.account.core.task.TaskNode(0, parentNode);
        String simpleName = CreditCenterActivity.class.getSimpleName();
        com.renrenor.account.CreditHandlers.PageHandler pageHandler = new com.renrenor.account.CreditHandlers.PageHandler();
        org.njord.credit.config.CreditConfig creditConfig = org.njord.credit.CreditSdk.getConfig(appContext);
        // The handler map is created on demand, so put() below cannot hit a null map on a fresh
        // config.
        if (creditConfig.pageHandlers == null) {
            creditConfig.pageHandlers = new HashMap<>();
        }
        // Keyed by the simple class name, so the credit SDK finds the handler by the page's short
        // name.
        creditConfig.pageHandlers.put(simpleName, pageHandler);

        org.njord.activity.ActivityConfig.loginCallback = new com.renrenor.account.LoginUICallback();

        // App monitoring shares the app's default pool instead of creating its own threads.
        com.android.commonlib.monitor.AppMonitor.getInstance(appContext).executor = ThreadPools.defaultExecutor;

        FunctionReporter.setDelegate(new com.renrenor.launcher.report.ReportDelegate());

        // lets AsyncTask.execute() use the thread pool instead of the serial executor
        try {
            Method setDefaultExecutor = AsyncTask.class.getDeclaredMethod("setDefaultExecutor",
                    Executor.class);
            setDefaultExecutor.setAccessible(true);
            setDefaultExecutor.invoke(null, AsyncTask.THREAD_POOL_EXECUTOR);
            if (AsyncTask.THREAD_POOL_EXECUTOR instanceof ThreadPoolExecutor) {
                ThreadPoolExecutor executor = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
                // When the pool's queue is full, the oldest waiting task is dropped instead of
                // execute() throwing RejectedExecutionException.
                executor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
            }
        } catch (Exception e) {
        }

        // Applock init
        com.doit.aar.applock.track.AppLockTracker.Config conf = com.doit.aar.applock.track.AppLockTracker.Config.create();
        conf.lockActivity = com.pexa.applock.host.LockActivity.class;
        conf.guideActivity = com.pexa.applock.host.LockGuideActivity.class;
        conf.homeActivity = HomeActivity.class;
        Context applicationContext2 = getApplicationContext();
        com.doit.aar.applock.track.AppLockTracker.instance = new com.doit.aar.applock.track.AppLockTracker(applicationContext2, conf, (byte) 0);

        com.doit.aar.applock.AppLockSdk.setHost(new com.pexa.applock.host.AppLockHost(getApplicationContext()));

        processName = ProcessUtils.getCurrentProcessName();
        // Facebook and the second remote-config setup run in every process except ":taskconsumer",
        // including when the process name could not be read.
        if (TextUtils.isEmpty(processName)
                || !processName.equals(appContext.getPackageName() + ":taskconsumer")) {
            // facebook config
            FacebookSdk.sdkInitialize(appContext);
            FacebookSdk.setExecutor(ThreadPools.sdkExecutor);
            initNeptune();
        }

        AppSetup.init(this);

        // The call-state listener is registered in every process that gets this far, for as long
        // as the monitor singleton lives.
        com.renrenor.tools.booster.phone.state.CallStateMonitor callStateMonitor = com.renrenor.tools.booster.phone.state.CallStateMonitor.getInstance(this);
        ((TelephonyManager) callStateMonitor.context.getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateMonitor.listener, PhoneStateListener.LISTEN_CALL_STATE);

        // Monitor-process block. The client id is reset at most once. With a device id and the
        // flag at 0, it clears the client id, sets the flag and resets. With a device id and the
        // flag at 1, nothing happens. With no device id, it sets the flag without resetting, so a
        // reset never happens on later starts.
        if (!TextUtils.isEmpty(processName) && (getPackageName() + ".monitor").equals(processName)) {
            boolean resetClientId;
            if (!TextUtils.isEmpty(DeviceIds.getDeviceId(this))) {
                if (SharedPref.getInt(this, "sp_key_use_new_client_id", 0) == 0) {
                    DeviceIds.setClientId(this, "");
                    SharedPref.setInt(this, "sp_key_use_new_client_id", 1);
                    resetClientId = true;
                } else {
                    resetClientId = false;
                }
            } else {
                if (SharedPref.getInt(this, "sp_key_use_new_client_id", 0) == 0) {
                    SharedPref.setInt(this, "sp_key_use_new_client_id", 1);
                }
                resetClientId = false;
            }
            GuruConfigBuilder configBuilder = new GuruConfigBuilder(this);
            // The config is set before the operator is created and started, so the operator uses
            // these settings.
            Guru.setConfig(configBuilder.build());
            GuruReporter guruReporter = new GuruReporter(this);
            GuruCallback guruCallback = new GuruCallback(this);
            GuruLibOperator operator = new BoosterGuruLibOperator(this, guruReporter, guruCallback);
            Guru guru = Guru.getInstance();
            // An operator already on the singleton is kept. The new operator is still started
            // below in either case.
            if (guru.operator == null) {
                guru.operator = operator;
            }
            operator.start();
            if (resetClientId) {
                // The reset request goes through whichever operator the singleton holds, and only
                // when its config is enabled.
                GuruLibOperator current = Guru.getInstance().operator;
                if (current.config.enabled) {
                    org.guru.request.GuruRequest request = new org.guru.request.GuruRequest(current.context, current.getHost(),
                            current.config.key, true, false, -1000);
                    request.listener = null;
                    request.force = false;
                    request.send();
                }
            }
            org.guru.log.GuruLog.init("a", this);
        }
        ProductInfo.setProduct("20210");
        // Second monitor-process block. Usage watching and tracking are turned off in this
        // process, and its binder is detached. The flag lets shared code tell it is running in the
        // monitor process.
        if (!TextUtils.isEmpty(processName) && processName.equals(appContext.getPackageName() + ".monitor")) {
            com.android.commonlib.monitor.AppMonitor monitor = com.android.commonlib.monitor.AppMonitor.getInstance(appContext);
            if (monitor.watcher != null) {
                monitor.watcher.enabled = false;
            }
            if (monitor.tracker != null) {
                com.android.commonlib.monitor.tracker.UsageTracker tracker = monitor.tracker;
                if (tracker.session != null) {
                    tracker.session.active = false;
                }
                tracker.callback = null;
            }

            com.titan.binder.mgr.BinderManager.detach();
            LauncherConstants.isMonitorProcess = true;
            // Runs once. The recovery type becomes Google only if an account is found. The check
            // flag is then set either way, so later starts skip it.
            if (!AppLockPrefs.getBoolean(getApplicationContext(), "key_has_checked_for_google_acc", false)) {
                if (!TextUtils.isEmpty(AccountUtils.getGoogleAccount(appContext))) {
                    AppLockPrefs.putString(getApplicationContext(), "key_recovery_type", "recovery_type_google");
                }
                AppLockPrefs.putBoolean(getApplicationContext(), "key_has_checked_for_google_acc", true);
            }
            // -1 means never stored, so the relock option defaults to 1 only on first run and
            // never overwrites a saved choice.
            if (AppLockPrefs.getInt(appContext, "key_relock_options", -1) < 0) {
                AppLockPrefs.put(appContext, "key_relock_options", Integer.valueOf(1));
            }

            // Writes false whenever the stored value is absent or false, so the key always ends up
            // stored.
            if (!AppLockPrefs.getBoolean(appContext, "key_new_a_l", false)) {
                AppLockPrefs.putBoolean(appContext, "key_new_a_l", false);
            }
            BoostFloatService.start(this);

            if (!DeviceUtils.isRestrictedDevice(appContext)) {
                // getBoolean(key, true) && !getBoolean(key, false) is true only when the key has
                // never been stored. A stored true gives true && false, and a stored false gives
                // false. So a default is written just once, and a user's choice is never
                // overwritten.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP &&
                        SharedPref.getBoolean(appContext, "sp_key_is_show_in_desktop", true) &&
                        !SharedPref.getBoolean(appContext, "sp_key_is_show_in_desktop", false)) {
                    SharedPref.setBoolean(appContext, "sp_key_is_show_in_desktop", false);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.M &&
                        SharedPref.getBoolean(appContext, "sp_key_is_open_float_window", true) &&
                        !SharedPref.getBoolean(appContext, "sp_key_is_open_float_window", false)) {
                    SharedPref.setBoolean(appContext, "sp_key_is_open_float_window", true);
                }
            } else {
                // Restricted devices get the float window switched off once. The marker flag stops
                // this from overriding the user on later starts.
                if (!SharedPref.getBoolean(appContext, "sp_key_close_float_window_starting_79", false)) {
                    SharedPref.setBoolean(appContext, "sp_key_close_float_window_starting_79", true);
                    SharedPref.setBoolean(appContext, "sp_key_is_open_float_window", false);
                }
            }

            // 卸载推荐
            Context applicationContext3 = getApplicationContext();
            com.mimas.uninstall.config.UninstallConfig.Builder uninstallBuilder = new com.mimas.uninstall.config.UninstallConfig.Builder();
            uninstallBuilder.handler = new com.host.scene.impl.UninstallHandler();
            // The uninstall SDK gets the host handler through its builder before init.
            com.mimas.uninstall.UninstallSdk.init(applicationContext3, new com.mimas.uninstall.config.UninstallConfig(uninstallBuilder, (byte) 0));

            // init splash
            org.saturn.splash.sdk.config.SplashConfig.Builder splashBuilder = new org.saturn.splash.sdk.config.SplashConfig.Builder();
            // The splash style and drawables are fixed here. The providers and reporter below all
            // come from this class's nested types.
            splashBuilder.style = 3;
            splashBuilder.logoRes = R.drawable.splash_logo;
            splashBuilder.welcomeNameRes = R.drawable.splash_welcome_name;
            splashBuilder.adNameRes = R.drawable.splash_ad_name;
            splashBuilder.infoProvider = new AppSplashInfoProvider(this);
            splashBuilder.statsListener = new AppSplashStatsListener(this);
            splashBuilder.reporter = new AppSplashReporter(this);
            // The config is stored statically, where the splash SDK reads it.
            org.saturn.splash.sdk.config.SplashHolder.config = new org.saturn.splash.sdk.config.SplashConfig(splashBuilder);

            // ControlStrategyCallback flips the notification and app-exit features when the
            // control strategy changes.
            org.staturn.control_sdk.core.ControlSdk.init(appContext, new ControlStrategyCallback(this));

            org.saturn.sdk.SaturnStarter.Task notifyHelper = org.saturn.sdk.SaturnStarter.get(this);
            // The checker is installed before run(), so the task can ask ControlSdk whether it is
            // allowed.
            org.saturn.sdk.SaturnControl.checker = new ControlSdkChecker(this);
            notifyHelper.run();

            com.lib.lockerlib.LockerSdk.setClientId(getApplicationContext(), DeviceIds.getDeviceId(appContext));

            ProductInfo.setProduct("20210");

            // When the promote SDK asks for init, the boost-show flag is set and the SDK is marked
            // as shown.
            if (this != null && com.lib.promote.PromoteSdk.shouldInit(this)) {
                com.lib.promote.util.PromotePrefs.setBoolean(this, "SP_IS_BOOST_SHOW", true);
                com.lib.promote.PromoteSdk.markShown(this);
            }

            // init promote
            com.lib.promote.report.PromoteReporter.Listener promoteListener = new com.lib.promote.report.PromoteReporter.Listener() {
                // Promote function events go to FunctionReporter with a count of 1.
                @Override
                public void onFunction(Context context, int functionItemId) {
                    FunctionReporter.log(context, functionItemId, 1);
                }
            };
            com.lib.promote.report.PromoteReporter.getInstance().listener = promoteListener;
            // Seventeen consecutive ids: promoteIdN = 10626 + N. For example, promoteId5 = 10631
            // and promoteId17 = 10643. promoteId1 matches the id the browser callback logs.
            com.lib.promote.report.PromoteIds.promoteId1 = 10627;
            com.lib.promote.report.PromoteIds.promoteId2 = 10628;
            com.lib.promote.report.PromoteIds.promoteId3 = 10629;
            com.lib.promote.report.PromoteIds.promoteId4 = 10630;
            com.lib.promote.report.PromoteIds.promoteId5 = 10631;
            com.lib.promote.report.PromoteIds.promoteId6 = 10632;
            com.lib.promote.report.PromoteIds.promoteId7 = 10633;
            com.lib.promote.report.PromoteIds.promoteId8 = 10634;
            com.lib.promote.report.PromoteIds.promoteId9 = 10635;
            com.lib.promote.report.PromoteIds.promoteId10 = 10636;
            com.lib.promote.report.PromoteIds.promoteId11 = 10637;
            com.lib.promote.report.PromoteIds.promoteId12 = 10638;
            com.lib.promote.report.PromoteIds.promoteId13 = 10639;
            com.lib.promote.report.PromoteIds.promoteId14 = 10640;
            com.lib.promote.report.PromoteIds.promoteId15 = 10641;
            com.lib.promote.report.PromoteIds.promoteId16 = 10642;
            com.lib.promote.report.PromoteIds.promoteId17 = 10643;

            // Watch reports go to the "default" biz logger under a single event id.
            org.device.watch.ActivityWatcher.reporter = new org.device.watch.WatchReporter() {
                @Override
                public void onReport(Bundle bundle) {
                    org.alex.analytics.biz.logger.core.BizLogger.get("default", 0, false).log(67295349, bundle);
                }
            };
            org.device.watch.ActivityWatcher.getInstance(appContext).start();

            // The locker state is read fresh on each call, not cached.
            org.trade.popupad.module.scene.lokcer.LockerChecker lockerChecker = new org.trade.popupad.module.scene.lokcer.LockerChecker() {
                @Override
                public boolean isLockerEnabled() {
                    return com.augeapps.battery.BatteryLocker.isEnabled(BoosterApplication.this.getApplicationContext());
                }
            };
            if (this != null) {
                // Context and checker are assigned before the scene is registered and the popup
                // manager is initialised, so both can read them.
                org.trade.popupad.module.base.PopupConfig.context = getApplicationContext();
                org.trade.popupad.module.base.PopupConfig.lockerChecker = lockerChecker;
                AnalyticsHub.registerScene("unlock_scene", new org.trade.popupad.module.base.PopupConfig$1());
                org.trade.popupad.module.ad.PopupAdManager.init();
            }
            org.saturn.sdk.SaturnStarter.Task saturnNotifyHelper = org.saturn.sdk.SaturnStarter.get(this);
            // Uses the same rule as ControlSdkChecker before the task runs a second time.
            org.saturn.sdk.SaturnControl.checker = new org.saturn.sdk.ControlChecker() {
                @Override
                public boolean isAllowed(Context context) {
                    return org.staturn.control_sdk.core.ControlSdk.isControlled(context);
                }
            };
            saturnNotifyHelper.run();
        }
        // Main-process block: daemon and binder wiring. These do not run in the monitor process.
        if (!TextUtils.isEmpty(processName) && processName.equals(getPackageName())) {
            AlexListener alexListener = new AlexListener() {
                @Override
                public void log(int id, Bundle bundle) {
                    com.quameza.settings.AlexLogger.log(id, bundle);
                }
            };
            LachesisDaemon.setListener(alexListener);
            LachesisDaemon.setProcessName(processName);
            // The default is 0, so the daemon stays disabled unless remote config sets this key to
            // 1.
            LachesisDaemon.setEnabled(XalConfig.getInstance(appContext).getInt("xal.lachesis.enable", 0) == 1);
            DaemonConfig builder = new DaemonConfig();
            String name = CoreService.class.getName();
            // CoreService is listed before the account, GCM and job-scheduler daemons are chained
            // on and the daemon starts.
            builder.services.add(name);
            DaemonConfig daemonConfig = builder.add(new AccountLachesisDaemon.Builder()).add(new GcmDaemon.Builder());
            daemonConfig.notificationId = 9477;
            LachesisDaemon.start(this, daemonConfig.add(new JobSchedulerDaemon.Builder()));
            try {
                // If start() throws, the binder flag and UI state are not set. Event 806 is logged
                // and startup goes on.
                com.titan.binder.mgr.BinderManager.start(appContext);
                com.ipc.binder.BinderConfig.enabled = true;
                UiState.init(getApplicationContext(), new UiState.Listener() {
                    @Override
                    public void onUiChanged(boolean inUi) {
                        // The UI flag is persisted so that isInUi() can read it back from
                        // preferences.
                        SharedPref.setBoolean(BoosterApplication.this.getApplicationContext(), "sp_key_is_in_ui", inUi);
                    }

                    @Override
                    public boolean isInUi() {
                        return BoosterApplication.isInUi(BoosterApplication.this.getApplicationContext());
                    }
                });
            } catch (Exception e) {
                FunctionReporter.log(appContext, 806);
                e.printStackTrace();
            }
        }

        // Both flags stay false when the process name is empty. The ":taskconsumer" process, for
        // example, is neither main nor monitor.
        boolean isMainProcess = false, isMonitorProcess = false;
        if (!TextUtils.isEmpty(processName) && processName.equals(getPackageName())) {
            isMainProcess = true;
        }
        if (!TextUtils.isEmpty(processName) && processName.equals(getPackageName() + ".monitor")) {
            isMonitorProcess = true;
        }
        org.saturn.scene.SceneConfig sceneConfig = org.saturn.scene.SceneConfig.getInstance(this);
        sceneConfig.processName = processName;
        sceneConfig.isMainProcess = isMainProcess;
        sceneConfig.isMonitorProcess = isMonitorProcess;
        // All four scene features are forced on, and each handler is stored in the shared
        // SceneHandlers singleton before the init steps below read them.
        sceneConfig.screenEnabled = true;
        com.host.scene.impl.ScreenHandler screenHandler = new com.host.scene.impl.ScreenHandler(appContext);
        org.saturn.scene.SceneHandlers.getInstance().screenHandler = screenHandler;
        sceneConfig.notifyEnabled = true;
        com.host.scene.impl.NotifyHandler notifyHandler = new com.host.scene.impl.NotifyHandler();
        org.saturn.scene.SceneHandlers.getInstance().notifyHandler = notifyHandler;
        sceneConfig.appExitEnabled = true;
        com.host.scene.impl.AppExitHandler appExitHandler = new com.host.scene.impl.AppExitHandler();
        org.saturn.scene.SceneHandlers.getInstance().appExitHandler = appExitHandler;
        org.enceladus.appexit.core.AppExit.setNotifyText(appContext.getResources().getString(R.string.usage_access_notify_title),
                appContext.getResources().getString(R.string.usage_access_notify_summary));
        sceneConfig.callShowEnabled = true;
        com.host.scene.impl.CallShowHandler callShowHandler = new com.host.scene.impl.CallShowHandler();
        org.saturn.scene.SceneHandlers.getInstance().callShowHandler = callShowHandler;
        // Each feature starts inside its own try block, so a failure in one does not stop the
        // others.
        if (org.saturn.scene.SceneConfig.isEnabled()) {
            Context monitorContext = org.saturn.scene.SceneConfig.getContext();
            try {
                if (sceneConfig.appExitEnabled) {
                    org.enceladus.appexit.core.AppExit.init(monitorContext);
                    org.enceladus.appexit.core.AppExit.setHandler(org.saturn.scene.SceneHandlers.getInstance().appExitHandler);
                }
            } catch (Exception e) {
            }
            // The screen on and off receiver is registered only in the monitor process. It serves
            // both the screen and notify features.
            if (sceneConfig.isMonitorProcess) {
                try {
                    if (sceneConfig.screenEnabled || sceneConfig.notifyEnabled) {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("android.intent.action.SCREEN_ON");
                        filter.addAction("android.intent.action.SCREEN_OFF");
                        monitorContext.registerReceiver(sceneConfig.screenReceiver, filter);
                    }
                } catch (Exception e) {
                }
            }
            try {
                if (sceneConfig.callShowEnabled) {
                    org.enceladus.callshow.CallShow.init(monitorContext, false);
                    org.enceladus.callshow.CallShow.handler = org.saturn.scene.SceneHandlers.getInstance().callShowHandler;
                }
            } catch (Exception e) {
            }
            try {
                if (sceneConfig.notifyEnabled) {
                    SceneDispatcher.sceneHandler = org.saturn.scene.SceneHandlers.getInstance().notifyHandler;
                    NotifyDispatcher.init(monitorContext);
                    // The clean-notify listener is set only when a notify handler exists.
                    if (SceneDispatcher.sceneHandler != null) {
                        org.mimas.notify.clean.CleanNotify.listener = new SceneHandlerAdapter();
                    }
                }
            } catch (Exception e) {
            }
        }

        org.enceladus.callshow.CallShow.settingsActivity = SettingActivity.class;

        Odin.init(this);
        // A remote config provider is attached only after the intro is done. Before that, Odin
        // uses whatever it has by default.
        if (IntroActivity.isIntroDone(BoosterApplication.this)) {
            Odin.setConfigProvider(this, NeptuneConfigProvider.class);
        }

        // The float service starts in every process that reaches this point, not only in the
        // monitor process.
        BoostFloatService.start(appContext);

        com.renrenor.account.AccountSetup.init(this);

        com.lanvavik.booster.gm.db.GameDb.init(getApplicationContext());

        GameMaster.start(new com.game.GameMasterHost(), this);

        Odin.init(this);
        if (IntroActivity.isIntroDone(appContext)) {
            Odin.setConfigProvider(this, NeptuneConfigProvider.class);
        }
    }

    /**
     * Builds the remote-config setup. The download reporter is attached only if the config
     * provides a download config. The anti-cheat delegate and the groups must be registered before
     * PlanetNeptune.init.
     */
    private void initNeptune() {
        org.neptune.NeptuneConfig neptuneConfig = new AppNeptuneConfig(this, "com.eut.plain.monitor");
        org.neptune.download.DownloadConfig config = neptuneConfig.getDownloadConfig();
        if (config != null) {
            config.addReporter(new NeptuneDownloadReporter(this));
        }
        AntiCheater.setShumengDelegate(new ShumengAntiCheatDelegate());
        PlanetNeptune.addGroups(Arrays.asList(new String[]{"g_trade_locker_v5", "g_trade_locker_v5_ad", "Trade_CallShow",
                "Trade_AppExit", "Trade_NotifyAds", "NotifyClean", "Trade_SkConfig", "g_trade_cleaner_app_v3",
                "g_trade_one_tap_clean", "Trade_App_Lock", "Trade_BackFull", "Trade_CleanAppV1", "Trade_Exit_Clean",
                "trade_recommend", "Trade_Shuffle", "g_trade_splash_v2", "g_popup_scene", "Trade_Uninstall",
                "g_trade_notifyscene", "Trade_Locker_WM", "Trade_NotifyBox", "trade_Inters", "Trade_Splash", "x_odin"}));

        // "x_odin" is registered a second time through a separate list. The list is built by
        // copying the array.
        String[] retainGroups = new String[]{"x_odin"};
        List<String> retainList = new ArrayList<>(4);
        for (int i = 0, size = retainGroups.length; i < size; i++) {
            retainList.add(retainGroups[i]);
        }
        PlanetNeptune.addGroups(retainList);

        PlanetNeptune.init(this, neptuneConfig);

        // The listener receives processName as it is at the time of the call.
        PlanetNeptune.setConfigListener(new RemoteConfigListener(processName));

        com.nox.NoxSdk.init(this, new NoxProvider(this));
    }

    /**
     * Forwards anti-cheat calls to Main. go always passes null as the third argument.
     */
    private static final class ShumengAntiCheatDelegate extends org.anticheater.AntiCheatDelegate {

        @Override
        public void setData(String key, String value) {
            Main.setData(key, value);
        }

        @Override
        public void go(Context context, String publicKey) {
            Main.go(context, publicKey, null);
        }

    }

    /**
     * Reads the flag the UiState listener writes. It returns false until the flag has first been
     * stored.
     */
    public static boolean isInUi(Context context) {
        return SharedPref.getBoolean(context, "sp_key_is_in_ui", false);
    }

    /**
     * Only this overload swallows failures, such as a missing activity or a start from a
     * non-activity context without FLAG_ACTIVITY_NEW_TASK. The overload with options lets them
     * through.
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        try {
            if (!TextUtils.isEmpty(processName)) {
                processName.equals(getPackageName());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Supplies Odin's configuration from the remote-config store, with fixed version and identity
     * values.
     */
    public static class NeptuneConfigProvider extends org.odin.OdinConfig {

        @Override
        public long getLong(String key, long defaultValue) {
            return org.neptune.RemoteConfig.getLong(key, defaultValue);
        }

        @Override
        public int getInt(String key, int defaultValue) {
            // The long is narrowed to its low 32 bits. For example, 4294967297 becomes 1, and
            // 2147483648 becomes -2147483648.
            return (int) org.neptune.RemoteConfig.getLong(key, defaultValue);
        }

        @Override
        public String getString(String key, String defaultValue) {
            return org.neptune.RemoteConfig.getString(key, defaultValue);
        }

        @Override
        public String getVersionName() {
            return "1.0.9.1001";
        }

        @Override
        public String getClientId() {
            // Uses the UmaContext that onCreate initialises with appContext, so it depends on
            // onCreate having run.
            return DeviceIds.getClientId(org.uma.UmaContext.get());
        }

        @Override
        public String getDeviceId() {
            return DeviceIds.getDeviceId(org.uma.UmaContext.get());
        }

        @Override
        public String getUserId() {
            return "";
        }
    }

    /**
     * The app's tracker for the analytics hub.
     */
    static final class HubTracker implements org.track.hub.Tracker {
        HubTracker(BoosterApplication app) {
        }
    }

    /**
     * Answers each splash SDK query by reading the static appContext and DeviceIds at call time.
     */
    static final class AppSplashInfoProvider implements org.saturn.splash.sdk.config.SplashInfoProvider {
        final BoosterApplication outer;

        AppSplashInfoProvider(BoosterApplication app) {
            outer = app;
        }

        @Override
        public byte[] getSignatureHash() {
            return Lausanne.getInstance().getSignatureHash();
        }

        @Override
        public String getClientId() {
            return DeviceIds.getClientId(BoosterApplication.appContext);
        }

        @Override
        public List<String> getChannelList() {
            return DeviceIds.getChannelList(BoosterApplication.appContext);
        }

        @Override
        public String getDeviceId() {
            return DeviceIds.getDeviceId(BoosterApplication.appContext);
        }

        @Override
        public String getExtra() {
            return "";
        }

        @Override
        public String getChannel() {
            return DeviceIds.getChannel(BoosterApplication.appContext);
        }
    }

    /**
     * The app's listener of the splash SDK's stats.
     */
    static final class AppSplashStatsListener implements org.saturn.splash.sdk.report.SplashStatsListener {
        AppSplashStatsListener(BoosterApplication app) {
        }
    }

    /**
     * Forwards splash events to FunctionReporter without a count.
     */
    static final class AppSplashReporter implements org.saturn.splash.sdk.report.SplashReporter {
        final BoosterApplication outer;

        AppSplashReporter(BoosterApplication app) {
            outer = app;
        }

        @Override
        public void report(Context context, int id) {
            FunctionReporter.log(context, id);
        }
    }

    /**
     * The app's information for the ad SDK's native requests.
     */
    static final class NativeAdInfoProvider implements org.saturn.stark.core.StarkInfoProvider {
        NativeAdInfoProvider(BoosterApplication app) {
        }
    }

    /**
     * The app's information for the ad SDK's interstitial requests.
     */
    static final class InterstitialAdInfoProvider implements org.saturn.stark.core.StarkInfoProvider {
        InterstitialAdInfoProvider(BoosterApplication app) {
        }
    }

    /**
     * Remote-config settings for the package name passed to the constructor, with a fixed version
     * and fixed server endpoints.
     */
    static final class AppNeptuneConfig extends org.neptune.NeptuneConfig {
        final BoosterApplication outer;

        AppNeptuneConfig(BoosterApplication app, String packageName) {
            super(packageName);
            outer = app;
        }

        @Override
        public String getVersionName() {
            return "1.0.9.1001";
        }

        @Override
        protected DataProvider createDataProvider() {
            // A new data provider is created on each call, linked to this config.
            return new ConfigDataProvider(this);
        }

        @Override
        public ServerInfo getServerInfo() {
            return new ServerInfo("https://r.cdn.example",
                    "https://u.cdn.example",
                    "/v1/r/ra",
                    "/v2/c/u",
                    "/v2/f/u");
        }

        /**
         * The remote-config SDK's data provider of the app's config.
         */
        static final class ConfigDataProvider implements org.neptune.data.DataProvider {
            ConfigDataProvider(AppNeptuneConfig config) {
            }
        }
    }

    /**
     * The app's reporter of the remote-config SDK's downloads.
     */
    static final class NeptuneDownloadReporter implements org.neptune.download.DownloadConfig.Reporter {
        NeptuneDownloadReporter(BoosterApplication app) {
        }
    }

    /**
     * The app as the Nox SDK's provider.
     */
    static final class NoxProvider implements com.nox.NoxSdk.Provider {
        NoxProvider(BoosterApplication app) {
        }
    }

    /**
     * Reacts to the control strategy. Each state logs a "cs_usr_dist" event with its own type.
     */
    static final class ControlStrategyCallback implements org.staturn.control_sdk.strategy.StrategyCallback {
        final BoosterApplication outer;

        ControlStrategyCallback(BoosterApplication app) {
            outer = app;
        }

        @Override
        public void onClose() {
            // On close, notification ads and app-exit are switched off and type "2" is logged.
            NotifySwitch.setEnabled(BoosterApplication.appContext, false);
            org.enceladus.appexit.core.AppExit.disable(BoosterApplication.appContext);
            final Bundle bundle = new Bundle();
            bundle.putString("name_s", "cs_usr_dist");
            bundle.putString("type_s", "2");
            EventLogger.log(bundle);
        }

        @Override
        public void onOpen() {
            Context context = BoosterApplication.appContext;
            // The switch is restored to NotifyAds's own enabled state, not forced on. App-exit is
            // always re-enabled and type "3" is logged.
            NotifySwitch.setEnabled(context, org.mimas.notify.NotifyAds.getInstance(context).isEnabled());
            org.enceladus.appexit.core.AppExit.enable(BoosterApplication.appContext);
            final Bundle bundle = new Bundle();
            bundle.putString("name_s", "cs_usr_dist");
            bundle.putString("type_s", "3");
            EventLogger.log(bundle);
        }

        @Override
        public void onDefault() {
            // The default state changes no features. It only logs type "1".
            final Bundle bundle = new Bundle();
            bundle.putString("name_s", "cs_usr_dist");
            bundle.putString("type_s", "1");
            EventLogger.log(bundle);
        }
    }

    /**
     * Lets the starter task run based on ControlSdk.isControlled for the given context.
     */
    static final class ControlSdkChecker implements org.saturn.sdk.ControlChecker {
        final BoosterApplication outer;

        ControlSdkChecker(BoosterApplication app) {
            outer = app;
        }

        @Override
        public boolean isAllowed(Context context) {
            return org.staturn.control_sdk.core.ControlSdk.isControlled(context);
        }
    }
}
