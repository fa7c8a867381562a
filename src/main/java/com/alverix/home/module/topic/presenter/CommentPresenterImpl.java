/*
 * Loads a topic's comments page by page and hands each page to the view. A shared Paginate holds
 * the cursor. loadComments resets it and fetches the first page, and loadMoreComments reuses the
 * start id left by the previous call, so loadComments must run first. For each response, the
 * paging state is overwritten first and may fire onNoNextPage; then the unwrapped list goes to the
 * view, and its last comment's id becomes the next cursor. A failed request sends null to the
 * view.
 */
package com.alverix.home.module.topic.presenter;

import com.alverix.home.base.mvp.BasePresenterImpl;
import com.alverix.home.base.data.BaseListPageRespose;
import com.alverix.home.base.data.Paginate;
import com.alverix.home.component.exception.ApiException;
import com.alverix.home.component.exception.ErrorCallback;
import com.alverix.home.component.log.JLog;
import com.alverix.home.component.rx.RxUtils;
import com.alverix.home.model.remote.api.CommentService;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.remote.http.NetConstants;
import com.alverix.home.model.vo.item.CommentBean;
import com.alverix.home.module.topic.contract.CommentContract;

import java.util.List;

import rx.functions.Action1;

public class CommentPresenterImpl extends BasePresenterImpl<CommentContract.CommentView> implements CommentContract.CommentPresenter {
    /**
     * Holds the start id and the has-next flag carried from one request to the next; only
     * loadComments resets it.
     */
    private final Paginate paginate = new Paginate();

    public void loadComments(String id) {
        // Clears the state left by an earlier listing, so a reload starts from the first page
        // rather than after the last comment loaded.
        paginate.reset();
        final String type = NetConstants.PostType.EVENT.toString();
        // loadMoreComments sends the same arguments, so only the start id differs between pages.
        ApiClient.create(CommentService.class).getComments(id, type, paginate.getStart_id(), "older", "desc")
                .compose(RxUtils.<BaseListPageRespose<List<CommentBean>>>applySchedulers())
                // update the paging state before the list is unwrapped
                .doOnNext(new Action1<BaseListPageRespose<List<CommentBean>>>() {
                    @Override
                    public void call(BaseListPageRespose<List<CommentBean>> response) {
                        // cover copies the server's paging info into the shared state. Because
                        // doOnNext runs before the subscriber, onNoNextPage can reach the view
                        // before showComments delivers that same final page.
                        paginate.cover(response.getPaginate());
                        if (!paginate.has_nextpage() && view != null) {
                            view.onNoNextPage();
                        }
                    }
                })
                .compose(RxUtils.<List<CommentBean>>unwrapListResponse())
                .subscribe(new Action1<List<CommentBean>>() {
                    @Override
                    public void call(List<CommentBean> list) {
                        if (view != null) {
                            view.showComments(list);
                        }
                        // An empty page leaves the cursor unchanged. Otherwise the last comment's
                        // id becomes the next start id: a page ending in id 57 makes the next
                        // request start from 57.
                        if (!list.isEmpty()) {
                            paginate.setStart_id(list.get(list.size() - 1).getId());
                        }
                        JLog.info(list);
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        if (view != null) {
                            // The view gets null rather than an empty list, and the start id is
                            // not advanced.
                            view.showComments(null);
                        }
                    }
                });
    }

    /**
     * Fetches the page after the last loaded comment and appends it through showMoreComments,
     * using the start id saved by the previous successful page.
     */
    public void loadMoreComments(String id) {
        // After the last page no request is sent; the view is told that the list ended.
        if (paginate.has_nextpage()) {
            final String type = NetConstants.PostType.EVENT.toString();
            ApiClient.create(CommentService.class).getComments(id, type, paginate.getStart_id(), "older", "desc")
                    .compose(RxUtils.<BaseListPageRespose<List<CommentBean>>>applySchedulers())
                    // update the paging state before the list is unwrapped
                    .doOnNext(new Action1<BaseListPageRespose<List<CommentBean>>>() {
                        @Override
                        public void call(BaseListPageRespose<List<CommentBean>> response) {
                            // Same ordering as in loadComments: the has-next flag is updated
                            // before the subscriber runs, so the next call to this method sees it.
                            paginate.cover(response.getPaginate());
                            if (!paginate.has_nextpage() && view != null) {
                                view.onNoNextPage();
                            }
                        }
                    })
                    .compose(RxUtils.<List<CommentBean>>unwrapListResponse())
                    .subscribe(new Action1<List<CommentBean>>() {
                        @Override
                        public void call(List<CommentBean> list) {
                            if (view != null) {
                                view.showMoreComments(list);
                            }
                            if (!list.isEmpty()) {
                                // Advances the cursor only when the page is non-empty, so an empty
                                // page leaves the next request pointing at the same start id.
                                paginate.setStart_id(list.get(list.size() - 1).getId());
                            }
                        }
                    }, new ErrorCallback() {
                        @Override
                        public void onError(ApiException e) {
                            if (view != null) {
                                // On failure the success path's cursor update is skipped, so the
                                // view receives null and a retry requests from the same start id.
                                view.showMoreComments(null);
                            }
                        }
                    });
        } else if (view != null) {
            view.onNoNextPage();
        }
    }
}
