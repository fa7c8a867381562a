package com.alverix.home.model.remote.api;

import com.alverix.home.base.data.BasePageRespose;
import com.alverix.home.model.vo.data.FrontpageBean;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Paged by page number; expect null banners on every page after the first.
 */
public interface FrontpageApi {

    /**
     * A page of the front page's events, newest first; the first page brings the banners too.
     */
    @GET("api/frontpage")
    Observable<BasePageRespose<FrontpageBean>> getFrontpage(@Query("page") int page);
}
