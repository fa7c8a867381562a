/*
 * Opens one web page. start puts the address and title into the Intent, and onCreate reads them
 * back to title the toolbar and load the page into the bound web view.
 */
package com.alverix.home.module.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alverix.home.R;
import com.alverix.home.base.ui.activity.BaseActivity;
import com.alverix.home.widget.webview.JWebView;

/**
 * Shows one web page with its title in the toolbar.
 */
public class WebActivity extends BaseActivity {

    @Bind(R.id.wv_content)
    JWebView wvContent;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        // These extra keys must match the ones read in onCreate, or the title and address come
        // back null.
        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("EXTRA_TITLE", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultStatusBar();
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initToolbar(getIntent().getStringExtra("EXTRA_TITLE"));
        // Comes after ButterKnife.bind, which is what sets wvContent.
        wvContent.loadUrl(getIntent().getStringExtra("EXTRA_URL"));
    }

    @Override
    public void initView() {
    }
}
