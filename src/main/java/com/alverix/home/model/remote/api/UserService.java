package com.alverix.home.model.remote.api;

import com.alverix.home.base.data.BaseListPageRespose;
import com.alverix.home.model.vo.god.GodLikeResultBean;
import com.alverix.home.model.vo.item.UserBean;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Likes of posts, and the users who gave them.
 */
public interface UserService {

    /**
     * Post likes; BookmarkApi has its own like for bookmarks.
     */
    @POST("api/likes")
    Observable<GodLikeResultBean> like(@Body RequestBody body);

    /**
     * Takes a like's id, such as a topic's like_id, not the post's id.
     */
    @DELETE("api/likes/{id}")
    Observable<GodLikeResultBean> unlike(@Path("id") String id);

    /**
     * A page of the users who liked a post, newest like first, after the like start_id (none: from
     * the newest); each user carries its like_id.
     */
    @GET("api/likes")
    Observable<BaseListPageRespose<List<UserBean>>> getLikeUsers(@Query("post_id") String id, @Query("post_type") String type,
                                                                 @Query("start_id") String startId);
}
