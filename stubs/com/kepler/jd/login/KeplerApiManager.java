/*
 * Stand-in for the JD Kepler SDK's KeplerApiManager (com.kepler.jd.login), which is not served:
 * only the members the app calls.
 */
package com.kepler.jd.login;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

/**
 * Setting up keeps the application and reports success on the main thread; a JD page opens its
 * URL with an ACTION_VIEW intent (no JD web view here), and no purchase is ever reported.
 */
public class KeplerApiManager {

    private static final KeplerApiManager instance = new KeplerApiManager();
    private static Application application;

    public static void asyncInitSdk(Application app, String appKey, String appSecret,
                                    final AsyncInitListener listener) {
        application = app;
        // appKey and appSecret are ignored and onFailure is never called, unlike the Kepler SDK.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    public static KeplerApiManager getWebViewService() {
        return instance;
    }

    /**
     * @param customerInfo the caller's own tracking text (the stand-in has no statistics to put it in)
     */
    public void openJDUrlWebViewPage(String url, String customerInfo) throws KeplerBufferOverflowException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
