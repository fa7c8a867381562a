package com.alverix.home.model.local.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alverix.home.JApplication;

/**
 * Ints kept by key in SharedPreferences, so they survive restarts.
 */
public class IntStorage {

    private static final String PREFS_NAME = "int_storage";

    private static SharedPreferences prefs() {
        return JApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 when nothing was saved under the key. A null key (no user logged in) is stored
     * as "null", like any other key.
     */
    public static int load(String key) {
        // A missing key and a saved 0 read back the same.
        return prefs().getInt(String.valueOf(key), 0);
    }

    public static void save(String key, int value) {
        // Uses the same key mapping as load, so saving under null overwrites the shared "null"
        // entry.
        prefs().edit().putInt(String.valueOf(key), value).apply();
    }
}
