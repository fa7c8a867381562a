/*
 * Sends a URL or item id to a matching destination, checking in order, and the first match wins.
 * All-digit input opens an Alibaba item detail page through AlibcTrade. URLs containing taobao.com
 * or tmall.com open as Alibc pages. URLs containing jd.com open in Kepler's web view. Any other
 * string containing "http" starts WebActivity with the title. A BaseActivity context shows its
 * loading indicator first. Input that matches none of these gets only that loading call.
 */
package com.alverix.home.util;

import android.app.Activity;
import android.content.Context;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alverix.home.base.ui.activity.BaseActivity;
import com.alverix.home.component.log.JLog;
import com.alverix.home.component.toast.ToastUtil;
import com.alverix.home.module.main.ui.activity.WebActivity;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

import java.util.HashMap;
import java.util.Map;

/**
 * 淘宝联盟跳转转化
 */
public class TaobaoLauncher {

    public static void openUrl(Context context, String url) {
        // Delegates with an empty title.
        openUrlWithTitle(context, url, "");
    }

    public static void openUrlWithTitle(Context context, String url, String title) {

        // instanceof is already false for null, so the null test adds nothing.
        if (context != null && context instanceof BaseActivity) {

            ((BaseActivity) context).showLoading();
        }

        // 纯数字视为商品ID，打开商品详情页
        if (RichTextHelper.isNumeric(url)) {
            //提供给三方传递配置参数
            Map<String, String> exParams = new HashMap<>();
            // The same isv_code extra is passed with both Alibc calls.
            exParams.put("isv_code", "appisvcode");
            AlibcDetailPage detailPage = new AlibcDetailPage(url);
            AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto, false);
            // The cast needs an Activity context here. The trade result is only logged, and a
            // failure message is shown as a toast.
            AlibcTrade.show((Activity) context, detailPage, showParams, null, exParams, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(TradeResult tradeResult) {
                    JLog.error("");
                }

                @Override
                public void onFailure(int code, String msg) {
                    //code:错误码；msg: 错误信息
                    ToastUtil.show(msg);
                }
            });
        } else if (url.indexOf("taobao.com") >= 0 || url.indexOf("tmall.com") >= 0) {
            Map<String, String> exParams = new HashMap<>();
            exParams.put("isv_code", "appisvcode");
            AlibcPage taobaoPage = new AlibcPage(url);
            AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto, false);
            AlibcTrade.show((Activity) context, taobaoPage, showParams, null, exParams, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(TradeResult tradeResult) {
                    JLog.error("");
                }

                @Override
                public void onFailure(int code, String msg) {
                    //code:错误码；msg: 错误信息
                    ToastUtil.show(msg);
                }
            });
        } else if (url.indexOf("jd.com") >= 0) {
            try {
                // The buffer-overflow exception declared by the Kepler call is printed and
                // otherwise ignored.
                KeplerApiManager.getWebViewService().openJDUrlWebViewPage(url, " 第三方自定义 统计7");
            } catch (KeplerBufferOverflowException e) {
                e.printStackTrace();
            }
        } else if (url.indexOf("http") >= 0) {
            try {
                WebActivity.start(context, url, title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
