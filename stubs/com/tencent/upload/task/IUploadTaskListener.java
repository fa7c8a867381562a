/*
 * Stand-in for the Tencent upload SDK's IUploadTaskListener (com.tencent.upload.task), which is
 * not served.
 */
package com.tencent.upload.task;

import com.tencent.upload.task.data.FileInfo;

/** Told, on the main thread, how an upload task goes. */
public interface IUploadTaskListener {
    /** Progress: bytes sent so far of the file's size. */
    void onUploadProgress(long currentSize, long totalSize);

    /** The task's state changed. */
    void onUploadStateChange(ITask.TaskState taskState);

    /** Uploaded: the result holds the stored file's URL. */
    void onUploadSucceed(FileInfo result);

    /** Failed, with the server's status (or -1 when it could not be reached) and message. */
    void onUploadFailed(int code, String message);
}
