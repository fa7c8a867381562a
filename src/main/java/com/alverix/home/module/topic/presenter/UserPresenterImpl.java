/*
 * Loads the users who liked a post, page by page, for the view. A shared Paginate carries the
 * cursor between calls. loadLikeUsers resets it and fetches the first page, and loadMoreLikeUsers
 * continues from the like id of the last user shown, so loadLikeUsers must run first. For each
 * response, the paging state is updated before the list is unwrapped, which can fire onNoNextPage
 * ahead of the page's data. A failed request sends null to the view.
 */
package com.alverix.home.module.topic.presenter;

import com.alverix.home.base.mvp.BasePresenterImpl;
import com.alverix.home.base.data.BaseListPageRespose;
import com.alverix.home.base.data.Paginate;
import com.alverix.home.component.exception.ApiException;
import com.alverix.home.component.exception.ErrorCallback;
import com.alverix.home.component.rx.RxUtils;
import com.alverix.home.model.remote.api.UserService;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.remote.http.NetConstants;
import com.alverix.home.model.vo.item.UserBean;
import com.alverix.home.module.topic.contract.UserContract;

import java.util.List;

import rx.functions.Action1;

public class UserPresenterImpl extends BasePresenterImpl<UserContract.UserView> implements UserContract.UserPresenter {
    /**
     * Holds the start id and the has-next flag between requests; only loadLikeUsers resets it.
     */
    private final Paginate paginate = new Paginate();

    public void loadLikeUsers(String id) {
        // Resets the paging state so a reload begins at the first page instead of continuing after
        // the previous listing.
        paginate.reset();
        final String type = NetConstants.PostType.EVENT.toString();
        // Unlike the comment query, only the id, the type and the start id are sent, with no
        // direction or order arguments.
        ApiClient.create(UserService.class).getLikeUsers(id, type, paginate.getStart_id())
                .compose(RxUtils.<BaseListPageRespose<List<UserBean>>>applySchedulers())
                // update the paging state before the list is unwrapped
                .doOnNext(new Action1<BaseListPageRespose<List<UserBean>>>() {
                    @Override
                    public void call(BaseListPageRespose<List<UserBean>> response) {
                        // Runs before the subscriber, so the has-next flag is already current when
                        // loadMoreLikeUsers next checks it.
                        paginate.cover(response.getPaginate());
                        if (!paginate.has_nextpage() && view != null) {
                            view.onNoNextPage();
                        }
                    }
                })
                .compose(RxUtils.<List<UserBean>>unwrapListResponse())
                .subscribe(new Action1<List<UserBean>>() {
                    @Override
                    public void call(List<UserBean> users) {
                        if (view != null) {
                            view.showLikeUsers(users);
                        }
                        // The cursor is the last user's like id, not the user id: a page whose
                        // final entry has like id 310 makes the next request start from 310. An
                        // empty page leaves the cursor unchanged.
                        if (!users.isEmpty()) {
                            paginate.setStart_id(users.get(users.size() - 1).getLike_id());
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        if (view != null) {
                            // The view receives null instead of an empty list, and the cursor is
                            // not advanced.
                            view.showLikeUsers(null);
                        }
                    }
                });
    }

    /**
     * Appends the next page through showMoreLikeUsers, starting from the like id saved by the
     * previous successful page.
     */
    public void loadMoreLikeUsers(String id) {
        // Once has_nextpage is false no request is made; the view is told again, since new data
        // given to the list after the first page's notice turns its load-more back on.
        if (paginate.has_nextpage()) {
            final String type = NetConstants.PostType.EVENT.toString();
            ApiClient.create(UserService.class).getLikeUsers(id, type, paginate.getStart_id())
                    .compose(RxUtils.<BaseListPageRespose<List<UserBean>>>applySchedulers())
                    // update the paging state before the list is unwrapped
                    .doOnNext(new Action1<BaseListPageRespose<List<UserBean>>>() {
                        @Override
                        public void call(BaseListPageRespose<List<UserBean>> response) {
                            paginate.cover(response.getPaginate());
                            if (!paginate.has_nextpage() && view != null) {
                                view.onNoNextPage();
                            }
                        }
                    })
                    .compose(RxUtils.<List<UserBean>>unwrapListResponse())
                    .subscribe(new Action1<List<UserBean>>() {
                        @Override
                        public void call(List<UserBean> users) {
                            if (view != null) {
                                view.showMoreLikeUsers(users);
                            }
                            if (!users.isEmpty()) {
                                // Same cursor rule as the first page: the like id of the final
                                // entry, and only when the page is non-empty.
                                paginate.setStart_id(users.get(users.size() - 1).getLike_id());
                            }
                        }
                    }, new ErrorCallback() {
                        @Override
                        public void onError(ApiException e) {
                            if (view != null) {
                                // On failure the cursor update is skipped, so a retry asks for the
                                // same start id again.
                                view.showMoreLikeUsers(null);
                            }
                        }
                    });
        } else if (view != null) {
            view.onNoNextPage();
        }
    }
}
