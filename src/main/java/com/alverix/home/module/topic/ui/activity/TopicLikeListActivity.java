/*
 * Lists the users who liked the event whose id start puts in the intent, one page after another.
 * onCreate sets up a RecyclerView with a load-more adapter and asks the presenter for the first
 * page. The presenter answers through showLikeUsers, then showMoreLikeUsers for each later page
 * and onNoNextPage when the pages run out. presenter is created and attached in initView and must
 * exist before onCreate's first presenter call.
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
import com.alverix.home.model.vo.item.UserBean;
import com.alverix.home.module.topic.contract.UserContract;
import com.alverix.home.module.topic.presenter.UserPresenterImpl;
import com.alverix.home.module.topic.ui.adapter.LikeListAdapter;

import java.util.List;

/**
 * The users who liked one topic, in a paged list.
 */
public class TopicLikeListActivity extends BaseActivity<UserPresenterImpl> implements UserContract.UserView {

    @Bind(R.id.v_recycler)
    RecyclerView vRecycler;
    private LikeListAdapter adapter;
    private String eventId;

    public static void start(Context context, String eventId) {
        Intent intent = new Intent(context, TopicLikeListActivity.class);
        // The key must match the one onCreate reads back.
        intent.putExtra("EXTRA_EVENTID", eventId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultStatusBar();
        setContentView(R.layout.activity_topic_likelist);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.topic_likelist_title));
        // Null when the activity was started without the extra, and then handed to the presenter
        // as is.
        eventId = getIntent().getStringExtra("EXTRA_EVENTID");
        vRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; the first page arrives through showLikeUsers.
        adapter = new LikeListAdapter(null);
        vRecycler.setAdapter(adapter);
        // The adapter asks for the next page once the list scrolls within 10 items of its end.
        adapter.setPreLoadNumber(10);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // As in the comment list, the next page is requested outside the adapter callback.
                vRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadMoreLikeUsers(eventId);
                    }
                }, 50);
            }
        });
        showLoading();
        presenter.loadLikeUsers(eventId);
    }

    @Override
    public void initView() {
        presenter = new UserPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void showLikeUsers(List<UserBean> users) {
        hideLoading();
        // A null page keeps the rows already shown, but the loading view is still hidden.
        if (users != null) {
            adapter.setNewData(users);
        }
    }

    @Override
    public void showMoreLikeUsers(List<UserBean> users) {
        hideLoading();
        if (users != null) {
            // Appends after the rows already shown, unlike setNewData, which replaces them.
            adapter.addData(users);
        }
    }

    @Override
    public void onNoNextPage() {
        hideLoading();
        // Tells the adapter there are no more pages, so it stops requesting them.
        adapter.loadMoreEnd();
    }
}
