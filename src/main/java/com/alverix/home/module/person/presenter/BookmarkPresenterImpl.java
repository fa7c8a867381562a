/*
 * Loads the current user's bookmarks page by page and hands them to a list view. paginate holds
 * the paging state that both loads share. loadFirstPage resets it and fetches the first page;
 * loadNextPage asks for the page after the one last recorded, so loadFirstPage must run first.
 * Each response updates paginate before its items are unwrapped and delivered, and showNoMore is
 * sent once the server reports there is no further page. A failed request delivers null to the
 * view.
 */
package com.alverix.home.module.person.presenter;

import com.alverix.home.base.data.BaseListPageRespose;
import com.alverix.home.base.data.Paginate;
import com.alverix.home.base.mvp.BasePresenterImpl;
import com.alverix.home.base.mvp.ListContract.ListDataView;
import com.alverix.home.base.mvp.ListContract.ListPresenter;
import com.alverix.home.component.exception.ApiException;
import com.alverix.home.component.exception.ErrorCallback;
import com.alverix.home.component.log.JLog;
import com.alverix.home.component.rx.RxUtils;
import com.alverix.home.model.remote.api.BookmarkApi;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.vo.item.BookmarkBean;

import java.util.List;

import rx.functions.Action1;

public class BookmarkPresenterImpl extends BasePresenterImpl<ListDataView<List<BookmarkBean>>> implements ListPresenter<List<BookmarkBean>> {

    final String selfUser = "self";

    final String eventType = "event";

    /**
     * Paging state, written from every successful response; loadNextPage reads it to decide
     * whether to request and which page.
     */
    private final Paginate paginate = new Paginate();

    public void loadFirstPage() {
        paginate.reset();
        ApiClient.create(BookmarkApi.class)
                .request(paginate.getCurrent_page(), selfUser, eventType)

                .compose(RxUtils.<BaseListPageRespose<List<BookmarkBean>>>applySchedulers())
                .doOnNext(new Action1<BaseListPageRespose<List<BookmarkBean>>>() {
                    @Override
                    public void call(BaseListPageRespose<List<BookmarkBean>> response) {
                        // The paging data is stored before the check below, so has_nextpage
                        // reflects this response; this step runs before the items reach showData.
                        paginate.cover(response.getPaginate());
                        if (!paginate.has_nextpage()) {
                            if (view != null) {
                                view.showNoMore();
                            }
                            // Returning only ends this callback; the items of this page still go
                            // on to showData, after showNoMore.
                            return;
                        }
                    }
                })
                .compose(RxUtils.<List<BookmarkBean>>unwrapListResponse())
                .subscribe(new Action1<List<BookmarkBean>>() {
                    @Override
                    public void call(List<BookmarkBean> data) {
                        // The view is checked in each callback because the response arrives later,
                        // and view may be null by then.
                        if (view != null) {
                            view.showData(data);
                        }
                        JLog.info(data);

                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        if (view != null) {
                            // A failed request is reported as null data, with no error details.
                            view.showData(null);
                        }

                    }
                });

    }



    /**
     * Makes no request once the server has reported there is no next page; tells the view again.
     */
    public void loadNextPage() {
        if (!paginate.has_nextpage()) {
            if (view != null) {
                view.showNoMore();
            }
            return;
        }
        // The next page is one past the last recorded page: if a response recorded page 2, page 3
        // is requested. The recorded page changes only when that response arrives, so two calls
        // before then request the same page.
        int nextPage = paginate.getCurrent_page() + 1;
        ApiClient.create(BookmarkApi.class)
                .request(nextPage, selfUser, eventType)
                .compose(RxUtils.<BaseListPageRespose<List<BookmarkBean>>>applySchedulers())
                .doOnNext(new Action1<BaseListPageRespose<List<BookmarkBean>>>() {
                    @Override
                    public void call(BaseListPageRespose<List<BookmarkBean>> response) {
                        paginate.cover(response.getPaginate());
                        // showNoMore is sent here together with the data; the items of this last
                        // page still reach showMoreData afterwards.
                        if (!paginate.has_nextpage()) {
                            if (view != null) {
                                view.showNoMore();
                            }
                        }
                    }
                })
                .compose(RxUtils.<List<BookmarkBean>>unwrapListResponse())
                .subscribe(new Action1<List<BookmarkBean>>() {
                    @Override
                    public void call(List<BookmarkBean> list) {
                        if (view != null) {
                            view.showMoreData(list);
                        }

                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        if (view != null) {
                            // Null tells the view that the next page failed. paginate is
                            // unchanged, so a later call asks for the same page again.
                            view.showMoreData(null);
                        }
                    }
                });

    }
}
