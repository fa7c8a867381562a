/*
 * Shows one topic and lets the user comment on it, share it, bookmark it and open recommended
 * topics. onCreate builds the list with the detail header as its first header and asks the topic
 * presenter for the detail. showTopicDetail then fills the header, adds the goods guide as a
 * second header when there are goods, loads the recommended topics and sets the bookmark state.
 * The bookmark toggle goes through a second presenter, whose success callbacks update markId, the
 * single source for the toggle's label and colour. The loading overlay shown for each request is
 * hidden in every callback.
 */
package com.alverix.home.module.topic.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alverix.home.R;
import com.alverix.home.account.UserSession;
import com.alverix.home.base.ui.activity.BaseActivity;
import com.alverix.home.model.remote.http.NetConstants;
import com.alverix.home.model.vo.data.TopicDetailBean;
import com.alverix.home.model.vo.item.EventsBean;
import com.alverix.home.model.vo.item.MarkBean;
import com.alverix.home.model.vo.item.RecomEventBean;
import com.alverix.home.model.vo.item.UserBean;
import com.alverix.home.model.vo.requestbody.LikeRequestBody;
import com.alverix.home.module.topic.contract.MarkContract;
import com.alverix.home.module.topic.contract.TopicDetailContract;
import com.alverix.home.module.topic.presenter.MarkPresenterImpl;
import com.alverix.home.module.topic.presenter.TopicDetailPresenterImpl;
import com.alverix.home.module.topic.ui.adapter.RecomEventAdapter;
import com.alverix.home.module.topic.ui.widget.TopicDetailHeadView;
import com.alverix.home.module.topic.ui.widget.TopicGoodsGuideListView;
import com.alverix.home.module.topic.ui.widget.TopicGoodsGuideView;
import com.alverix.home.widget.CommentSendView;

/**
 * One topic: the detail header (content, likes, preview comments, share buttons), the goods guide,
 * the recommended topics, a comment bar and a bookmark toggle.
 */
