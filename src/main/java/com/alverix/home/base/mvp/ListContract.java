package com.alverix.home.base.mvp;

/**
 * Contract for a paged list: the first page replaces the rows, later pages are appended.
 */
public class ListContract {

    public interface ListDataView<T> extends BaseView {

        /**
         * The first page; null when the load failed.
         */
        void showData(T data);

        /**
         * A following page; null when the load failed.
         */
        void showMoreData(T data);

        /**
         * Called once the server reports there is no further page.
         */
        void showNoMore();
    }

    public interface ListPresenter<T> extends BasePresenter<ListDataView<T>> {

        /**
         * Starts again from page one; the result goes to showData.
         */
        void loadFirstPage();

        /**
         * Asks for the page after the last one loaded; the result goes to showMoreData.
         */
        void loadNextPage();
    }
}
