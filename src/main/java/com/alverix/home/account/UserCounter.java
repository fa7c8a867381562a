/*
 * Keeps one in-memory count for the logged-in user, read from and written to IntStorage under the
 * current session's user id. Negative values are clamped to zero.
 */
package com.alverix.home.account;

import com.alverix.home.model.local.storage.IntStorage;

/**
 * 登录用户的各种计数统计
 */

public class UserCounter {

    private static UserCounter instance;
    private int count = 0;

    public static synchronized UserCounter getInstance() {
        if (instance == null) {
            instance = new UserCounter();
        }
        return instance;
    }

    private UserCounter() {
    }

    public void load() {
        count = IntStorage.load(UserSession.getInstance().getUserId());
    }


    public int getCount() {
        return count < 0 ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count < 0 ? 0 : count;
        IntStorage.save(UserSession.getInstance().getUserId(), this.count);
    }

    public void reset() {
        // Clears only the in-memory value; the stored count stays until setCount writes again.
        count = 0;
    }
}