public class TopicDetailActivity extends BaseActivity<TopicDetailPresenterImpl> implements
        TopicDetailContract.TopicDetailView, MarkContract.MarkView {

    /**
     * The EventsBean extra; a push notification sends one that carries only the id.
     */
    public static final String EXTRA_EVENTBEAN = "EXTRA_EVENTBEAN";

    @Bind(R.id.v_recycler)
    RecyclerView vRecycler;
    @Bind(R.id.v_goods_list)
    TopicGoodsGuideListView vGoodsList;
    @Bind(R.id.tv_load_fail)
    TextView tvLoadFail;
    @Bind(R.id.v_comment_send)
    CommentSendView vCommentSend;
    @Bind(R.id.tv_mark)
    TextView tvMark;

    /**
     * The topic as passed in; when the screen is opened from an id alone, only its id is set.
     */
    private EventsBean event;
    /**
     * Null until the detail loads; tv_mark and share return at once while it is null.
     */
    private TopicDetailBean topicDetail;
    private TopicDetailHeadView headView;
    private RecomEventAdapter adapter;
    private MarkPresenterImpl markPresenter;
    /**
     * Id of the current user's bookmark of this topic; empty when it is not bookmarked.
     */
    private String markId;

    public static void start(Context context, EventsBean event) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(EXTRA_EVENTBEAN, event);
        context.startActivity(intent);
    }

    /**
     * Wraps the id in an otherwise empty EventsBean, so both ways in share one extra.
     */
    public static void start(Context context, String id) {
        EventsBean event = new EventsBean();
        event.setId(id);
        start(context, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultStatusBar();
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        // The SDK is initialised before the share buttons build a Platform from it.
        ShareSDK.initSDK(this);
        // Both start methods put this extra, so it is present when the screen is launched through
        // them.
        event = (EventsBean) getIntent().getSerializableExtra(EXTRA_EVENTBEAN);
        // When the screen is opened from an id alone, the title here is null.
        initToolbar(event.getTitle());

        headView = new TopicDetailHeadView(this);
        // The header gets the bare event at once, before the detail arrives.
        headView.setEvent(event);
        headView.setOnCommentListener(new TopicDetailHeadView.OnCommentListener() {
            @Override
            public void onCommentSent() {
                // The typed text is cleared only once the header reports the comment as sent, so a
                // failed send keeps it.
                vCommentSend.getEtContent().setText("");
            }

            @Override
            public void onAvatarClick(UserBean user) {
                // The app has no profile screen for other users, so a commenter's avatar leads
                // nowhere.
            }
        });
        headView.getIvShareWechat().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(new Wechat(TopicDetailActivity.this));
            }
        });
        headView.getIvShareWechatmoments().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(new WechatMoments(TopicDetailActivity.this));
            }
        });
        vCommentSend.getTvSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header sends the trimmed text; the bar itself only holds the input.
                headView.sendComment(vCommentSend.getEtContent().getText().toString().trim());
            }
        });

        vRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecomEventAdapter(null);
        // The detail header goes in first, so it sits above the goods guide and the recommended
        // topics.
        adapter.addHeaderView(headView);
        vRecycler.setAdapter(adapter);
        // Each recommended topic opens a new detail screen on top of this one, passing only its
        // id.
        vRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicDetailActivity.start(TopicDetailActivity.this, ((RecomEventBean) adapter.getData().get(position)).getId());
            }
        });

        showLoading();
        // Fetched by id, which is set whichever start method opened the screen.
        presenter.loadTopicDetail(event.getId());
    }

    @Override
    public void initView() {
        // presenter is the field inherited from BaseActivity; the mark presenter is attached to
        // this same activity as its MarkView.
        presenter = new TopicDetailPresenterImpl();
        presenter.attachView(this);
        markPresenter = new MarkPresenterImpl();
        markPresenter.attachView(this);
    }

    @Override
    public void showTopicDetail(TopicDetailBean detail) {
        hideLoading();
        // A failed load leaves only the failure text.
        if (detail == null) {
            tvLoadFail.setVisibility(View.VISIBLE);
            vRecycler.setVisibility(View.GONE);
            vCommentSend.setVisibility(View.GONE);
            tvMark.setVisibility(View.GONE);
            return;
        }
        // Kept so the bookmark and share actions can read the topic's id, title, link and poster.
        topicDetail = detail;
        headView.bindTopicDetail(detail);
        // A null item list and an empty one both skip the goods guide.
        if (detail.getItems() != null && !detail.getItems().isEmpty()) {
            // The guide header and vGoodsList get the same items; the header's toggle shows or
            // hides the bound list.
            TopicGoodsGuideView goodsGuideView = new TopicGoodsGuideView(this);
            goodsGuideView.setGoods(detail.getItems());
            vGoodsList.setItems(detail.getItems());
            goodsGuideView.setOnToggleListener(new TopicGoodsGuideView.OnToggleListener() {
                @Override
                public void onToggle(boolean isExpanded) {
                    vGoodsList.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
                }
            });
            // Added after headView, so it shows below the detail header.
            adapter.addHeaderView(goodsGuideView);
        }
        adapter.setNewData(detail.getRecom_events());
        // A mark id from the server means the user has already bookmarked this topic.
        setMarkId(detail.getMark_id());
    }

    @OnClick(R.id.tv_mark)
    void tv_mark() {
        // Login is asked for only once the detail has loaded; if requireLogin returns false,
        // nothing is sent.
        if (topicDetail == null || !UserSession.getInstance().requireLogin(this))
            return;
        showLoading();
        // An empty markId means not bookmarked, so the click creates a bookmark of type EVENT for
        // this topic; otherwise it cancels the existing bookmark by its id.
        if (TextUtils.isEmpty(markId)) {
            markPresenter.like(new LikeRequestBody.Builder()
                    .setPost_id(topicDetail.getId())
                    .setPost_type(NetConstants.PostType.EVENT.value())
                    .build());
        } else {
            markPresenter.cancelLike(markId);
        }
    }

    private void setMarkId(String markId) {
        this.markId = markId;
        // TextUtils.isEmpty treats null and "" alike, so both count as not bookmarked.
        boolean marked = !TextUtils.isEmpty(markId);
        // Example: an id from onLikeSuccess gives the marked label and colour; setMarkId(null)
        // from onUnlikeSuccess gives the unmarked pair.
        tvMark.setText(marked ? R.string.topic_detail_marked : R.string.topic_detail_mark);
        tvMark.setTextColor(marked ? Color.parseColor("#FF5A5F") : Color.parseColor("#333333"));
    }

    @Override
    public void onLikeSuccess(MarkBean bean) {
        hideLoading();
        // The new bookmark's id is kept, so the next click cancels it.
        setMarkId(bean.getId());
    }

    @Override
    public void onLikeError() {
        // On failure markId is unchanged, so the toggle keeps its old state.
        hideLoading();
    }

    @Override
    public void onUnlikeSuccess(MarkBean bean) {
        hideLoading();
        // Clearing the id makes the next click create a new bookmark.
        setMarkId(null);
    }

    @Override
    public void onUnlikeError() {
        hideLoading();
    }

    /**
     * Shares the topic's page to WeChat through the given platform.
     */
    private void share(Platform platform) {
        // Sharing before the detail loads does nothing, since the link comes from the detail.
        if (topicDetail == null)
            return;
        Platform.ShareParams params = new Platform.ShareParams();
        // Shared as a web page: the title, link and poster image all come from the loaded detail,
        // not from the passed-in event.
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(topicDetail.getTitle());
        params.setUrl(topicDetail.getLink());
        params.setImageUrl(topicDetail.getPoster());
        platform.share(params);
    }
}
