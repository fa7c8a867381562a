/*
 * Stand-in for Mob ShareSDK's PlatformDb (cn.sharesdk.framework), which is not served: only the
 * members the app calls.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/** The authorized account of a platform: its token and other fields such as "openid". */
public class PlatformDb {

    private final Map<String, String> values = new HashMap<>();

    public synchronized String getToken() {
        return values.get("token");
    }

    public synchronized String get(String key) {
        return values.get(key);
    }

    synchronized void put(String key, String value) {
        values.put(key, value);
    }

    synchronized void clear() {
        values.clear();
    }
}
