/*
 * Shows the logged-in user's home page: a collapsing header with name, signature and avatar, and a
 * paged, pull-to-refresh list of bookmarks below it. initView creates the presenter, and initData
 * attaches this view to it, sets up the toolbar, list, adapter and scroll listener, then asks for
 * the first page. The presenter answers through showData, showMoreData and showNoMore, which hide
 * the loading indicator, stop the refresh spinner and fill or extend the adapter. An AppBarLayout
 * offset listener measures the header once, then compares each scroll offset with three thresholds
 * to swap the toolbar and status bar colours, darken the status bar and hide the toolbar. The
 * boolean flags remember the current state so each change is applied only when a threshold is
 * crossed.
 */
package com.alverix.home.module.person.ui.fragment;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alverix.home.R;
import com.alverix.home.account.UserSession;
import com.alverix.home.util.StatusBarUtil;
import com.alverix.home.base.mvp.ListContract.ListDataView;
import com.alverix.home.base.ui.activity.BaseActivity;
import com.alverix.home.base.ui.fragment.BaseFragment;
import com.alverix.home.component.image.ImageLoaders;
import com.alverix.home.component.log.JLog;
import com.alverix.home.model.vo.data.LoginedUserBean;
import com.alverix.home.model.vo.item.BookmarkBean;
import com.alverix.home.module.message.ui.activity.MessageCenterActivity;
import com.alverix.home.module.person.presenter.BookmarkPresenterImpl;
import com.alverix.home.module.person.ui.activity.PersonProfileEditActivity;
import com.alverix.home.module.person.ui.activity.SettingActivity;
import com.alverix.home.module.topic.ui.adapter.BookmarkAdapter;
import com.alverix.home.module.topic.ui.activity.TopicDetailActivity;
import com.alverix.home.widget.imageview.CircleImageView;

import java.util.List;

public class PersonHomePageFragment extends BaseFragment<BookmarkPresenterImpl> implements SwipeRefreshLayout.OnRefreshListener,ListDataView<List<BookmarkBean>> {

