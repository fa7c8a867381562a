package com.alverix.home.module.main.presenter;

import android.text.TextUtils;

import com.alverix.home.base.data.BasePageRespose;
import com.alverix.home.base.data.Paginate;
import com.alverix.home.base.mvp.BasePresenterImpl;
import com.alverix.home.component.exception.ApiException;
import com.alverix.home.component.exception.ErrorCallback;
import com.alverix.home.component.rx.RxUtils;
import com.alverix.home.model.remote.api.SearchApi;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.vo.event.PresearchBean;
import com.alverix.home.module.main.contract.SearchContract;

import rx.functions.Action1;

/**
 * The hot list, or the results for a keyword page by page; the page state follows the latest
 * keyword only.
 */
public class SearchPresenter extends BasePresenterImpl<SearchContract.SearchView<PresearchBean>> {

    private final Paginate paginate = new Paginate();

    /**
     * The keyword of the latest search; empty while the hot list is shown.
     */
    private String keyword = "";

    public void loadPresearch() {
        // An empty keyword makes loadMore end the list instead of paging the hot list.
        keyword = "";
        paginate.reset();
        ApiClient.create(SearchApi.class).presearch()
                .compose(RxUtils.<PresearchBean>applySchedulers())
                .compose(RxUtils.<PresearchBean>unwrapAnyResponse())
                .subscribe(new Action1<PresearchBean>() {
                    @Override
                    public void call(PresearchBean vo) {
                        if (view != null) {
                            view.onPresearchLoaded(vo);
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        if (view != null) {
                            // null tells the view that the hot list failed, so onPresearchLoaded
                            // must accept it.
                            view.onPresearchLoaded(null);
                        }
                    }
                });
    }

    public void search(String keyword) {
        this.keyword = keyword;
        // Reset before the request, so loadMore cannot page on the previous keyword's state.
        paginate.reset();
        if (view != null) {
            view.onSearching();
        }
        load(keyword, paginate.getCurrent_page(), true);
    }

    public void loadMore() {
        // The hot list has one page; the view has no no-more callback, and onSearchFailed is
        // the one that ends its list.
        if (TextUtils.isEmpty(keyword) || !paginate.has_nextpage()) {
            if (view != null) {
                // While the hot list is shown, this passes an empty keyword.
                view.onSearchFailed(keyword);
            }
            return;
        }
        // After keyword "lamp" returned page 1, this asks for "lamp" page 2.
        load(keyword, paginate.getCurrent_page() + 1, false);
    }

    private void load(final String keyword, int page, final boolean firstPage) {
        // keyword here is the captured parameter, not the field, so every reply reports the
        // keyword it was asked for.
        ApiClient.create(SearchApi.class).search(keyword, page)
                .compose(RxUtils.<BasePageRespose<PresearchBean>>applySchedulers())
                .doOnNext(new Action1<BasePageRespose<PresearchBean>>() {
                    @Override
                    public void call(BasePageRespose<PresearchBean> response) {
                        // A late reply for an older keyword must not move the current paging.
                        if (keyword.equals(SearchPresenter.this.keyword)) {
                            // For example, after searching "a" then "ab", a late "a" reply leaves
                            // paging on "ab" but still reaches the view, which drops it.
                            paginate.cover(response.getPaginate());
                        }
                    }
                })
                .compose(RxUtils.<PresearchBean>unwrapResponse())
                .subscribe(new Action1<PresearchBean>() {
                    @Override
                    public void call(PresearchBean vo) {
                        // The first page replaces the list and its "搜索中" title with the keyword;
                        // later pages are added.
                        if (view != null && firstPage) {
                            view.onTypedSearchLoaded(keyword, keyword, vo);
                        } else if (view != null) {
                            view.onSearchLoaded(keyword, vo);
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        if (view != null) {
                            // The failed keyword goes back so the view can ignore failures for an
                            // older one.
                            view.onSearchFailed(keyword);
                        }
                    }
                });
    }
}
