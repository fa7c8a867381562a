/*
 * Holds a single feature switch, and isEnabled always answers false.
 */
package com.alverix.home.util;

public class BuglyConfig {

    public static boolean isEnabled() {
        return false;
    }
}