    @Bind(R.id.app_bar)
    AppBarLayout appBar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_signature)
    TextView tvSignature;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.detail_bar_image)
    ImageView ivDetailBar;
    @Bind(R.id.view_avatar)
    CircleImageView viewAvatar;
    @Bind(R.id.btn_message)
    ImageView btnMessage;
    @Bind(R.id.btn_setting)
    ImageView btnSetting;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @Bind(R.id.v_recycler)
    RecyclerView vRecycler;

    /**
     * Scroll distance after which the toolbar gets the scrim colour; stays 0 until the header has
     * been laid out and measured.
     */
    int collapseDistance = 0;       // toolbar折叠距离
    int detailBarHeight = 0;        // detail bar高度
    int appBarHeight = 0;           // app bar高度
    int toolbarHeight = 0;          // toolbar高度
    int statusBarHeight = 0;        // 状态栏高度
    /**
     * These three flags hold the current appearance, so the offset listener only restyles on a
     * change of state rather than on every scroll event.
     */
    boolean toolbarColored = false;
    boolean darkStatusBar = false;
    boolean toolbarHidden = false;
    /**
     * scrimColor is used while the header is partly collapsed and toolbarColor otherwise; both are
     * set in initData.
     */
    int scrimColor;
    int toolbarColor;
    private BookmarkAdapter bookmarkAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_homepage;
    }

    @Override
    public void initView() {
        // The presenter must exist here because initData calls attachView and the load methods on
        // it.
        presenter = new BookmarkPresenterImpl();
    }

    @Override
    protected void initData() {
        presenter.attachView(this);

        // 顶部标题栏
        toolbar.inflateMenu(R.menu.menu_person);
        toolbar.setTitle("");
        // The home-as-up arrow is shown, and a tap on it finishes the host activity instead of
        // going through the action bar's up handling.
        toolbar.setNavigationIcon(R.mipmap.icon_head_back);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // 绑定用户个人信息
        bindUserInfo();

        // Over-scroll glow is turned off, since pulling down at the top is handled by the
        // SwipeRefreshLayout.
        vRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        vRecycler.setLayoutManager(manager);

        // The adapter starts with no data; items arrive later through showData.
        bookmarkAdapter = new BookmarkAdapter(null);
        // A preload number of 10 requests the next page while about ten items are still left to
        // scroll.
        bookmarkAdapter.setPreLoadNumber(10);
        bookmarkAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener(){

            @Override
            public void onLoadMoreRequested() {
                // The next page is requested 50 ms later on the RecyclerView's message queue
                // rather than inside the adapter's callback.
                vRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadNextPage();
                    }
                }, 50L);
            }

        });

        // A spacing view is added as the first header, so the bookmark rows begin below a gap.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_space_10,null);
        bookmarkAdapter.addHeaderView(view);
        vRecycler.setAdapter(bookmarkAdapter);
        vRecycler.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);

                try {
                    // The clicked item's mark_post opens the topic detail; the try block catches a
                    // bad position or a failed cast and only prints the trace.
                    TopicDetailActivity.start(getActivity(), ((BookmarkBean) adapter.getData().get(position)).getMark_post());
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // 设置toolbar颜色及状态栏背景颜色
        scrimColor = Color.parseColor("#22000000");
        // The colour's resource name suggests transparency, and it is what the toolbar and status
        // bar get back once the scrim is removed.
        toolbarColor = getResources().getColor(R.color.common_bg_transparent);

        // SwipeRefreshLayout配置
        srlRefresh.setOnRefreshListener(this);
        // The spinner starts at -20 px and settles at 100 px, scaling as it moves.
        srlRefresh.setProgressViewOffset(true, -20, 100);

        // 监听AppBarLayout滑动
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Measurement is retried on each offset event until it yields a positive collapse
                // distance, because the views may not be laid out yet.
                if ( collapseDistance <= 0 ) {
                    int detailBarHeight = ivDetailBar.getHeight();
                    appBarHeight = appBar.getHeight();
                    toolbarHeight = toolbar.getHeight();
                    if (detailBarHeight != 0 && toolbarHeight != 0 ) {
                        // The status bar height is read from the platform's status_bar_height
                        // dimension resource.
                        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
                        statusBarHeight = getResources().getDimensionPixelSize(identifier);

                        // Example: detail bar 600, toolbar 168 and status bar 72 give 600 - 168 -
                        // 72 = 360, so the scrim appears once the header has scrolled more than
                        // 360 px up.
                        collapseDistance = detailBarHeight - toolbarHeight - statusBarHeight;
                        PersonHomePageFragment.this.detailBarHeight = detailBarHeight;
                    }
                }

                // An offset of 0 means the header is fully expanded; pull-to-refresh is allowed
                // only then, so a downward drag elsewhere collapses and expands the header
                // instead.
                if (verticalOffset >= 0) {
                    srlRefresh.setEnabled(true);
                } else {
                    srlRefresh.setEnabled(false);
                }

                // verticalOffset is negative while collapsing, so this compares how far the header
                // has moved up with collapseDistance.
                if(verticalOffset < -collapseDistance) {
                    if (!toolbarColored) {
                        toolbar.setBackgroundColor(scrimColor);
                        StatusBarUtil.setTint(getActivity(), scrimColor);
                        JLog.info("scrollState111");
                    }
                    toolbarColored = true;
                } else {
                    if (toolbarColored) {
                        toolbar.setBackgroundColor(toolbarColor);
                        StatusBarUtil.setTint(getActivity(), toolbarColor);
                        JLog.info("scrollState222");
                    }

                    toolbarColored = false;
                }

                // Past the full detail bar height the activity's status bar is switched to dark
                // mode, and switched back when scrolling down again.
                if(verticalOffset < -detailBarHeight) {
                    if (!darkStatusBar) {
                        ((BaseActivity) getActivity()).setStatusBarDark(true);
                        JLog.info("scrollState333");
                    }

                    darkStatusBar = true;
                } else {
                    if (darkStatusBar) {
                        ((BaseActivity) getActivity()).setStatusBarDark(false);
                        JLog.info("scrollState444");
                    }

                    darkStatusBar = false;
                }

                // With the numbers above and an app bar of 900, the limit is 900 - 168 - 72 = 660;
                // beyond it the toolbar is removed and loses its scrim, and below it the toolbar
                // returns with the scrim.
                if(verticalOffset < -(appBarHeight - toolbarHeight - statusBarHeight)) {
                    if (!toolbarHidden) {
                        toolbar.setVisibility(View.GONE);
                        toolbar.setBackgroundColor(toolbarColor);
                        StatusBarUtil.setTint(getActivity(), toolbarColor);
                        JLog.info("scrollState555");
                    }

                    toolbarHidden = true;
                } else {
                    if (toolbarHidden) {
                        toolbar.setVisibility(View.VISIBLE);
                        toolbar.setBackgroundColor(scrimColor);
                        StatusBarUtil.setTint(getActivity(), scrimColor);
                        JLog.info("scrollState666");
                    }

                    toolbarHidden = false;
                }


            }
        });

        // The loading indicator is shown only when the host is a BaseActivity; each presenter
        // callback hides it the same way.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }

        presenter.loadFirstPage();
    }

    /**
     * Nothing is shown when no user is logged in; an empty one-line intro gets the default
     * signature text in a different colour.
     */
    public void bindUserInfo() {
        LoginedUserBean loginedUser = UserSession.getInstance().getLoginedUser();
        if (loginedUser != null) {
            tvName.setText(loginedUser.getNickname());
            if (TextUtils.isEmpty(loginedUser.getOne_line_intro())) {
                tvSignature.setTextColor(getResources().getColor(R.color.text_color_normal_dark_1));
                tvSignature.setText(getString(R.string.person_signature_default));
            } else {
                tvSignature.setTextColor(getResources().getColor(R.color.text_color_normal));
                tvSignature.setText(loginedUser.getOne_line_intro());
            }

            ImageLoaders.load(viewAvatar, loginedUser.getAvatar());
        }
    }

    @OnClick(R.id.view_avatar)
    void editProfile() {
        PersonProfileEditActivity.launch(getActivity());
    }

    @OnClick(R.id.btn_message)
    void btn_message() {

        // The message center opens only if requireLogin returns true; otherwise requireLogin
        // decides what the user sees.
        if ( UserSession.getInstance().requireLogin(getActivity()) ) {

            MessageCenterActivity.start(getActivity());

        }

    }

    @OnClick(R.id.btn_setting)
    void btn_setting() {
        SettingActivity.launch(getActivity());
    }

    /**
     * Empty-state header, kept so it is added once and can be removed later; null means it is not
     * showing.
     */
    View emptyView;
    @Override
    public void showData(List<BookmarkBean> bookmarks) {

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }

        if (srlRefresh != null) {
            srlRefresh.setRefreshing(false);
        }

        if (bookmarkAdapter != null) {
            // A null or empty first page adds the empty view as a header once; a later non-empty
            // page removes it and clears the reference.
            if ( bookmarks == null || bookmarks.size() == 0 ) {
                if ( emptyView == null ) {
                    emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty,null);
                    bookmarkAdapter.addHeaderView(emptyView);
                }
            } else if ( emptyView != null ) {
                bookmarkAdapter.removeHeaderView(emptyView);
                emptyView = null;
            }

            // setNewData replaces all rows, whether the list is empty or not.
            bookmarkAdapter.setNewData(bookmarks);
        }

    }

    @Override
    public void showMoreData(List<BookmarkBean> bookmarks) {

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }

        if (srlRefresh != null) {
            srlRefresh.setRefreshing(false);
        }

        // A null page, or a call before the adapter exists, adds nothing.
        if ( bookmarks != null && bookmarkAdapter != null ) {
            bookmarkAdapter.addData(bookmarks);
        }

    }

    @Override
    public void showNoMore() {

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }

        if (srlRefresh != null) {
            srlRefresh.setRefreshing(false);
        }

        // loadMoreEnd tells the adapter the list is finished, so no further load-more requests are
        // made.
        bookmarkAdapter.loadMoreEnd();

    }

    @Override
    public void onRefresh() {
        // A refresh reloads from the first page, and showData replaces the whole list.
        presenter.loadFirstPage();
    }

}
