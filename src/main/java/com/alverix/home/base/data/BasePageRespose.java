package com.alverix.home.base.data;

/**
 * A reply with data and the server's page state for the next request.
 */
public class BasePageRespose<T> extends BaseRespose<T> {
    /**
     * Null when the reply has no page state; Paginate.cover ignores null.
     */
    private Paginate paginate;

    public Paginate getPaginate() {
        return paginate;
    }
}
