/*
 * Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions), which is not served: only
 * the members the app calls.
 */
package com.tbruyelle.rxpermissions;

/** The answer to a permission request. */
public class Permission {
    /** The permission names asked for, joined by commas. */
    public final String name;
    /** True when every permission asked for is granted. */
    public final boolean granted;
    /** True when one is denied and the system would show a rationale for asking again. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
