/*
 * Presents the settings list: profile editing, the privacy and terms pages, cache clearing, logout
 * and a hidden developer-mode switch. Tapping the version row more than ten times opens a password
 * dialog. A correct entry plus a confirmation stores dev mode through FirstLaunchChecker and shows
 * lyDevelpor, which leads to DeveloperActivity and a close option. A return from the profile
 * editor sets profileChanged, and finish then passes result 100 back to whoever started this
 * screen.
 */
package com.alverix.home.module.person.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alverix.home.R;
import com.alverix.home.account.UserSession;
import com.alverix.home.util.DeviceInfo;
import com.alverix.home.util.FileUtils;
import com.alverix.home.base.ui.activity.BaseActivity;
import com.alverix.home.model.local.prefs.FirstLaunchChecker;
import com.alverix.home.module.main.ui.activity.WebActivity;
import com.alverix.home.widget.SettingItemView;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.ly_develpor)
    LinearLayout lyDevelpor;
    @Bind(R.id.btn_setting_version)
    SettingItemView btnSettingVersion;

    /**
     * Taps needed before the password prompt. The check is strictly greater-than, so the eleventh
     * tap opens it.
     */
    private int devModeClickLimit = 10;
    /**
     * Counts version taps for this activity instance only, and restarts from 0 after each prompt.
     */
    private int versionClickCount = 0;

    /**
     * Set when the profile editor returns; finish reads it to decide whether to set a result.
     */
    boolean profileChanged = false;

    /**
     * Started for a result with code 100, the same code finish sets when the profile changed.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultStatusBar();
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.common_setting));
        btnSettingVersion.setRightText(DeviceInfo.getVersionName());
        // Visibility follows the flag held by FirstLaunchChecker at the time the screen opens.
        lyDevelpor.setVisibility(FirstLaunchChecker.isDevMode() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.btn_setting_profile)
    void editProfile() {
        // Opens the editor with request code 100, which onActivityResult below reacts to.
        PersonProfileEditActivity.launch(this);
    }

    @OnClick(R.id.btn_setting_privacy)
    void btn_setting_privacy() {
        WebActivity.start(this, "http://app-host.example:8000/static/html/privacy.html", getString(R.string.system_protocol_privacy));
    }

    @OnClick(R.id.btn_setting_protocol)
    void btn_setting_protocol() {
        WebActivity.start(this, "http://app-host.example:8000/static/html/terms.html", getString(R.string.system_protocol_terims));
    }

    @OnClick(R.id.btn_setting_cache)
    void btn_setting_cache() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.setting_cache_clear_commit));
        builder.setNegativeButton(getString(R.string.common_cancel), null);
        // Only the positive button clears the web cache. The null negative listener just dismisses
        // the dialog.
        builder.setPositiveButton(getString(R.string.common_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FileUtils.clearWebCache();
            }
        });
        builder.show();
    }

    @OnClick(R.id.btn_setting_version)
    void btn_setting_version() {
        // Example: taps 1 to 10 only count up. Tap 11 makes the count 11, which is greater than
        // 10, so the count resets to 0 and the prompt appears.
        versionClickCount++;
        if (versionClickCount > devModeClickLimit) {
            versionClickCount = 0;
            showDevModePasswordDialog();
        }
    }


    @OnClick(R.id.btn_develpor)
    void btn_develpor() {
        DeveloperActivity.launch(this);
    }

    @OnClick(R.id.btn_develpor_close)
    void btn_develpor_close() {

        // Confirming clears the stored dev-mode flag and hides the panel at once; NO leaves both
        // unchanged.
        new AlertDialog.Builder(this).setTitle("Dev").setMessage("CLOSE DEV?").setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                FirstLaunchChecker.setDevMode(false);
                Toast.makeText(SettingActivity.this, "Developer mode is closed", Toast.LENGTH_LONG).show();
                lyDevelpor.setVisibility(View.GONE);
            }
        }).setNegativeButton("NO", null).show();
    }


    private void showDevModePasswordDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);
        // Not cancelable, so the dialog closes only through YES or NO, not through back or outside
        // taps.
        builder.setCancelable(false);
        builder.setView(input);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String enteredPassword = input.getText().toString();
                // The keyboard is hidden before the check so it does not stay open over the next
                // dialog or the screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                // A wrong entry does nothing visible. A match still needs a second YES before dev
                // mode is turned on.
                if (enteredPassword.equals("DEV_MODE_PASSWORD")) {
                    new AlertDialog.Builder(SettingActivity.this).setTitle("Dev").setMessage("OPEN DEV?").setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            FirstLaunchChecker.setDevMode(true);
                            Toast.makeText(SettingActivity.this, "Developer mode has opened ", Toast.LENGTH_LONG).show();
                            lyDevelpor.setVisibility(View.VISIBLE);
                        }
                    }).setNegativeButton("NO", null).show();

                }
            }
        });
        builder.setNegativeButton("NO", null);
        builder.show();
    }


    @OnClick(R.id.btn_setting_logout)
    void btn_setting_logout() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.login_logout_commit));
        builder.setNegativeButton(getString(R.string.common_cancel), null);
        builder.setPositiveButton(getString(R.string.common_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The session is logged out and the login screen opened before this activity
                // finishes.
                UserSession.getInstance().logoutAndOpenLogin(SettingActivity.this);
                finish();
            }
        });
        builder.show();
    }

    @Override
    public void finish() {
        // Runs on every finish path, including logout and back, so the caller gets 100 whenever
        // the editor has returned to this screen.
        if (profileChanged) {
            setResult(100);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any code the editor returns, including 999 or 1000
        // from its back press, marks the profile as changed.
        if (requestCode == 100) {
            profileChanged = true;
        }
    }
}
