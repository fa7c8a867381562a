package com.alverix.home.base.data;

/**
 * A reply whose data is a list; T is the list type itself, so getList hands over the whole list.
 */
public class BaseListRespose<T> extends BaseRespose<T> {

    /**
     * Only another name for getData, since T is already the list type.
     */
    public T getList() {
        return getData();
    }
}
