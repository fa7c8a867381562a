/*
 * Stand-in for the Alibaba Baichuan trade SDK's AlibcTradeInitCallback
 * (com.alibaba.baichuan.android.trade.callback), which is not served.
 */
package com.alibaba.baichuan.android.trade.callback;

/** Told how setting up the trade SDK ended. */
public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
