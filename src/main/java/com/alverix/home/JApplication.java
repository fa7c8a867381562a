/*
 * Serves as the process-wide Application. It installs MultiDex and publishes itself through a
 * static accessor. It then restores the saved user session and its counter, and starts the
 * analytics, trade, Kepler and crash-reporting SDKs. Other code reaches the Context through
 * getInstance(), which is set only once onCreate has run.
 */
package com.alverix.home;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alverix.home.account.UserCounter;
import com.alverix.home.account.UserSession;
import com.alverix.home.util.BuglyConfig;
import com.alverix.home.util.DeviceInfo;
import com.alverix.home.component.log.JLog;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

public class JApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance() returns null for any code that runs before that, such
     * as code called from attachBaseContext.
     */
    private static JApplication instance = null;

    public static Context getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so that classes held in secondary dex
        // files can be loaded by the setup that follows.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initComponents because the setup steps call DeviceInfo.getChannel(), which
        // reads the Context back through getInstance().
        instance = this;
        initComponents();
    }

    private void initComponents() {
        UserSession.getInstance().loadUser();
        // Must follow loadUser, because the counter is loaded under the user id the session has
        // just restored.
        UserCounter.getInstance().load();
        initAnalytics();
        initAlibcTrade();
        initKepler();
        initBugly();
    }

    private void initAnalytics() {
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APP_KEY", DeviceInfo.getChannel(), MobclickAgent.EScenarioType.E_UM_NORMAL /* 普通统计场景类型 */, false));
        MobclickAgent.setDebugMode(true);
    }

    private void initAlibcTrade() {
        // Both trade SDKs start asynchronously, and their callbacks only log, so startup goes on
        // whether or not they succeed.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                JLog.error("");
            }

            @Override
            public void onFailure(int code, String msg) {
                JLog.debug(msg);
            }
        });
    }

    private void initKepler() {

        KeplerApiManager.asyncInitSdk(this, "YOUR_KEPLER_APP_KEY", "YOUR_KEPLER_APP_SECRET", new AsyncInitListener() {
            @Override
            public void onSuccess() {
                JLog.error("Kepler", "Kepler asyncInitSdk onSuccess ");
            }

            @Override
            public void onFailure() {
                JLog.debug("Kepler", "Kepler asyncInitSdk 授权失败，请检查lib 工程资源引用；包名,签名证书是否和注册一致");
            }
        });
    }

    private void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel(DeviceInfo.getChannel());
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", BuglyConfig.isEnabled(), strategy);
    }

}
