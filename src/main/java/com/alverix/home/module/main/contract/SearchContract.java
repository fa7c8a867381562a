package com.alverix.home.module.main.contract;

import com.alverix.home.base.mvp.BaseView;

public class SearchContract {

    /**
     * Search replies name the keyword they answer, so the view can drop the ones for an older
     * keyword; onSearchFailed also ends the list.
     */
    public interface SearchView<T> extends BaseView {

        void onPresearchLoaded(T vo);

        void onSearchFailed(String keyword);

        void onSearchLoaded(String keyword, T vo);

        /**
         * title is the keyword itself when SearchPresenter calls this for a first page.
         */
        void onTypedSearchLoaded(String keyword, String title, T vo);

        void onSearching();
    }
}
