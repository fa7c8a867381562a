/*
 * Stand-in for the Alibaba Baichuan trade SDK's AlibcPage (com.alibaba.baichuan.android.trade.page),
 * which is not served: only the members the app calls.
 */
package com.alibaba.baichuan.android.trade.page;

/** A Taobao or Tmall page given by its URL. */
public class AlibcPage extends AlibcBasePage {

    private final String url;

    public AlibcPage(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
