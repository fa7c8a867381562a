/*
 * Stand-in for the Alibaba Baichuan trade SDK's AlibcBasePage
 * (com.alibaba.baichuan.android.trade.page), which is not served.
 */
package com.alibaba.baichuan.android.trade.page;

/** A trade page, known by the URL it opens. */
public abstract class AlibcBasePage {
    public abstract String getUrl();
}
