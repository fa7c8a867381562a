/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), which is not served: only the
 * members the app calls.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Gives the push client id of this install: made once and kept in SharedPreferences.
 */
public class PushManager {

    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public synchronized String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("igexin_stub", Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientid", null);
        // The id is made here on first call and is never null; the Getui SDK gets it from its
        // server and may give null before registering.
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).apply();
        }
        return clientId;
    }
}
