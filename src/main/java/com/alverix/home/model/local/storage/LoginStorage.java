package com.alverix.home.model.local.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alverix.home.JApplication;
import com.alverix.home.model.vo.data.LoginedUserBean;
import com.google.gson.Gson;

/**
 * The logged-in user kept as JSON in SharedPreferences, so the session survives restarts.
 */
public class LoginStorage {

    private static final String PREFS_NAME = "login_storage";
    private static final String KEY_USER = "logined_user";

    private static SharedPreferences prefs() {
        return JApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no user has been saved, or after clear.
     */
    public static LoginedUserBean load() {
        String json = prefs().getString(KEY_USER, null);
        // Parsed with the same default Gson that save wrote with.
        return json == null ? null : new Gson().fromJson(json, LoginedUserBean.class);
    }

    public static void save(LoginedUserBean user) {
        // A null user is stored as the JSON text null, which load reads back as null.
        prefs().edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public static void clear() {
        prefs().edit().remove(KEY_USER).apply();
    }
}
