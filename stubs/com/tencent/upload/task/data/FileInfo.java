/*
 * Stand-in for the Tencent upload SDK's FileInfo (com.tencent.upload.task.data), which is not
 * served: only the members the app calls.
 */
package com.tencent.upload.task.data;

/** The result of a finished upload. */
public class FileInfo {
    /** The stored file's URL. */
    public String url;

    public FileInfo(String url) {
        this.url = url;
    }
}
