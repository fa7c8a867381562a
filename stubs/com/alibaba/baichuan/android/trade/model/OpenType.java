/*
 * Stand-in for the Alibaba Baichuan trade SDK's OpenType (com.alibaba.baichuan.android.trade.model),
 * which is not served: only the members the app calls.
 */
package com.alibaba.baichuan.android.trade.model;

/** How a trade page opens; Auto lets the SDK choose (here it always opens the URL). */
public enum OpenType {
    Auto
}
