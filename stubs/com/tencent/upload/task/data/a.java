/*
 * Stand-in for the Tencent upload SDK's upload result (com.tencent.upload.task.data.a, seen only
 * in this one-letter form), which is not served: only the members the app calls.
 */
package com.tencent.upload.task.data;

/** The result of a finished upload. */
public class a {
    /** The stored file's URL. */
    public String a;

    public a(String url) {
        this.a = url;
    }
}
