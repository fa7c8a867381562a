package com.alverix.home.model.remote.api;

import com.alverix.home.model.vo.god.CheckPhoneCodeResultBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Sent as form fields, unlike the JSON bodies of the login calls.
 */
public interface PhoneCodeApi {

    /**
     * Checks the SMS code sent to the phone; the reply tells is_verify and is_registered.
     */
    @FormUrlEncoded
    @POST("api/phonecode/check")
    Observable<CheckPhoneCodeResultBean> checkPhoneCode(@Field("phone") String phone, @Field("code") String code);
}
