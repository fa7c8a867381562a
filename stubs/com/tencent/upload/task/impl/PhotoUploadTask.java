/*
 * Stand-in for the Tencent upload SDK's PhotoUploadTask (com.tencent.upload.task.impl), which is
 * not served: only the members the app calls.
 */
package com.tencent.upload.task.impl;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;

/** A photo to upload: its path, its listener, the bucket and the upload sign. */
public class PhotoUploadTask implements ITask {

    private final String filePath;
    private final IUploadTaskListener listener;
    private String bucket;
    private String sign;

    public PhotoUploadTask(String filePath, IUploadTaskListener listener) {
        this.filePath = filePath;
        this.listener = listener;
    }

    /** Sets the bucket the photo goes into. */
    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    /** Sets the sign that authorizes the upload. */
    public void setAuth(String sign) {
        this.sign = sign;
    }

    public String getFilePath() {
        return filePath;
    }

    public IUploadTaskListener getListener() {
        return listener;
    }

    public String getSign() {
        return sign;
    }
}
