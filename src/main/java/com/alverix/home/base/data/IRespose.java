package com.alverix.home.base.data;

/**
 * What every server reply carries: a status (200 is success) and a message saying why it was
 * refused otherwise.
 */
public interface IRespose {

    /**
     * Must agree with getStatus: true exactly when the status is 200.
     */
    boolean isSuccess();

    int getStatus();

    String getMessage();
}
