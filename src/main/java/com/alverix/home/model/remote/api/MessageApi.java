package com.alverix.home.model.remote.api;

import com.alverix.home.base.data.BasePageRespose;
import com.alverix.home.model.vo.data.NotifyCommentBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Loading page 1 has a side effect: the server clears the unread count.
 */
public interface MessageApi {

    /**
     * A page of the caller's comment notifications, newest first; count is the unread count the
     * app knows. Reading the first page clears the unread count.
     */
    @GET("api/notifications/comments")
    Observable<BasePageRespose<List<NotifyCommentBean>>> getNotifyComments(@Query("count") int count, @Query("page") int page);
}
