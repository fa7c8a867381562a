package com.alverix.home.model.remote.api;

import com.alverix.home.base.data.BasePageRespose;
import com.alverix.home.model.vo.event.PresearchBean;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * presearch and search share PresearchBean; search wraps it with page state.
 */
public interface SearchApi {

    /**
     * The hot list shown before anything is typed.
     */
    @GET("api/search/presearch")
    Observable<PresearchBean> presearch();

    /**
     * A page of the events whose title or summary holds the keyword.
     */
    @GET("api/search")
    Observable<BasePageRespose<PresearchBean>> search(@Query("keyword") String keyword, @Query("page") int page);
}
