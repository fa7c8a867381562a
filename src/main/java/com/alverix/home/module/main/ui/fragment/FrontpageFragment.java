/*
 * Shows the front page as a pull-to-refresh list of events with a banner carousel header, driven
 * by a FrontpagePresenter. initData depends on the presenter that initView creates: it attaches
 * this view, sets up the list and asks for page one. The presenter answers through showFrontpage,
 * which replaces the list and rebuilds the banners, through showMoreEvents, which appends, or
 * through showError. A swipe reloads page one, and nearing the end of the list loads the next
 * page. The banner header is built once and released in onDestroy.
 */
package com.alverix.home.module.main.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alverix.home.JApplication;
import com.alverix.home.R;
import com.alverix.home.base.ui.activity.BaseActivity;
import com.alverix.home.base.ui.fragment.BaseFragment;
import com.alverix.home.component.image.ImageLoaders;
import com.alverix.home.model.vo.data.FrontpageBean;
import com.alverix.home.model.vo.item.BannersBean;
import com.alverix.home.model.vo.item.EventsBean;
import com.alverix.home.module.main.contract.FrontpageContract.FrontpageView;
import com.alverix.home.module.main.presenter.FrontpagePresenter;
import com.alverix.home.module.topic.ui.activity.TopicDetailActivity;
import com.alverix.home.module.topic.ui.adapter.TopicListAdapter;
import com.alverix.home.util.DensityUtils;
import com.alverix.home.widget.viewpager.ImageViewPager;

import java.util.ArrayList;
import java.util.List;

public class FrontpageFragment extends BaseFragment<FrontpagePresenter> implements SwipeRefreshLayout
        .OnRefreshListener, FrontpageView {

    @Bind(R.id.v_recycler)
    RecyclerView vRecycler;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    private TopicListAdapter adapter;
    private ImageViewPager headerPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // 创建Presenter
        presenter = new FrontpagePresenter();
    }

    @Override
    protected void initData() {
        // Attaching before loadFirstPage ensures the presenter's callbacks reach this view.
        presenter.attachView(this);
        initRecycler();
        // A spinner is shown only when the host is a BaseActivity, and each callback repeats the
        // same check before hiding it.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
        presenter.loadFirstPage();
    }

    public void initRecycler() {
        vRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        vRecycler.setLayoutManager(manager);
        // The list starts with no data until the first setNewData call fills it.
        adapter = new TopicListAdapter(null);
        vRecycler.setAdapter(adapter);
        // Load-more fires once the scroll position comes within ten items of the end rather than
        // at the very last item.
        adapter.setPreLoadNumber(10);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next-page request runs 50 ms later on the UI thread instead of inside the
                // adapter's load-more callback.
                vRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadNextPage();
                    }
                }, 50);
            }
        });
        // onSimpleItemClick is left empty, so taps are handled only through the onItemClick
        // override.
        vRecycler.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                super.onItemClick(baseAdapter, view, position);
                try {
                    // The tapped row is cast to EventsBean to open its topic; a wrong type or an
                    // out-of-range position throws, and the exception is printed rather than
                    // crashing the tap.
                    TopicDetailActivity.start(getActivity(),  ((EventsBean) baseAdapter.getData().get(position)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        srlRefresh.setOnRefreshListener(this);
    }

    @Override
    public void showFrontpage(FrontpageBean page) {
        // 隐藏Loading
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
        // srlRefresh becomes null once the binder's unbind has run, so a late response must not
        // touch it.
        if(srlRefresh != null) {
            srlRefresh.setRefreshing(false);
        }

        // 更新UI
        if (page != null) {
            if (adapter != null) {
                // On a first-page result the list is given page.getEvents() through setNewData(),
                // while later pages go through addData() in showMoreEvents.
                adapter.setNewData(page.getEvents());
            }
            // This runs even when banners are null, and showBanners then does nothing unless a
            // header already exists.
            showBanners(page.getBanners());
        }
    }

    @Override
    public void showError() {
        // 隐藏Loading
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
        // Unlike showFrontpage, this dereferences srlRefresh and adapter without null checks.
        srlRefresh.setRefreshing(false);
        // Marks load-more as having no more data, which stops the list from asking for further
        // pages.
        adapter.loadMoreEnd();
    }

    @Override
    public void showMoreEvents(FrontpageBean page) {
        // 隐藏Loading
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
        srlRefresh.setRefreshing(false);
        // 更新UI
        if(page != null) {
            // New events are appended after the existing rows; a null page leaves the list
            // untouched.
            adapter.addData(page.getEvents());
        }
    }

    /**
     * 展示轮播图
     */
    private void showBanners(List<BannersBean> banners) {
        // Proceeds if there are banners to show or a header to clear; null banners with no header
        // yet skip everything.
        if(banners != null || headerPager != null) {
            if (headerPager == null) {
                // The header is inflated once, with no parent, and reused on every later refresh.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_frontpage_header,
                        null);
                headerPager = (ImageViewPager) view.findViewById(R.id
                        .main_topic_find_headview_viewpager);
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // The header is the full screen width and as tall as DensityUtils.dpToPx gives for
                // 300.
                int height = DensityUtils.dpToPx(JApplication.getInstance(), 300.0F);
                int width = metrics.widthPixels;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                headerPager.setLayoutParams(params);
                adapter.addHeaderView(view);
            }

            // An empty or null list empties and hides the pager but keeps the header in the
            // adapter, so a later refresh can fill it again.
            if(banners == null || banners.isEmpty()) {
                headerPager.removeAllViews();
                headerPager.setVisibility(View.GONE);
            } else {
                List<View> views = new ArrayList<>();
                // Each banner gets a container holding a center-cropped image that fills it.
                for (final BannersBean banner : banners) {
                    RelativeLayout relativeLayout = new RelativeLayout(getContext());
                    relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout
                            .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    ImageView imageView = new ImageView(getContext());
                    ImageLoaders.load(imageView, banner.getImage());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    relativeLayout.addView(imageView, new RelativeLayout.LayoutParams
                            (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams
                                    .MATCH_PARENT));
                    views.add(relativeLayout);
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Banners without a link do nothing when tapped.
                            if (banner != null && !TextUtils.isEmpty(banner.getLink())) {
                                try {
                                    // The topic id is the link's last path segment, e.g.
                                    // "x/topic/42" gives "42"; a link with no "/" gives the whole
                                    // link, since lastIndexOf returns -1.
                                    String type_id = banner.getLink().substring(banner.getLink()
                                            .lastIndexOf("/") + 1, banner.getLink().length());
                                    TopicDetailActivity.start(getActivity(), type_id);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
                // The pages are set first, then the pager is made visible again in case an earlier
                // empty list hid it.
                headerPager.setViewPagerViews(views);
                headerPager.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is stopped later by showFrontpage or showError.
        presenter.loadFirstPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(headerPager != null) {
            // Only a pager that showBanners created is released.
            headerPager.release();
        }
    }
}
