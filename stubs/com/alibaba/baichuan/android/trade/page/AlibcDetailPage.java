/*
 * Stand-in for the Alibaba Baichuan trade SDK's AlibcDetailPage
 * (com.alibaba.baichuan.android.trade.page), which is not served: only the members the app calls.
 */
package com.alibaba.baichuan.android.trade.page;

/** The detail page of a Taobao item given by its id. */
public class AlibcDetailPage extends AlibcBasePage {

    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getUrl() {
        return "https://item.taobao.com/item.htm?id=" + itemId;
    }
}
