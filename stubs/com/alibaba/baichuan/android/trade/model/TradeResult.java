/*
 * Stand-in for the Alibaba Baichuan trade SDK's TradeResult
 * (com.alibaba.baichuan.android.trade.model), which is not served.
 */
package com.alibaba.baichuan.android.trade.model;

/**
 * The outcome of a purchase. The stand-in never reports a purchase, so none is ever made and the
 * app reads nothing from it.
 */
public class TradeResult {
}
