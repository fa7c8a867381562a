package com.alverix.home.model.remote.api;

import com.alverix.home.model.vo.data.TopicDetailBean;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The reply depends on the token sent, so it differs from user to user.
 */
public interface TopicService {

    /**
     * The topic's detail as the caller sees it (its own like and bookmark).
     */
    @GET("api/topics/{id}")
    Observable<TopicDetailBean> getTopicDetail(@Path("id") String id);
}
