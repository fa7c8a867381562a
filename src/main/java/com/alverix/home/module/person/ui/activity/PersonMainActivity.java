/*
 * Hosts the personal home page as a single fragment and passes profile changes on to it.
 * initFragment either adds a new fragment or, after recreation, looks up the one the fragment
 * manager restored by its tag. onActivityResult then asks that fragment to rebind user info when
 * request code 100 comes back.
 */
package com.alverix.home.module.person.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alverix.home.R;
import com.alverix.home.base.ui.activity.BaseActivity;
import com.alverix.home.module.person.contract.PersonBaseView;
import com.alverix.home.module.person.ui.fragment.PersonHomePageFragment;

public class PersonMainActivity extends BaseActivity implements PersonBaseView {

    private PersonHomePageFragment homeFragment;


    public static void launch(Context context) {
        Intent intent = new Intent(context, PersonMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        initFragment(savedInstanceState);
    }

    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager has already restored the fragment, so adding
        // another would stack a second copy. The shared tag is what links the two paths.
        if (savedInstanceState != null) {
            homeFragment = (PersonHomePageFragment) getSupportFragmentManager().findFragmentByTag("personHomePageFragment");
        } else {
            homeFragment = new PersonHomePageFragment();
            transaction.add(R.id.fl_main_content, homeFragment, "personHomePageFragment");
        }
        transaction.commit();
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100){
            homeFragment.bindUserInfo();
        }
    }

}
