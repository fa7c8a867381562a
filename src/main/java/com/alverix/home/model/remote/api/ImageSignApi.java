package com.alverix.home.model.remote.api;

import com.alverix.home.model.vo.god.ImageSignResultBean;

import retrofit2.http.GET;
import rx.Observable;

/**
 * Ask for a fresh sign for each image to be uploaded.
 */
public interface ImageSignApi {

    /**
     * A sign that lets one image be uploaded.
     */
    @GET("api/image/sign")
    Observable<ImageSignResultBean> getImageSign();
}
