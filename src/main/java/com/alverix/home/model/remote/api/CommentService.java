package com.alverix.home.model.remote.api;

import com.alverix.home.base.data.BaseListPageRespose;
import com.alverix.home.model.vo.god.GodCommentResultBean;
import com.alverix.home.model.vo.item.CommentBean;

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
 * Comments on posts, where post_type is a PostType code. The list is paged by cursor: send the id
 * of the last comment shown as start_id.
 */
public interface CommentService {

    /**
     * A page of a post's comments from the cursor start_id (none: from the newest) in the given
     * direction ("older") and order ("desc").
     */
    @GET("api/comments")
    Observable<BaseListPageRespose<List<CommentBean>>> getComments(@Query("post_id") String id, @Query("post_type") String type,
                                                                   @Query("start_id") String startId, @Query("direction") String direction,
                                                                   @Query("order") String order);

    @POST("api/comments")
    Observable<GodCommentResultBean> comment(@Body RequestBody body);

    /**
     * Only the comment's author may delete it.
     */
    @DELETE("api/comments/{id}")
    Observable<GodCommentResultBean> deleteComment(@Path("id") String id);
}
