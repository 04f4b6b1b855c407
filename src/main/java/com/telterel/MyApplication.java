/*
 * Starts the app's process-wide services. Before onCreate, attachBaseContext starts Sophix hot
 * patching with the app's version name. onCreate then builds the Dagger component, sets the API
 * environment, and starts crash reporting, maps, scanning, the cashier, JPush and Alibaba Cloud
 * push, using development or release keys according to Api.isDevelop. setdefaultPush then picks
 * which of JPush and the Alibaba channel stays active, based on Global.getPushConfig(). The
 * component is kept in a static field for getMyAppComponent, and a static helper can show a
 * draggable debug float window.
 */
package com.telterel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.welrevo.base.BaseApplication;
import com.welrevo.oklog.debug.DebugInfoActivity;
import com.welrevo.utils.ToastUtils;
import com.telterel.config.Api;
import com.telterel.config.Global;
import com.telterel.dagger.component.DaggerMyAppComponent;
import com.telterel.dagger.component.MyAppComponent;
import com.telterel.dagger.module.MyAppModule;
import com.telterel.gaode.GaoDeMap;
import com.telterel.push.TimeConstants;
import com.rentato.mobilecashier.QBCashier;
import com.rentato.qianbaobusiness.R;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.yhao.floatwindow.FloatWindow;

import timber.log.Timber;

import today.youcanbe.scansdk.ScanSdk;

public class MyApplication extends BaseApplication {

