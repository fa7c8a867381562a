/*
 * Loads the user's comment notifications page by page and hands them to the attached MessageView.
 * loadFirstPage resets paging, zeroes the unread count and posts a ClearUnread event, then shows
 * the first page. loadNextPage requests the following page only if the last response said more
 * exist. Before unwrapping the list, both copy the response's paging into the shared Paginate, and
 * both store the last item's id as the start id. On API errors the view gets a null list.
 */
package com.alverix.home.module.message.presenter;

import com.alverix.home.base.data.BasePageRespose;
import com.alverix.home.base.data.Paginate;
import com.alverix.home.base.mvp.BasePresenterImpl;
import com.alverix.home.component.exception.ApiErrorHandler;
import com.alverix.home.component.exception.ApiException;
import com.alverix.home.component.rx.RxUtils;
import com.alverix.home.model.remote.api.MessageApi;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.vo.data.NotifyCommentBean;
import com.alverix.home.model.vo.event.MessageEvent;
import com.alverix.home.module.message.contract.MessageContract;
import com.alverix.home.account.UserCounter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class MessagePresenter extends BasePresenterImpl<MessageContract.MessageView> implements
        MessageContract.BaseMessagePresenter {

    /**
     * Created on first use by either load method and then updated from each response, so both
     * methods share one paging state.
     */
    private Paginate paginate;


    public void loadFirstPage() {
        if (paginate == null) {
            paginate = new Paginate();
        }
        // Resetting means a reload always starts from the beginning, whatever pages were loaded
        // before.
        paginate.reset();
        ApiClient.create(MessageApi.class)
                .getNotifyComments(UserCounter.getInstance().getCount(), paginate.getCurrent_page())
                .compose(RxUtils.applySchedulers())
                .doOnNext(new Action1<BasePageRespose>() {
                    @Override
                    public void call(BasePageRespose response) {
                        // Runs for each successful first-page response before unwrapping; the
                        // request itself already sent the old count, and subscribers of the posted
                        // event learn that unread messages were cleared.
                        UserCounter.getInstance().setCount(0);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageEventType.ClearUnread));
                        // Because this runs before the subscriber, showNoMore can reach the view
                        // before showComments for the same response.
                        paginate.cover(response.getPaginate());
                        if(!paginate.has_nextpage() && view!=null) {
                            view.showNoMore();
                        }
                    }
                })
                .compose(RxUtils.unwrapResponse())
                .subscribe(new Action1<List<NotifyCommentBean>>() {

                       @Override
                       public void call(List<NotifyCommentBean> response) {
                           // The view may have detached while the request was in flight.
                           if (view!=null) {
                               view.showComments(response);
                           }
                           if (response != null && !response.isEmpty()) {
                               // The last item's id becomes the start id, e.g. 7 for ids 9, 8, 7;
                               // a null or empty page keeps the previous one.
                               paginate.setStart_id(response.get(response.size() - 1).getId());
                           }
                       }
                   },
                        new ApiErrorHandler() {
                            @Override
                            public void onApiError(ApiException e) {
                                if (view != null) {
                                    // A failed first load is shown to the view as a null list.
                                    view.showComments(null);
                                }
                            }
                        });
    }

    public void loadNextPage() {
        if (paginate == null) {
            paginate = new Paginate();
        }
        // Sends no request when no further page exists, only tells the view that the list ended.
        if (paginate.has_nextpage()) {
            // The page number is one past the last page the server reported, e.g. 3 after page 2;
            // current_page changes only through cover.
            int page = paginate.getCurrent_page()+1;
            ApiClient.create(MessageApi.class)
                    .getNotifyComments(UserCounter.getInstance().getCount(), page)
                    .compose(RxUtils.applySchedulers())
                    .doOnNext(new Action1<BasePageRespose>() {
                        @Override
                        public void call(BasePageRespose response) {
                            // Unlike the first page, this leaves the unread count and event
                            // untouched.
                            paginate.cover(response.getPaginate());
                            if(!paginate.has_nextpage() && view!=null) {
                                view.showNoMore();
                            }
                        }
                    })
                    .compose(RxUtils.unwrapResponse())
                    .subscribe(new Action1<List<NotifyCommentBean>>() {
                 @Override
                 public void call(List<NotifyCommentBean> response) {
                     if (view!=null) {
                         view.showMoreComments(response);
                     }
                     if (response != null && !response.isEmpty()) {
                         paginate.setStart_id(response.get(response.size() - 1).getId());
                     }
                 }
             },
                    new ApiErrorHandler() {
                        @Override
                        public void onApiError(ApiException e) {
                            if (view != null) {
                                // A failed next-page load is shown to the view as a null list.
                                view.showMoreComments(null);
                            }
                        }
                    });
        } else if (view != null) {
            view.showNoMore();
        }
    }
}
