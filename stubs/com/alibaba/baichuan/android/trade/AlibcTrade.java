/*
 * Stand-in for the Alibaba Baichuan trade SDK's AlibcTrade (com.alibaba.baichuan.android.trade),
 * which is not served: only the members the app calls.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

import java.util.Map;

/**
 * Opens a trade page's URL with an ACTION_VIEW intent (no Taobao app or trade web view here). No
 * purchase is ever reported; a page nothing can open is reported as a failure.
 */
public class AlibcTrade {

    /** Failure code for a page that could not be opened. */
    public static final int ERROR_OPEN_FAILED = 1;

    /**
     * @param taokeParams affiliate parameters (the app passes none)
     * @return 0 when the page was opened, else ERROR_OPEN_FAILED
     */
    public static int show(Activity activity, AlibcBasePage page, AlibcShowParams showParams, Object taokeParams,
                           Map<String, String> exParams, AlibcTradeCallback callback) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getUrl())));
            return 0;
        } catch (ActivityNotFoundException e) {
            callback.onFailure(ERROR_OPEN_FAILED, "无法打开页面");
            return ERROR_OPEN_FAILED;
        }
    }
}
