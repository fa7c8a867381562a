package com.alverix.home.component.exception;

import rx.functions.Action1;

/**
 * Error action for subscribe: every Throwable reaches onError as an ApiException.
 */
public abstract class ErrorCallback implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        // The same conversion as ApiErrorHandler, so onError never gets null.
        onError(ApiException.from(throwable));
    }

    public abstract void onError(ApiException e);
}
