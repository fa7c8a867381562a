/*
 * Stand-in for Mob ShareSDK's WeChat platform (cn.sharesdk.wechat.friends.Wechat), which is not
 * served: only the members the app calls.
 */
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/** WeChat sign-in, authorized by the stand-in Platform. */
public class Wechat extends Platform {
    public Wechat(Context context) {
        super(context);
    }
}
