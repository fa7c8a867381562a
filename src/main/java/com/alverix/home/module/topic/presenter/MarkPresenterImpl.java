/*
 * Sends bookmark like and cancel-like requests through BookmarkApi and forwards each result to the
 * view. Both methods run the same chain: shared schedulers, then unwrapAnyResponse to strip the
 * envelope, then one success or one error callback. No state is held between calls, and a result
 * is dropped if no view is attached when the request ends.
 */
package com.alverix.home.module.topic.presenter;

import com.alverix.home.base.mvp.BasePresenterImpl;
import com.alverix.home.component.exception.ApiException;
import com.alverix.home.component.exception.ErrorCallback;
import com.alverix.home.component.rx.RxUtils;
import com.alverix.home.model.remote.api.BookmarkApi;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.vo.item.MarkBean;
import com.alverix.home.model.vo.requestbody.LikeRequestBody;
import com.alverix.home.module.topic.contract.MarkContract;

import rx.functions.Action1;

public class MarkPresenterImpl extends BasePresenterImpl<MarkContract.MarkView> implements MarkContract.MarkPresenter {

    public void like(LikeRequestBody body) {
        // The body is converted with toRequestBody, and the MarkBean from the response is handed
        // to onLikeSuccess as is.
        ApiClient.create(BookmarkApi.class).like(body.toRequestBody())
                .compose(RxUtils.<MarkBean>applySchedulers())
                .compose(RxUtils.<MarkBean>unwrapAnyResponse())
                .subscribe(new Action1<MarkBean>() {
                    @Override
                    public void call(MarkBean bean) {
                        if (view != null) {
                            view.onLikeSuccess(bean);
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        if (view != null) {
                            view.onLikeError();
                        }
                    }
                });
    }

    /**
     * Reports through onUnlikeSuccess and onUnlikeError, whose names differ from this method's own
     * name.
     */
    public void cancelLike(String id) {
        ApiClient.create(BookmarkApi.class).cancelLike(id)
                .compose(RxUtils.<MarkBean>applySchedulers())
                .compose(RxUtils.<MarkBean>unwrapAnyResponse())
                .subscribe(new Action1<MarkBean>() {
                    @Override
                    public void call(MarkBean bean) {
                        if (view != null) {
                            view.onUnlikeSuccess(bean);
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        if (view != null) {
                            // The ApiException is discarded; the view gets only the fact of
                            // failure.
                            view.onUnlikeError();
                        }
                    }
                });
    }
}
