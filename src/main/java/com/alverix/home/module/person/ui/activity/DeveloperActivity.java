/*
 * Shows a read-only page of build and runtime diagnostics for the installed app. onCreate binds
 * the views and sets the toolbar, then calls loadInfo. loadInfo builds one long text from the
 * package manager, the APK file, the crash-reporting config, the device helpers, the push client
 * and the user session, and puts it into tvInfo inside the scroll view. Nothing refreshes after
 * creation, so the values are those read when the screen opened.
 */
package com.alverix.home.module.person.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.igexin.sdk.PushManager;
import com.alverix.home.JApplication;
import com.alverix.home.R;
import com.alverix.home.account.UserSession;
import com.alverix.home.util.BuglyConfig;
import com.alverix.home.util.DeviceInfo;
import com.alverix.home.util.time.TimeFormatter;
import com.alverix.home.base.ui.activity.BaseActivity;

import java.io.File;

public class DeveloperActivity extends BaseActivity {

    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.sv_view)
    ScrollView svView;

    /**
     * Opens the screen with an intent that carries no extras, so every value shown is read fresh
     * in onCreate.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, DeveloperActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultStatusBar();
        setContentView(R.layout.activity_developer);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before loadInfo, which writes into tvInfo.
        ButterKnife.bind(this);
        initToolbar(getString(R.string.develpor_title));
        loadInfo();
    }

    @Override
    public void initView() {

    }

    private void loadInfo() {
        buildInfoText();
    }

    /**
     * Each entry is a label line followed by its value on the next line. Extra blank lines group
     * the app facts, the debug flags and the identity values.
     */
    private void buildInfoText() {
        StringBuffer sb = new StringBuffer();
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getApplication().getPackageName(), 0);
            ApplicationInfo appInfo = info.applicationInfo;
            sb.append("程序名称:\n" + appInfo.loadLabel(getPackageManager()).toString());
            sb.append("\n程序包名:\n" + appInfo.packageName);
            // File.length returns 0 when the APK file cannot be read, and the ternary then keeps
            // 0. Otherwise the bytes are divided by 1024 twice, so 15728640 bytes show as 15.0MB.
            long appSize = new File(info.applicationInfo.publicSourceDir).length();//字节大小
            float appSizeM = appSize > 0 ? (float) appSize / 1024 / 1024 : appSize;
            sb.append("\n程序大小:\n" + appSizeM + "MB");
            sb.append("\n版本编号:\n" + info.versionCode);
            sb.append("\n版本名称:\n" + info.versionName);
            sb.append("\n打包分支:\ndevelop");
            sb.append("\n程序权限:\n" + appInfo.permission);
            sb.append("\n文件路径:\n" + info.applicationInfo.publicSourceDir);
            sb.append("\n安装时间:\n" + TimeFormatter.formatTime(info.firstInstallTime));
            sb.append("\n最后修改:\n" + TimeFormatter.formatTime(new File(info
                    .applicationInfo.publicSourceDir).lastModified()));
            sb.append("\n\n支持调试:\n" + BuglyConfig.isEnabled());
            sb.append("\n支持log:\n" + BuglyConfig.isEnabled());
            sb.append("\n\n渠道名称:\n" + DeviceInfo.getChannel());
            sb.append("\n登陆类型:\n" + DeviceInfo.getLoginType());
            sb.append("\n个推ID:\n" + PushManager.getInstance().getClientid(JApplication.getInstance()));
            sb.append("\n小米ID:\n");
            sb.append("\n用户ID:\n" + UserSession.getInstance().getUserId());
            sb.append("\nUID:\n" + DeviceInfo.getDeviceId());

        } catch (Exception e) {
            // A failing call stops the appending. The lines added before it are kept and the lines
            // after it are missing.
            e.printStackTrace();
        }
        // The text is set only if something was appended. If the first lookup fails, tvInfo keeps
        // its state from the layout.
        if (!TextUtils.isEmpty(sb.toString())) {
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(sb.toString());
        }

    }

}
