package com.alverix.home.module.main.contract;

import com.alverix.home.base.mvp.BaseView;
import com.alverix.home.model.vo.data.FrontpageBean;

public class FrontpageContract {

    /**
     * The first page replaces the list, later pages are added; showError also ends the list.
     */
    public interface FrontpageView extends BaseView {

        void showFrontpage(FrontpageBean page);

        void showError();

        /**
         * Gets one later page on its own, to be added after the rows already shown.
         */
        void showMoreEvents(FrontpageBean page);
    }
}
