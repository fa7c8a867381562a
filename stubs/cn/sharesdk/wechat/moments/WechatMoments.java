/*
 * Stand-in for Mob ShareSDK's WeChat Moments platform (cn.sharesdk.wechat.moments.WechatMoments),
 * which is not served: only the members the app calls.
 */
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/** Sharing to WeChat Moments, done by the stand-in Platform. */
public class WechatMoments extends Platform {
    public WechatMoments(Context context) {
        super(context);
    }
}
