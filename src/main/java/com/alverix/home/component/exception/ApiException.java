package com.alverix.home.component.exception;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Any failure of an API call in one shape: a code (the server status, the HTTP code, or one of the
 * negative codes below) and a message that can be shown to the user.
 */
public class ApiException extends Exception {

    /**
     * The request did not reach the server or no answer came back.
     */
    public static final int NETWORK_ERROR = -1;

    /**
     * Anything else, such as a response that could not be parsed.
     */
    public static final int UNKNOWN_ERROR = -2;

    private final int code;

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Turns whatever an rx chain reported into an ApiException; an ApiException is passed on as is.
     */
    public static ApiException from(Throwable throwable) {
        // Checked first, so an ApiException keeps its own code and message.
        if (throwable instanceof ApiException) {
            return (ApiException) throwable;
        } else if (throwable instanceof ServerException) {
            // The server's own status and refusal message become the code and text.
            return new ApiException(((ServerException) throwable).getStatus(), throwable.getMessage(), throwable);
        } else if (throwable instanceof HttpException) {
            // The code is the HTTP status, and the message is the HTTP reason phrase rather than
            // text written for users.
            return new ApiException(((HttpException) throwable).code(), ((HttpException) throwable).message(), throwable);
        } else if (throwable instanceof IOException) {
            // Every I/O failure, including a timeout, counts as a network error with a user-facing
            // retry message.
            return new ApiException(NETWORK_ERROR, "网络连接失败，请稍后重试", throwable);
        } else {
            // A null throwable lands here too, since instanceof is false for null.
            return new ApiException(UNKNOWN_ERROR, "未知错误", throwable);
        }
    }
}
