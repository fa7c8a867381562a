/*
 * Stand-in for the Alibaba Baichuan trade SDK's AlibcTradeCallback
 * (com.alibaba.baichuan.android.trade.callback), which is not served.
 */
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.android.trade.model.TradeResult;

/** Told how a shown trade page ended. */
public interface AlibcTradeCallback {
    void onTradeSuccess(TradeResult tradeResult);

    void onFailure(int code, String msg);
}
