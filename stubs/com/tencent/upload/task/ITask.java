/*
 * Stand-in for the Tencent upload SDK's ITask (com.tencent.upload.task), which is not served:
 * only the members the app calls.
 */
package com.tencent.upload.task;

public interface ITask {
    /** The states an upload task reports to its listener. */
    enum TaskState {
        SENDING, SUCCEED, FAILED
    }
}
