package com.alverix.home.base.data;

/**
 * The reply envelope: status, message and the data it answers with.
 */
public class BaseRespose<T> extends BaseResposeV1 {
    /**
     * Null when the reply has no data field, as Gson leaves it unset.
     */
    private T data;

    public T getData() {
        return data;
    }
}
