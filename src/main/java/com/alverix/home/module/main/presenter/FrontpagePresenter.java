/*
 * Loads the front page one server page at a time and hands each result to the attached view.
 * loadFirstPage resets the shared Paginate and asks for its current page. loadNextPage asks for
 * the page after the current one, or ends the list when the latest reply said there is no next
 * page. Both go through load, which records each reply's paging before unwrapping the body, so the
 * next-page check always reads the paging of the latest reply.
 */
package com.alverix.home.module.main.presenter;

import com.alverix.home.base.data.BasePageRespose;
import com.alverix.home.base.data.Paginate;
import com.alverix.home.base.mvp.BasePresenterImpl;
import com.alverix.home.component.exception.ApiException;
import com.alverix.home.component.exception.ErrorCallback;
import com.alverix.home.component.rx.RxUtils;
import com.alverix.home.model.remote.api.FrontpageApi;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.vo.data.FrontpageBean;
import com.alverix.home.module.main.contract.FrontpageContract;

import rx.functions.Action1;

/**
 * Pages through the front page; Paginate keeps the server's page state between requests.
 */
public class FrontpagePresenter extends BasePresenterImpl<FrontpageContract.FrontpageView> {

    /**
     * Shared by both entry points and overwritten by every reply that arrives, whichever entry
     * point asked for it.
     */
    private final Paginate paginate = new Paginate();

    public void loadFirstPage() {
        paginate.reset();
        load(paginate.getCurrent_page(), true);
    }

    public void loadNextPage() {
        // The view has no no-more callback: showError is the one that ends its list.
        if (!paginate.has_nextpage()) {
            if (view != null) {
                view.showError();
            }
            return;
        }
        // Example: after a reply for page 2 that reports more pages, this asks for page 3.
        load(paginate.getCurrent_page() + 1, false);
    }

    private void load(int page, final boolean firstPage) {
        ApiClient.create(FrontpageApi.class).getFrontpage(page)
                .compose(RxUtils.<BasePageRespose<FrontpageBean>>applySchedulers())
                .doOnNext(new Action1<BasePageRespose<FrontpageBean>>() {
                    @Override
                    public void call(BasePageRespose<FrontpageBean> response) {
                        // Recorded before unwrapping, so the page state moves even when the body
                        // is later rejected and the error callback runs instead.
                        paginate.cover(response.getPaginate());
                    }
                })
                .compose(RxUtils.<FrontpageBean>unwrapResponse())
                .subscribe(new Action1<FrontpageBean>() {
                    @Override
                    public void call(FrontpageBean page) {
                        // The view may have been detached while the request ran, so each callback
                        // checks it first.
                        if (view != null) {
                            // firstPage was fixed when the request was made, so the reply replaces
                            // or appends exactly as its caller asked.
                            if (firstPage) {
                                view.showFrontpage(page);
                            } else {
                                view.showMoreEvents(page);
                            }
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        if (view != null) {
                            view.showError();
                        }
                    }
                });
    }
}
