/*
 * Shows the login screen by hosting a LoginMainFragment in R.id.fl_main_content. start launches
 * it, and onCreate sets the layout and calls initFragment. initFragment adds a new fragment on
 * first creation, and on recreation looks up the fragment that the fragment manager restored,
 * using the same tag.
 */
package com.alverix.home.module.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alverix.home.R;
import com.alverix.home.base.ui.activity.BaseActivity;
import com.alverix.home.module.login.contract.LoginView;
import com.alverix.home.module.login.ui.fragment.LoginMainFragment;

/**
 * Host activity that only holds LoginMainFragment; it uses no presenter, so BaseActivity is used
 * without a type argument.
 */
public class LoginMainActivity extends BaseActivity implements LoginView {

    /**
     * Null if recreation finds no fragment under the tag.
     */
    private LoginMainFragment fragment;
    public static void start(Context context){
        Intent intent = new Intent(context,LoginMainActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginmain);
        // Needs the layout set first, so that fl_main_content exists as the fragment's container.
        initFragment(savedInstanceState);
    }

    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (savedInstanceState != null) {
            // After recreation the fragment manager has already restored the fragment, so adding
            // another would stack a duplicate; it is found by the tag used in add below.
            fragment = (LoginMainFragment)getSupportFragmentManager().findFragmentByTag("loginMainFragment");
        } else {
            fragment = new LoginMainFragment();
            fragmentTransaction.add(R.id.fl_main_content, fragment, "loginMainFragment");
        }
        // Commits on both paths; on recreation the transaction holds no operations.
        fragmentTransaction.commit();
    }

    @Override
    public void initView() {

    }
}
