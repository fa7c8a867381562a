/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions), which is not served: only the members
 * the app calls.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Asks the Activity for runtime permissions and emits one answer (a Permission) as an rx Observable.
 * Permissions already granted are answered at once; otherwise a headless support fragment asks
 * the system (through ActivityCompat.requestPermissions; the Activity is a FragmentActivity) and
 * answers when the user has chosen.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Requests the permissions; emits one answer, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        // One Permission covers all names, joined by commas; RxPermissions emits one per
        // permission.
        String name = TextUtils.join(",", permissions);
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            return Observable.just(new Permission(name, true, false));
        }
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.subject = PublishSubject.create();
        fragment.name = name;
        // Asks when called, not on subscribe as RxPermissions does.
        fragment.requestPermissions(permissions, REQUEST_CODE);
        return fragment.subject;
    }

    /** Receives the system's answer to the request and emits it. */
    public static class RequestFragment extends Fragment {
        PublishSubject<Permission> subject;
        String name;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            boolean rationale = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                }
            }
            subject.onNext(new Permission(name, granted, rationale));
            subject.onCompleted();
        }
    }
}
