/*
 * Stand-in for the Tencent upload SDK's task listener (com.tencent.upload.task.c, seen only in
 * this one-letter form), which is not served.
 */
package com.tencent.upload.task;

/** Told, on the main thread, how an upload task goes. */
public interface c {
    /** Progress: bytes sent so far of the file's size. */
    void a(long currentSize, long totalSize);

    /** The task's state changed. */
    void a(ITask.TaskState taskState);

    /** Uploaded: the result holds the stored file's URL. */
    void a(com.tencent.upload.task.data.a result);

    /** Failed, with the server's status (or -1 when it could not be reached) and message. */
    void a(int code, String message);
}
