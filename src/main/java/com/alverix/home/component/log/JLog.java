package com.alverix.home.component.log;

import com.alverix.home.util.BuglyConfig;

import sj.mblog.L;

/**
 * Logging front that forwards its varargs to L only when BuglyConfig.isEnabled() is true;
 * otherwise every call does nothing.
 */
public class JLog {
    static {
        // Runs once when the class loads, passing this class's full name to L.a.
        L.a("com.alverix.home.component.log.JLog");
    }

    public static void info(Object... objects) {
        if (BuglyConfig.isEnabled()) {
            L.a(objects);
        }
    }

    public static void debug(Object... objects) {
        if (BuglyConfig.isEnabled()) {
            L.b(objects);
        }
    }

    public static void error(Object... objects) {
        if (BuglyConfig.isEnabled()) {
            L.c(objects);
        }
    }
}
