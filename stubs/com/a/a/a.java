/*
 * Stand-in for RxPermissions' Permission (com.a.a.a, seen only in this one-letter form), which is
 * not served: only the members the app calls.
 */
package com.a.a;

/** The answer to a permission request. */
public class a {
    /** The permission names asked for, joined by commas. */
    public final String a;
    /** True when every permission asked for is granted. */
    public final boolean b;
    /** True when one is denied and the system would show a rationale for asking again. */
    public final boolean c;

    public a(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.a = name;
        this.b = granted;
        this.c = shouldShowRequestPermissionRationale;
    }
}
