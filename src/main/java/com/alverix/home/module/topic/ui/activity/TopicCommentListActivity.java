/*
 * Shows the paged comment list of one event, whose id arrives as an intent extra. onCreate builds
 * the screen, shows a loading state and asks the presenter for the first page. Scrolling near the
 * end makes the adapter request more, which reaches the presenter's loadMoreComments. The
 * presenter answers through three callbacks: showComments replaces the list, showMoreComments
 * appends to it, and onNoNextPage stops further paging. Each callback hides the loading state.
 */
package com.alverix.home.module.topic.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alverix.home.R;
import com.alverix.home.base.ui.activity.BaseActivity;
import com.alverix.home.model.vo.item.CommentBean;
import com.alverix.home.module.topic.contract.CommentContract;
import com.alverix.home.module.topic.presenter.CommentPresenterImpl;
import com.alverix.home.module.topic.ui.adapter.CommentAdapter;

import java.util.List;

public class TopicCommentListActivity extends BaseActivity<CommentPresenterImpl> implements CommentContract.CommentView {

    @Bind(R.id.v_recycler)
    RecyclerView vRecycler;
    private CommentAdapter commentAdapter;
    private String eventId;

    /**
     * The extra key must match the one read in onCreate; a null eventId is passed on as is.
     */
    public static void start(Context context, String eventId) {
        Intent intent = new Intent(context, TopicCommentListActivity.class);
        intent.putExtra("EXTRA_EVENTID", eventId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultStatusBar();
        setContentView(R.layout.view_common_recycler_withhead);
        // Binding must follow setContentView so that v_recycler exists, and must come before
        // vRecycler is used below.
        ButterKnife.bind(this);
        initToolbar(getString(R.string.common_comment));
        // eventId is null when the activity was started without the extra, and that null goes to
        // the presenter.
        eventId = getIntent().getStringExtra("EXTRA_EVENTID");
        vRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        vRecycler.setLayoutManager(layoutManager);
        // The adapter starts with no data and is filled when showComments runs.
        commentAdapter = new CommentAdapter(null);
        vRecycler.setAdapter(commentAdapter);
        // The adapter asks for the next page when the list scrolls within 10 items of its end.
        commentAdapter.setPreLoadNumber(10);
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                              @Override
                              public void onLoadMoreRequested() {
                                  // Posting with a 50 ms delay runs the presenter call on the main
                                  // thread after this adapter callback has returned, not inside
                                  // it.
                                  vRecycler.postDelayed(new Runnable() {
                                                             @Override
                                                             public void run() {
                                                                 presenter.loadMoreComments(eventId);
                                                             }
                                                         }
                                  , 50);
                              }
                          }
        );
        // The loading state stays until the presenter calls one of the three callbacks.
        showLoading();
        presenter.loadComments(eventId);
    }

    @Override
    public void initView() {
        // This is the only place presenter is assigned, so it must run before onCreate calls
        // loadComments.
        presenter = new CommentPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void showComments(List<CommentBean> commentBeans) {
        hideLoading();
        // A null list leaves the current rows unchanged.
        if (commentBeans != null) {
            commentAdapter.setNewData(commentBeans);
        }
    }


    @Override
    public void onNoNextPage() {
        hideLoading();
        // Marks paging as finished, so the adapter stops requesting more pages.
        commentAdapter.loadMoreEnd();
    }

    @Override
    public void showMoreComments(List<CommentBean> commentBeans) {
        hideLoading();
        if (commentBeans != null) {
            // Appends the page after the rows already shown.
            commentAdapter.addData(commentBeans);
        }
    }
}
