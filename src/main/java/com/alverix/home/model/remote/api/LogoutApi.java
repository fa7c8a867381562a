package com.alverix.home.model.remote.api;

import com.alverix.home.model.vo.data.LoginResultBean;
import com.alverix.home.model.vo.god.PasswordChangeResultBean;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Login, registration, logout and password change; the bodies are the request beans' JSON.
 */
public interface LogoutApi {

    /**
     * Logout: the token stops being valid.
     */
    @DELETE("api/token")
    Observable<LoginResultBean> token(@Query("token") String token);

    /**
     * WeChat login with openid and access_token; the first login of an openid creates its user.
     */
    @POST("api/login/wechat")
    Observable<LoginResultBean> login(@Body RequestBody body);

    /**
     * Phone login with phonecode (the phone) and password, or, with a nickname as well,
     * registration of a phone whose code was verified.
     */
    @POST("api/login")
    Observable<LoginResultBean> requestLogin(@Body RequestBody body);

    /**
     * New password for phonecode (the phone), after its code was verified.
     */
    @POST("api/password")
    Observable<PasswordChangeResultBean> changePassword(@Body RequestBody body);
}
