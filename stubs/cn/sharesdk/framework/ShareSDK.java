/*
 * Stand-in for Mob ShareSDK's ShareSDK (cn.sharesdk.framework), which is not served: only the
 * members the app calls.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Sets the sign-in stand-in up for this install: the install's WeChat openid ("wx_" and a UUID),
 * made once and kept in SharedPreferences "sharesdk_stub".
 */
public class ShareSDK {

    public static void initSDK(Context context) {
        getOpenId(context);
    }

    static synchronized String getOpenId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sharesdk_stub", Context.MODE_PRIVATE);
        String openId = prefs.getString("openid", null);
        if (openId == null) {
            openId = "wx_" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("openid", openId).apply();
        }
        return openId;
    }
}
