package com.alverix.home.base.data;

/**
 * The reply envelope without data: status and message, with the reply's own fields beside them.
 */
public class BaseResposeV1 implements IRespose {
    private int status;
    private String message;

    @Override
    public boolean isSuccess() {
        // Only exactly 200 counts as success, so other 2xx statuses are refusals too. A reply
        // without a status reads as 0 and fails.
        return status == 200;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
