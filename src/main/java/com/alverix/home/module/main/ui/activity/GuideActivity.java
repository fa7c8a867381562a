/*
 * Shows the first-launch guide and waits for the enter button, whose handler records the launch
 * and hands over to the main screen.
 */
package com.alverix.home.module.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alverix.home.R;
import com.alverix.home.base.ui.activity.BaseActivity;
import com.alverix.home.model.local.prefs.FirstLaunchChecker;

/**
 * 首次启动的引导界面
 */
public class GuideActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Wires the enter button to btn_guide_enter; nothing else in the layout is bound.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
    }

    /**
     * Marks the first launch done, so the next launch goes from the splash straight to the main
     * screen.
     */
    @OnClick(R.id.btn_guide_enter)
    void btn_guide_enter() {
        FirstLaunchChecker.markLaunched();
        MainActivity.start(this);
        // Finishing removes the guide, and MainActivity.start also clears the task it was in.
        finish();
    }
}
