/*
 * Sends like, unlike, comment and delete-comment requests and reports each result to the view.
 * Every method follows the same chain: it builds a service from ApiClient, applies the shared
 * schedulers, strips the response envelope with unwrapAnyResponse, and then calls either one
 * success callback or one error callback. No state is kept between calls, so the methods can run
 * in any order. A result reaches the view only if a view is attached when the request completes.
 */
package com.alverix.home.module.topic.presenter;

import com.alverix.home.component.exception.ApiException;
import com.alverix.home.component.exception.ErrorCallback;
import com.alverix.home.base.mvp.BasePresenterImpl;
import com.alverix.home.component.rx.RxUtils;
import com.alverix.home.model.remote.api.CommentService;
import com.alverix.home.model.remote.api.UserService;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.vo.god.GodCommentResultBean;
import com.alverix.home.model.vo.god.GodLikeResultBean;
import com.alverix.home.model.vo.requestbody.CommentRequestBody;
import com.alverix.home.model.vo.requestbody.LikeRequestBody;
import com.alverix.home.module.topic.contract.GodContract;

import rx.functions.Action1;

public class GodPresenterImpl extends BasePresenterImpl<GodContract.GodView> implements GodContract.GodPresenter {

    public void like(LikeRequestBody body) {
        // The body is converted with toRequestBody before sending, and the GodLikeResultBean from
        // the response goes to the view unchanged.
        ApiClient.create(UserService.class).like(body.toRequestBody())
                .compose(RxUtils.<GodLikeResultBean>applySchedulers())
                .compose(RxUtils.<GodLikeResultBean>unwrapAnyResponse())
                .subscribe(new Action1<GodLikeResultBean>() {
                    @Override
                    public void call(GodLikeResultBean like) {
                        if (view != null) {
                            view.onLikeSuccess(like);
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        // The ApiException is dropped; the view only learns that the like failed,
                        // not why.
                        if (view != null) {
                            view.onLikeError();
                        }
                    }
                });
    }

    /**
     * Takes the target id directly rather than a request body, and goes through the same
     * UserService as like.
     */
    public void unlike(String id) {
        ApiClient.create(UserService.class).unlike(id)
                .compose(RxUtils.<GodLikeResultBean>applySchedulers())
                .compose(RxUtils.<GodLikeResultBean>unwrapAnyResponse())
                .subscribe(new Action1<GodLikeResultBean>() {
                    @Override
                    public void call(GodLikeResultBean like) {
                        if (view != null) {
                            view.onUnlikeSuccess(like);
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        if (view != null) {
                            view.onUnlikeError();
                        }
                    }
                });
    }

    public void comment(CommentRequestBody body) {
        // Goes through CommentService, unlike the like methods, and passes the created
        // GodCommentResultBean to the view unchanged.
        ApiClient.create(CommentService.class).comment(body.toRequestBody())
                .compose(RxUtils.<GodCommentResultBean>applySchedulers())
                .compose(RxUtils.<GodCommentResultBean>unwrapAnyResponse())
                .subscribe(new Action1<GodCommentResultBean>() {
                    @Override
                    public void call(GodCommentResultBean commentBean) {
                        if (view != null) {
                            view.onCommentSuccess(commentBean);
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        if (view != null) {
                            view.onCommentError();
                        }
                    }
                });
    }

    /**
     * id is final so the anonymous success callback can capture it and return it through
     * onCommentDeleted. The GodCommentResultBean returned by the server is ignored.
     */
    public void deleteComment(final String id) {
        ApiClient.create(CommentService.class).deleteComment(id)
                .compose(RxUtils.<GodCommentResultBean>applySchedulers())
                .compose(RxUtils.<GodCommentResultBean>unwrapAnyResponse())
                .subscribe(new Action1<GodCommentResultBean>() {
                    @Override
                    public void call(GodCommentResultBean commentBean) {
                        if (view != null) {
                            view.onCommentDeleted(id);
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        if (view != null) {
                            // A failed delete reports no id, so the view must track which deletion
                            // was pending.
                            view.onDeleteError();
                        }
                    }
                });
    }
}
