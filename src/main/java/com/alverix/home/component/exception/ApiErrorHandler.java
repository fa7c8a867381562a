package com.alverix.home.component.exception;

import rx.functions.Action1;

/**
 * Error action for subscribe: every Throwable reaches onApiError as an ApiException.
 */
public abstract class ApiErrorHandler implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        // Never null: a Throwable of an unknown kind becomes UNKNOWN_ERROR.
        onApiError(ApiException.from(throwable));
    }

    public abstract void onApiError(ApiException e);
}
