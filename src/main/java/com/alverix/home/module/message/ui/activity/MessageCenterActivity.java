/*
 * Shows the user's comment notifications as a paged list. onCreate inflates and binds the views,
 * sets up the adapter and listeners, then asks the presenter for the first page. The presenter
 * answers through showComments, showMoreComments and showNoMore, and each of these hides the
 * loading indicator. Scrolling near the bottom asks for the next page, and tapping a row opens the
 * topic detail screen for that row's related post. Whether the list or the empty view is visible
 * depends on whether the first page arrived as null.
 */
package com.alverix.home.module.message.ui.activity;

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
import com.alverix.home.model.vo.data.NotifyCommentBean;
import com.alverix.home.module.message.contract.MessageContract.MessageView;
import com.alverix.home.module.message.presenter.MessagePresenter;
import com.alverix.home.module.message.adapter.NotifyCommentAdapter;
import com.alverix.home.module.topic.ui.activity.TopicDetailActivity;
import com.alverix.home.widget.CommonEmptyView;

import java.util.List;

public class MessageCenterActivity extends BaseActivity<MessagePresenter> implements MessageView {

    /**
     * Opens the screen with no extras; the screen loads its own data once it is created.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.v_recycler)
    RecyclerView vRecycler;

    @Bind(R.id.v_empty)
    CommonEmptyView vEmpty;

    NotifyCommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDefaultStatusBar();

        setContentView(R.layout.activity_message_center);

        // Binding must follow setContentView, because the two views are looked up in the inflated
        // layout; until then vRecycler and vEmpty are null.
        ButterKnife.bind(this);

        initToolbar(getString(R.string.common_message));

        //init rv
        vRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        vRecycler.setLayoutManager(linearLayoutManager);

        // The adapter starts with no items; showComments supplies the first page.
        adapter = new NotifyCommentAdapter(null);
        vRecycler.setAdapter(adapter);

        //load more when reaching the bottom
        adapter.setPreLoadNumber(10);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The request is posted to run 50 ms later on the RecyclerView's queue, not inside
                // the adapter's callback.
                vRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadNextPage();
                    }
                }, 50);
            }
        });

        vRecycler.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

           //item click
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);

                try {
                    // Any failure here is caught and printed, and the tap then does nothing; this
                    // covers a position outside the data, a row that is not a NotifyCommentBean
                    // and a missing related object.
                    TopicDetailActivity.start(MessageCenterActivity.this, ((NotifyCommentBean) adapter.getData().get(position)).getRelated().getPost_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        //load data
        showLoading();
        // The loading indicator shown just above stays up until one of the view callbacks below
        // calls hideLoading.
        presenter.loadFirstPage();
    }


    @Override
    public void initView() {
        // onCreate calls the presenter, so it must already be created and attached here before
        // those calls run.
        presenter = new MessagePresenter();
        presenter.attachView(this);
    }

    @Override
    public void showComments(List<NotifyCommentBean> comments) {
        hideLoading();
        // Only null shows the empty view; a non-null empty list still shows the list, with no rows
        // in it.
        if (comments != null) {
            vEmpty.setVisibility(View.GONE);
            vRecycler.setVisibility(View.VISIBLE);
            adapter.setNewData(comments);
        } else {
            vEmpty.setVisibility(View.VISIBLE);
            vRecycler.setVisibility(View.GONE);
            vEmpty.setTvTitle(getString(R.string.empty_title_message));
            vEmpty.setTvTitleDesc(getString(R.string.empty_title_desc_message));
        }
    }

    @Override
    public void showNoMore() {
        hideLoading();
        // Marks the end of the list so the adapter stops requesting further pages.
        adapter.loadMoreEnd();
    }

    @Override
    public void showMoreComments(List<NotifyCommentBean> comments) {
        hideLoading();
        // A null page is ignored and the list keeps the items it already has.
        if (comments != null) {
            adapter.addData(comments);
        }
    }
}
