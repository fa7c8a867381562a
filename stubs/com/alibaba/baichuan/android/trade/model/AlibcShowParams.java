/*
 * Stand-in for the Alibaba Baichuan trade SDK's AlibcShowParams
 * (com.alibaba.baichuan.android.trade.model), which is not served: only the members the app calls.
 */
package com.alibaba.baichuan.android.trade.model;

/** How to show a trade page: the open type and whether to close the page after a purchase. */
public class AlibcShowParams {

    private final OpenType openType;
    private final boolean isClose;

    public AlibcShowParams(OpenType openType, boolean isClose) {
        this.openType = openType;
        this.isClose = isClose;
    }
}
