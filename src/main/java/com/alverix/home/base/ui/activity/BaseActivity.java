/*
 * Base activity that builds its screen through the abstract initView, which onCreate calls. It
 * adds shared behaviour on top: optional status bar tinting when a layout is set, and a toolbar
 * whose back arrow finishes the activity. It also tracks Umeng sessions on resume and pause and
 * keeps one loading dialog at a time. showLoading, hideLoading and onDestroy share the loading
 * handle, so a dialog still open is dismissed when the activity is destroyed.
 */
package com.alverix.home.base.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alverix.home.R;
import com.alverix.home.util.StatusBarHelper;
import com.alverix.home.base.mvp.BasePresenter;
import com.alverix.home.component.dialog.LoadingDialogs;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    private Toolbar toolbar;
    protected T presenter;
    /**
     * -1 means no tint; only setDefaultStatusBar changes it, and it must be called before
     * setContentView for the tint to apply.
     */
    private int statusBarColor = -1;

    LoadingDialogs.LoadingHandle loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        // The default -1 fails the first test, and fullscreen windows are never tinted.
        if (statusBarColor > 0
                && (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
            if (StatusBarHelper.RomDetector.detectRom(this)) {
                // The first child of the content frame is the layout that super.setContentView
                // just inflated.
                StatusBarHelper.create(this).setContentView(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0))
                        .setVisible(true).setDarkMode(true).setColor(statusBarColor)
                        .apply();
            }
        }
    }

    public void setStatusBarDark(boolean isDark) {
        if (StatusBarHelper.RomDetector.detectRom(this)) {
            StatusBarHelper.create(this).setColor(statusBarColor).setDarkMode(isDark).apply();
        }
    }

    protected void setDefaultStatusBar() {
        // A resource id, which is positive and so passes the check in setContentView.
        statusBarColor = android.R.color.white;
    }

    protected Toolbar getToolbar() {
        // While no view with this id exists, the lookup repeats on each call and null is returned.
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
        }
        return toolbar;
    }

    protected void initToolbar(String title) {
        if (getToolbar() != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Blanks the action bar's own title; the visible text goes into tv_title when the
            // layout has one.
            setTitle("  ");
            if (!TextUtils.isEmpty(title) && findViewById(R.id.tv_title) != null) {
                ((TextView) findViewById(R.id.tv_title)).setText(title);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            updateHeaderVisibility();
        }
    }

    protected void updateHeaderVisibility() {
        View viewSpitHeader = findViewById(R.id.view_spit_header);
        if (viewSpitHeader != null) {
            // The spacer is visible only below Lollipop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewSpitHeader.setVisibility(View.GONE);
            } else {
                viewSpitHeader.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so each foreground session is recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    public abstract void initView();

    public void showLoading() {
        if (loadingDialog != null) {
            // Replacing the previous dialog keeps at most one open per activity.
            loadingDialog.dismiss();
        }
        loadingDialog = LoadingDialogs.show(this, null, "");
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