    /**
     * Set only by initMyAppInject, which onCreate calls, so getMyAppComponent returns null if read
     * before the application's onCreate has run.
     */
    private static MyAppComponent mMyAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        setDebugMode(false);
        // Runs after super.onCreate(), because it takes the base class's getAppComponent() as a
        // dependency, and before any SDK setup.
        initMyAppInject(this);
        // Must come before the Api.isDevelop checks below and in initAliCloudPush, which choose
        // between the development and release key sets.
        Api.setEnviroment(3);
        if (Api.isDevelop) {
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID_DEV", true);
        } else {
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);
        }
        GaoDeMap.getInstance().init(this);
        ScanSdk.initSdk ( this,"YOUR_SCAN_SDK_APP_ID","YOUR_SCAN_SDK_APP_SECRET" );
        QBCashier.init(this);
        JPushInterface.init(this);
        // Alibaba push is initialised here, before setdefaultPush asks PushServiceFactory for the
        // same CloudPushService to turn its channel on or off.
        initAliCloudPush(this);

        //初始推送设置
        setdefaultPush(this);

        // Records the launch time in epoch milliseconds as the last step of startup.
        TimeConstants.getInstance().setAppLaunchTS(System.currentTimeMillis());
    }

    /**
     * PushServiceFactory.init has to run before getCloudPushService. Registration is asynchronous,
     * and its outcome is only logged by the callbacks, with nothing retried on failure. Xiaomi and
     * Huawei registration follow either branch.
     */
    public static void initAliCloudPush(
            Application applicationContext) {
        PushServiceFactory.init(applicationContext);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The two branches differ only in the app key and secret passed to register and in how
        // much the success callback logs.
        if (Api.isDevelop) {
            pushService.register(applicationContext, "YOUR_ALI_PUSH_APP_KEY_DEV", "YOUR_ALI_PUSH_APP_SECRET_DEV",
                    new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            Timber.e("init cloudchannel success");
                            Timber.e("deviceId = " + pushService.getDeviceId());
                            Timber.e("Push Alias = " + pushService.getDeviceId());

                        }

                        @Override
                        public void onFailed(String errorCode, String errorMessage) {
                            Timber.e("init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
                        }
                    });
        } else {
            pushService.register(applicationContext, "YOUR_ALI_PUSH_APP_KEY", "YOUR_ALI_PUSH_APP_SECRET",
                    new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            Timber.e("init cloudchannel success");
                            Timber.e("deviceId = " + pushService.getDeviceId());
                        }

                        @Override
                        public void onFailed(String errorCode, String errorMessage) {
                            Timber.e("init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
                        }
                    });
        }

        //小米推送配置
        MiPushRegister.register(applicationContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        //华为推送配置
        HuaWeiRegister.register(applicationContext);
    }

    //判断默认推送渠道
    private void setdefaultPush(final Application application) {
        // A config value of exactly "1" stops JPush and turns the Alibaba channel on. Any other
        // value, including null or empty, resumes JPush and turns the Alibaba channel off. The
        // isEmpty check keeps a null config from reaching equals.
        if (!TextUtils.isEmpty(Global.getPushConfig()) && Global.getPushConfig().equals("1")) {
            JPushInterface.stopPush(application);
            PushServiceFactory.getCloudPushService().turnOnPushChannel(new CommonCallback() {
                /**
                 * 开启成功
                 */
                @Override
                public void onSuccess(String response) {
                    Log.e("turnOnPushChannel", "turnOnPushChannel success");
                }

                /**
                 * 开启失败
                 */
                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Log.e("turnOnPushChannel", "init turnOnPushChannel onFailed");
                }
            });
        } else {
            JPushInterface.resumePush(application);
            PushServiceFactory.getCloudPushService().turnOffPushChannel(new CommonCallback() {
                /**
                 * 关闭成功
                 */
                @Override
                public void onSuccess(String response) {
                    Log.e("turnOffPushChannel", "turnOnPushChannel success");
                }

                /**
                 * 关闭失败
                 */
                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Log.e("turnOffPushChannel", "turnOnPushChannel onFailed");
                }
            });
        }
    }

    /**
     * Builds the component and stores it in the static field, replacing any earlier one if called
     * again.
     */
    public void initMyAppInject(Context context) {
        mMyAppComponent = DaggerMyAppComponent.builder()
                .appComponent(getAppComponent())
                .myAppModule(new MyAppModule())
                .build();
    }

    public static MyAppComponent getMyAppComponent() {
        return mMyAppComponent;
    }

    /**
     * Returns this package's manifest versionName. It returns null when the application or its
     * PackageManager is null, when the lookup throws NameNotFoundException, or when no PackageInfo
     * comes back. attachBaseContext passes this value to Sophix as the app version.
     */
    public static String getAppVersionName(Application application) {
        String versionName = null;
        if (application != null) {
            PackageManager pm = application.getPackageManager();
            if (pm != null) {
                try {
                    PackageInfo pi = pm.getPackageInfo(application.getPackageName(), 0);
                    if (pi != null) {
                        versionName = pi.versionName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return versionName;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 初始化Sophix热修复，补丁加载结果通过patchLoadStatusStub回调
        SophixManager.getInstance().setContext(this)
                .setAppVersion(getAppVersionName(this))
                .setSecretMetaData("YOUR_SOPHIX_ID_SECRET", "YOUR_SOPHIX_APP_SECRET", "YOUR_SOPHIX_RSA_SECRET")
                .setAesKey(null)
                .setEnableDebug(false)
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                        //补丁加载回调通知
                        if (code == 1) {
                            //表明补丁加载成功
                            Timber.e("PatchStatus.CODE_LOAD_SUCCESS handlePatchVersion = " + handlePatchVersion);
                        } else if (code == 12) {
                            //表明新补丁生效需要重启
                            Timber.e("PatchStatus.CODE_LOAD_RELAUNCH handlePatchVersion = " + handlePatchVersion);
                            ToastUtils.showLongToastSafe("补丁文件已加载完毕,需重启应用");
                        } else {
                            Timber.e("code = " + code);//可根据不同的code定位到不同的问题
                        }
                    }
                }).initialize();
    }

    /**
     * Inflates a floating button from the global context and shows it, with desktop display
     * enabled. Tapping it starts DebugInfoActivity; FLAG_ACTIVITY_NEW_TASK is needed to start an
     * activity from a non-Activity context. Any exception while building the window is printed and
     * swallowed, so the button may simply not appear.
     */
    public static void setDebugFloatWindowShow() {
        try {
            View view = LayoutInflater.from(Global.getContext()).inflate(R.layout.float_window_layout, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Global.getContext(), DebugInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Global.getContext().startActivity(intent);
                }
            });
            FloatWindow
                    .with(Global.getContext())
                    .setView(view)
                    .setWidth(0, 0.15f)//设置悬浮控件宽高，0 按屏幕宽度比例
                    .setHeight(0, 0.15f)
                    .setX(0, 0.8f)
                    .setY(1, 0.8f)//1 按屏幕高度比例
                    .setMoveType(4)
                    .setMoveStyle(500, new BounceInterpolator())
                    .setFilter(false, DebugInfoActivity.class)
                    .setDesktopShow(true)//桌面显示
                    .build();
            FloatWindow.get().show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
