/*
 * Stand-in for the Alibaba Baichuan trade SDK's AlibcTradeSDK (com.alibaba.baichuan.android.trade),
 * which is not served: only the members the app calls.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

/**
 * Setting up needs no Taobao app here: init reports success on the main thread after the caller
 * has returned.
 */
public class AlibcTradeSDK {

    /**
     * Application unused, unlike in the real SDK.
     */
    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
