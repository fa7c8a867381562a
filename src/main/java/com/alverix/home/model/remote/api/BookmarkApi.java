package com.alverix.home.model.remote.api;

import com.alverix.home.base.data.BaseListPageRespose;
import com.alverix.home.model.vo.item.BookmarkBean;
import com.alverix.home.model.vo.item.MarkBean;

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
 * Bookmarks (marks) of posts.
 */
public interface BookmarkApi {

    /**
     * A page of a user's bookmarks ("self": the caller's) of one kind of post ("event").
     */
    @GET("api/bookmarks")
    Observable<BaseListPageRespose<List<BookmarkBean>>> request(@Query("page") int page, @Query("user") String user, @Query("type") String type);

    /**
     * The body names the post to bookmark.
     */
    @POST("api/bookmarks")
    Observable<MarkBean> like(@Body RequestBody body);

    /**
     * Takes a bookmark's id, such as a topic's mark_id, not the post's id.
     */
    @DELETE("api/bookmarks/{id}")
    Observable<MarkBean> cancelLike(@Path("id") String id);
}
