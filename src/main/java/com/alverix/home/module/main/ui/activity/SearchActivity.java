/*
 * Runs a keyword search screen. With an empty keyword it shows a presearch list under the
 * hot-topic title; otherwise it shows results for the typed text. Every edit to the search box
 * calls search, which stores the text in keyword and asks the presenter for either the presearch
 * or a search. The presenter answers through the SearchView callbacks, which stop the loading and
 * refresh indicators and then fill the list. Search replies carry their keyword and are applied
 * only if it still matches the stored one, so replies for older text are dropped. Setup order
 * matters: the presenter is created in initView, views are bound in onCreate, and only then are
 * the recycler and listeners wired.
 */
package com.alverix.home.module.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alverix.home.JApplication;
import com.alverix.home.R;
import com.alverix.home.util.KeyboardUtils;
import com.alverix.home.base.ui.activity.BaseActivity;
import com.alverix.home.model.vo.event.PresearchBean;
import com.alverix.home.model.vo.item.BookmarkBean;
import com.alverix.home.module.main.contract.SearchContract;
import com.alverix.home.module.main.presenter.SearchPresenter;
import com.alverix.home.module.topic.ui.adapter.BookmarkAdapter;
import com.alverix.home.module.topic.ui.activity.TopicDetailActivity;
import com.alverix.home.widget.ClearEditText;

/**
 *
 * NOTE: 搜索界面
 *
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SwipeRefreshLayout.OnRefreshListener,
        SearchContract.SearchView<PresearchBean> {
    /**
     * ButterKnife.bind fills these fields in onCreate, and the binder's unbind sets them to null.
     * They are package-private so the binder in this package can assign them.
     */
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @Bind(R.id.v_recycler)
    RecyclerView vRecycler;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    /**
     * Created in initRecycler with no initial data; the callbacks replace or append its items.
     */
    private BookmarkAdapter adapter;

    //关键字
    String keyword = "";

    /**
     * launch {@link SearchActivity}
     */
    public static void start(Context context) {
        Intent i = new Intent();
        i.setClass(context, SearchActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultStatusBar();
        setContentView(R.layout.activity_search);
        // Binding must come before initRecycler and initListeners, because both use the bound
        // views.
        ButterKnife.bind(this);
        initRecycler();
        initListeners();

        // The loading shown here is hidden by whichever presenter callback answers first.
        showLoading();
        presenter.loadPresearch();
    }

    /**
     * 初始化控件
     */
    protected void initRecycler() {

        // This needs presenter to be non-null already; initView is where it is created.
        presenter.attachView(this);

        //设置滚动监听
        vRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden only when the user starts dragging the list, not on other
                // scroll state changes.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideSoftInput(SearchActivity.this);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        //设置越界模式
        vRecycler.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        //初始化recycler
        LinearLayoutManager manager = new LinearLayoutManager(this);
        vRecycler.setLayoutManager(manager);

        //设置refresh监听
        srlRefresh.setOnRefreshListener(this);

        // With scale set to true, the refresh spinner moves between offsets of -200 and 250
        // pixels.
        srlRefresh.setProgressViewOffset(true, -200, 250);

        //初始化Adapter
        adapter = new BookmarkAdapter(null);
        vRecycler.setAdapter(adapter);

        // This asks the adapter to request the next page while 10 items still remain before the
        // end.
        adapter.setPreLoadNumber(10);

        //设置加载更多监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested 50 ms later through the view's message queue, not
                // inside the adapter's callback.
                vRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadMore();
                    }
                }, 50);
            }
        });

        //设置条目点击监听
        vRecycler.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                super.onItemClick(quickAdapter, view, position);
                // A position that is out of range or not a BookmarkBean throws here; the exception
                // is caught and printed, so the tap does nothing.
                try {
                    TopicDetailActivity.start(SearchActivity.this, ((BookmarkBean)quickAdapter.getData().get(position)).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initListeners() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit searches, including clearing the box. Typing "ab" calls search("a")
                // and then search("ab"), and replies for "a" are then ignored by isCurrentKeyword.
                if(s != null) {
                    search(s.toString());
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // keyword already holds the box text from afterTextChanged, so this repeats the
                // current search. Returning false leaves the action to the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(SearchActivity.this);
                    search(keyword);
                }
                return false;
            }
        });
    }

    /**
     * 根据关键字搜索
     * @param text 关键字
     */
    private void search(String text) {
        // keyword is updated before the request, so replies are compared against this text.
        keyword = text;
        // An empty box switches back to presearch mode and restores the hot-topic title.
        if(TextUtils.isEmpty(keyword)) {
            //重设过滤类型，并重搜索
            presenter.loadPresearch();
            tvType.setText(JApplication.getInstance().getString(R.string.topic_hot));
            KeyboardUtils.hideSoftInput(SearchActivity.this);
        } else {
            presenter.search(text);
        }
    }

    /**
     * 初始化
     */
    @Override
    public void initView() {
        presenter = new SearchPresenter();
    }

    @Override
    public void onPresearchLoaded(PresearchBean vo) {
        // A reply that comes after a keyword was typed is stale: the keyword's results stay.
        if (!TextUtils.isEmpty(keyword)) {
            return;
        }
        // The title is reset on every presearch reply for the empty keyword, even one whose data is
        // null and leaves the list unchanged.
        tvType.setText(JApplication.getInstance().getString(R.string.topic_hot));
        hideLoading();
        if(srlRefresh != null) {
            srlRefresh.setRefreshing(false);
        }
        //处理数据
        if (vo != null  && vo.getEvents() != null) {
            if(adapter != null) {
                // setNewData replaces the whole list with the presearch events.
                adapter.setNewData(vo.getEvents());
            }
        }
    }

    @Override
    public void onSearchFailed(String keyword) {
        hideLoading();
        if(srlRefresh != null) {
            srlRefresh.setRefreshing(false);
        }
        // The adapter is told no further pages exist, whichever keyword failed.
        adapter.loadMoreEnd();

        if (!isCurrentKeyword(keyword)) {
        }
    }

    @Override
    public void onSearchLoaded(String keyword, PresearchBean vo) {
        // The indicators stop even for a stale keyword; only the data step is skipped.
        hideLoading();
        if(srlRefresh != null) {
            srlRefresh.setRefreshing(false);
        }
        //处理数据
        if (vo.getEvents() != null) {
            if (isCurrentKeyword(keyword)) {
                if(adapter != null) {
                    // Pages are appended, so results build up on the list that onSearching
                    // emptied.
                    adapter.addData(vo.getEvents());
                }
            }
        }
    }

    @Override
    public void onTypedSearchLoaded(String keyword, String title, PresearchBean vo) {
        hideLoading();
        if(srlRefresh != null) {
            srlRefresh.setRefreshing(false);
        }
        //处理数据
        if (isCurrentKeyword(keyword)) {
            tvType.setText(title);
            adapter.setNewData(vo.getEvents());
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A pull-to-refresh repeats the request for the current mode, as chosen by whether keyword
        // is empty.
        if(TextUtils.isEmpty(keyword)) {
            presenter.loadPresearch();
        } else {
            presenter.search(keyword);
        }
    }

    @Override
    public void onSearching() {
        tvType.setText("搜索中");
        // The list is emptied before results arrive, so the pages appended by onSearchLoaded start
        // from nothing.
        adapter.setNewData(null);
    }

    private boolean isCurrentKeyword(String keyword) {
        // keyword starts as "" and is only set from toString, so it is never null here. The match
        // is exact: a stored "ab" against a reply for "a" gives false.
        if (this.keyword.equals(keyword)) {
            return true;
        }
        return false;
    }

}
