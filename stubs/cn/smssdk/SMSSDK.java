/*
 * Stand-in for Mob SMSSDK (cn.smssdk.SMSSDK), which is not served: only the members the app calls.
 */
package cn.smssdk;

import android.content.Context;

import com.alverix.home.model.remote.http.NetConstants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SMS service here is the app's stub API server: getVerificationCode asks it (off the main
 * thread) to issue a code for the phone, and every registered handler is told the result. The
 * code itself is checked later by the app's own API.
 */
public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    /** The stand-in needs no app key: the stub server issues the codes. */
    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(final String country, final String phone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JsonObject answer = sendCode(country, phone);
                    int status = answer.has("status") ? answer.get("status").getAsInt() : 0;
                    if (status == 200) {
                        report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
                    } else {
                        // The refusal's text goes under the SDK's key "detail".
                        JsonObject error = new JsonObject();
                        error.addProperty("status", status);
                        String message = answer.has("message") ? answer.get("message").getAsString() : "";
                        error.addProperty("detail", message);
                        report(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new Throwable(error.toString()));
                    }
                } catch (Exception e) {
                    report(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, e);
                }
            }
        }, "SMSSDK").start();
    }

    private static void report(int event, int result, Object data) {
        for (EventHandler handler : handlers) {
            handler.afterEvent(event, result, data);
        }
    }

    /** POST {base}stub/sms/send with the form fields country and phone; returns the JSON answer. */
    private static JsonObject sendCode(String country, String phone) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(NetConstants.getBaseUrl() + "stub/sms/send").openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            byte[] form = ("country=" + URLEncoder.encode(country, "UTF-8")
                    + "&phone=" + URLEncoder.encode(phone, "UTF-8")).getBytes("UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form);
            out.close();
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while (in != null && (n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            if (in != null) {
                in.close();
            }
            String text = body.toString("UTF-8");
            if (text.trim().startsWith("{")) {
                return new JsonParser().parse(text).getAsJsonObject();
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", code);
            answer.addProperty("message", text);
            return answer;
        } finally {
            connection.disconnect();
        }
    }
}
