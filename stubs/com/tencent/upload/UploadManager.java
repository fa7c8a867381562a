/*
 * Stand-in for the Tencent upload SDK's UploadManager (com.tencent.upload), which is not served:
 * only the members the app calls.
 */
package com.tencent.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alverix.home.model.remote.http.NetConstants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;
import com.tencent.upload.task.impl.PhotoUploadTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Uploads files to the app's stub API server: POST {base}stub/upload?sign=... with the file's
 * bytes as the body, on a worker thread. The task's listener is told, on the main thread, the
 * progress and then the stored file's URL, or the failure.
 */
public class UploadManager {

    private final String persistenceId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The stub server takes any app's photos, so only the persistence id (naming the thread) is kept. */
    public UploadManager(Context context, String appId, Const.FileType fileType, String persistenceId) {
        this.persistenceId = persistenceId;
    }

    /** Starts the upload; returns true once it is under way. */
    public boolean upload(final PhotoUploadTask task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                transfer(task);
            }
        }, "upload-" + persistenceId).start();
        return true;
    }

    private void transfer(PhotoUploadTask task) {
        final IUploadTaskListener listener = task.getListener();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onUploadStateChange(ITask.TaskState.SENDING);
            }
        });
        int status;
        String message;
        String url = null;
        try {
            File file = new File(task.getFilePath());
            final long total = file.length();
            HttpURLConnection connection = (HttpURLConnection) new URL(NetConstants.getBaseUrl() + "stub/upload?sign="
                    + URLEncoder.encode(task.getSign(), "UTF-8")).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode((int) total);
                connection.setRequestProperty("Content-Type", "image/jpeg");
                OutputStream out = connection.getOutputStream();
                InputStream in = new FileInputStream(file);
                byte[] buffer = new byte[8192];
                long sent = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    sent += n;
                    final long current = sent;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUploadProgress(current, total);
                        }
                    });
                }
                in.close();
                out.close();
                int code = connection.getResponseCode();
                InputStream answerIn = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                while (answerIn != null && (n = answerIn.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
                if (answerIn != null) {
                    answerIn.close();
                }
                JsonObject answer = new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
                status = answer.has("status") ? answer.get("status").getAsInt() : code;
                message = answer.has("message") ? answer.get("message").getAsString() : "";
                if (status == 200 && answer.has("data") && answer.get("data").isJsonObject()
                        && answer.getAsJsonObject("data").has("url")) {
                    url = answer.getAsJsonObject("data").get("url").getAsString();
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            status = -1;
            message = String.valueOf(e.getMessage());
        }
        final int failCode = status;
        final String failMessage = message;
        final String resultUrl = url;
        post(new Runnable() {
            @Override
            public void run() {
                if (resultUrl != null) {
                    listener.onUploadStateChange(ITask.TaskState.SUCCEED);
                    listener.onUploadSucceed(new FileInfo(resultUrl));
                } else {
                    listener.onUploadStateChange(ITask.TaskState.FAILED);
                    listener.onUploadFailed(failCode, failMessage);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
