package com.alverix.home.base.data;

/**
 * A list reply with the server's page state for the next request.
 */
public class BaseListPageRespose<T> extends BaseListRespose<T> {
    /**
     * Null when the reply carries no page state; Paginate.cover then leaves the current state as
     * it was.
     */
    private Paginate paginate;

    public Paginate getPaginate() {
        return paginate;
    }
}
