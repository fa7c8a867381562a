/*
 * Stand-in for RxPermissions (com.a.a.b, seen only in this one-letter form), which is not served:
 * only the members the app calls.
 */
package com.a.a;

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
 * Asks the Activity for runtime permissions and emits one answer (com.a.a.a) as an rx Observable.
 * Permissions already granted are answered at once; otherwise a headless support fragment asks
 * the system (through ActivityCompat.requestPermissions; the Activity is a FragmentActivity) and
 * answers when the user has chosen.
 */
public class b {

    private static final String TAG = "com.a.a.b";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public b(Activity activity) {
        this.activity = activity;
    }

    /** Requests the permissions; emits one answer, then completes. */
    public Observable<a> b(String... permissions) {
        String name = TextUtils.join(",", permissions);
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            return Observable.just(new a(name, true, false));
        }
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.subject = PublishSubject.create();
        fragment.name = name;
        fragment.requestPermissions(permissions, REQUEST_CODE);
        return fragment.subject;
    }

    /** Receives the system's answer to the request and emits it. */
    public static class RequestFragment extends Fragment {
        PublishSubject<a> subject;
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
            subject.onNext(new a(name, granted, rationale));
            subject.onCompleted();
        }
    }
}
