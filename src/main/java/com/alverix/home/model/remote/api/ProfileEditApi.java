package com.alverix.home.model.remote.api;

import com.alverix.home.model.vo.god.ProfileEditResultBean;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Acts on the user of the request's token; no user id is sent.
 */
public interface ProfileEditApi {

    /**
     * Changes the logged-in user's nickname, intro or avatar (the fields the body carries).
     */
    @POST("api/profile")
    Observable<ProfileEditResultBean> edit(@Body RequestBody body);
}
