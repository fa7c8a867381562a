/*
 * Stand-in for the Tencent upload SDK's Const (com.tencent.upload), which is not served: only the
 * members the app calls.
 */
package com.tencent.upload;

public class Const {
    /** The kind of file an uploader sends. */
    public enum FileType {
        Photo
    }
}
