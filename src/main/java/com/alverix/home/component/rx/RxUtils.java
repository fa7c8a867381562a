/*
 * RxJava 1 transformers for network streams. One moves work to the io scheduler and delivers
 * results on the main thread. The others flatten server responses: they emit the payload on
 * success, and otherwise fail the stream with a ServerException carrying the response status and
 * message. just is the single-value source they use to emit.
 */
package com.alverix.home.component.rx;

import com.alverix.home.base.data.BaseListRespose;
import com.alverix.home.base.data.BaseRespose;
import com.alverix.home.base.data.IRespose;
import com.alverix.home.component.exception.ServerException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxUtils {

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn runs subscription and upstream work on the io pool; observeOn
                // delivers results on the Android main thread.
                return observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Applied with compose to a stream of BaseRespose, so the downstream type becomes the payload
     * type T.
     */
    public static <T> Observable.Transformer<BaseRespose<T>, T> unwrapResponse() {
        return new Observable.Transformer<BaseRespose<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseRespose<T>> observable) {
                return observable.flatMap(new Func1<BaseRespose<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseRespose<T> response) {
                        // For example, a failed response with status 401 and message "expired"
                        // ends the stream with ServerException(401, "expired") and no onNext.
                        if (response.isSuccess()) {
                            return just(response.getData());
                        } else {
                            return Observable.error(new ServerException(response.getStatus(), response.getMessage()));
                        }
                    }
                });
            }
        };
    }

    public static <T> Observable.Transformer<BaseListRespose<T>, T> unwrapListResponse() {
        return new Observable.Transformer<BaseListRespose<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseListRespose<T>> observable) {
                return observable.flatMap(new Func1<BaseListRespose<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseListRespose<T> response) {
                        if (response.isSuccess()) {
                            // Emits whatever getList returns as a single item, not one item per
                            // element.
                            return just(response.getList());
                        } else {
                            return Observable.error(new ServerException(response.getStatus(), response.getMessage()));
                        }
                    }
                });
            }
        };
    }

    public static <T> Observable.Transformer<T, T> unwrapAnyResponse() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.flatMap(new Func1<T, Observable<T>>() {
                    @Override
                    public Observable<T> call(T response) {
                        // Objects that don't implement IRespose pass through unchanged; IRespose
                        // ones are checked as above and re-emitted whole on success.
                        if (response instanceof IRespose) {
                            if (((IRespose) response).isSuccess()) {
                                return just(response);
                            } else {
                                return Observable.error(new ServerException(((IRespose) response).getStatus(), ((IRespose) response).getMessage()));
                            }
                        } else {
                            return just(response);
                        }
                    }
                });
            }
        };
    }

    public static <T> Observable<T> just(final T value) {
        // Emits the value once, null included, then completes; if the subscriber's onNext or
        // onCompleted throws, the exception is passed to onError instead.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }
}
