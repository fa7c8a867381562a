package com.alverix.home.component.exception;

/**
 * A response the server answered but refused: its status is not success, and its message says why.
 */
public class ServerException extends RuntimeException {

    /**
     * Becomes the ApiException code in ApiException.from.
     */
    private final int status;

    public ServerException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
