/*
 * Stand-in for Mob ShareSDK's PlatformActionListener (cn.sharesdk.framework), which is not served.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/** Told how a platform action (Platform.ACTION_...) ended. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
