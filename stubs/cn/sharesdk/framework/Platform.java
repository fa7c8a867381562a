/*
 * Stand-in for Mob ShareSDK's Platform (cn.sharesdk.framework), which is not served: only the
 * members the app calls.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

/**
 * A sign-in and share platform. showUser authorizes at once with a fresh token and the install's
 * openid (see ShareSDK) and reports ACTION_USER_INFOR to the listener on the main thread; share
 * reports ACTION_SHARE as completed the same way.
 */
public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    /** What to share: the share type and the page's title, URL and image. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<>();

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public HashMap<String, Object> toMap() {
            return new HashMap<>(values);
        }
    }

    private final Context context;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(Context context) {
        this.context = context.getApplicationContext();
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Forgets the authorized account. */
    public void removeAccount() {
        db.clear();
    }

    /** Forgets the authorized account; the stand-in keeps no cookies to remove as well. */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /**
     * Chooses between the WeChat app (SSO) and web authorization; the stand-in has neither, so
     * both ways authorize the same.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Authorizes and reports the user info (the openid) to the listener on the main thread. */
    public void showUser(String account) {
        final String openId = ShareSDK.getOpenId(context);
        db.put("token", "token_" + UUID.randomUUID().toString().replace("-", ""));
        db.put("openid", openId);
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", openId);
        reportComplete(ACTION_USER_INFOR, res);
    }

    /** Shares the page; the stand-in has no WeChat to hand it to and reports it as shared. */
    public void share(ShareParams params) {
        reportComplete(ACTION_SHARE, params.toMap());
    }

    private void reportComplete(final int action, final HashMap<String, Object> res) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, action, res);
                }
            }
        });
    }
}
