/*
 * Shows the splash layout, then one second later routes to the guide screen on a first launch or
 * to the main screen otherwise, finishing itself in both cases. The routing runnable is posted on
 * a Handler owned by the activity and removed in onDestroy, so routing happens only while the
 * splash still exists.
 */
package com.alverix.home.module.main.ui.activity;

import android.os.Bundle;
import android.os.Handler;

import com.alverix.home.R;
import com.alverix.home.base.ui.activity.BaseActivity;
import com.alverix.home.model.local.prefs.FirstLaunchChecker;
import com.alverix.home.module.main.contract.SplashView;

/**
 * 应用初始启动界面
 */
public class SplashActivity extends BaseActivity implements SplashView {
    /**
     * The delay is in milliseconds, as postDelayed expects.
     */
    private final int splashDelay = 1000;
    /**
     * Holds the routing runnable until it runs, or until the splash is destroyed before it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first-launch check runs when the delay ends, not when the splash is created.
                if (FirstLaunchChecker.isFirstLaunch()) {
                    navigateToGuide();
                } else {
                    navigateToMain();
                }
            }
        }, splashDelay);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the delay ends leaves no routing behind.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initView() {
        // No operation
    }

    private void navigateToGuide() {
        GuideActivity.start(this);
        // Finishing removes the splash from the back stack, so Back from the guide does not return
        // here.
        finish();
    }

    protected void navigateToMain() {
        MainActivity.start(this);
        // This ends the splash the same way after opening the main screen.
        finish();
    }

}
