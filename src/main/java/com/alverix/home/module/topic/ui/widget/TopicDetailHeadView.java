/*
 * Header of a topic detail screen inside a ScrollView: topic image, a web view with the body,
 * share and like buttons, a like count with an avatar strip, and up to five preview comments.
 * setEvent must run before bindTopicDetail, because bindTopicDetail and the click handlers read
 * the stored event. Like, unlike, comment and delete requests go through a GodPresenterImpl, whose
 * results come back to the GodView callbacks here; these hide the activity's loading indicator and
 * update topicDetail, the views and the listeners. topicDetail is the shared model whose like id,
 * like count and comment count are changed in place.
 */
package com.alverix.home.module.topic.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alverix.home.R;
import com.alverix.home.account.UserSession;
import com.alverix.home.util.TaobaoLauncher;
import com.alverix.home.base.ui.activity.BaseActivity;
import com.alverix.home.component.toast.ToastUtil;
import com.alverix.home.model.remote.http.NetConstants;
import com.alverix.home.model.vo.data.TopicDetailBean;
import com.alverix.home.model.vo.god.GodCommentResultBean;
import com.alverix.home.model.vo.god.GodLikeResultBean;
import com.alverix.home.model.vo.item.CommentBean;
import com.alverix.home.model.vo.item.EventsBean;
import com.alverix.home.model.vo.item.UserBean;
import com.alverix.home.model.vo.requestbody.CommentRequestBody;
import com.alverix.home.model.vo.requestbody.LikeRequestBody;
import com.alverix.home.module.topic.contract.GodContract;
import com.alverix.home.module.topic.presenter.GodPresenterImpl;
import com.alverix.home.module.topic.ui.activity.TopicCommentListActivity;
import com.alverix.home.module.topic.ui.activity.TopicDetailActivity;
import com.alverix.home.module.topic.ui.activity.TopicLikeListActivity;
import com.alverix.home.widget.TopicImageView;
import com.alverix.home.widget.comment.CommentItemView;
import com.alverix.home.widget.webview.JWebView;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailHeadView extends ScrollView implements GodContract.GodView {

    /**
     * Receives the like count and liked state after bindTopicDetail and after every setLike call.
     */
    public interface OnLikeChangeListener {
        void onLikeChanged(int likeCount, boolean isLiked);
    }

    /**
     * Told when a comment has been posted, and given the author when someone else's comment is
     * tapped.
     */
    public interface OnCommentListener {

        void onCommentSent();

        void onAvatarClick(UserBean user);
    }

    @Bind(R.id.view_topic)
    TopicImageView viewTopic;
    @Bind(R.id.wv_content)
    JWebView wvContent;
    @Bind(R.id.iv_share_wechat)
    ImageView ivShareWechat;
    @Bind(R.id.iv_share_wechatmoments)
    ImageView ivShareWechatmoments;
    @Bind(R.id.iv_share_like)
    ImageView ivShareLike;
    @Bind(R.id.tv_bar_title)
    TextView tvBarTitle;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.tv_like_count)
    TextView tvLikeCount;
    @Bind(R.id.view_avatarlist)
    AvatarTopciDetailHorizontalScrollView viewAvatarlist;
    @Bind(R.id.tv_topic_comment_title)
    TextView tvTopicCommentTitle;
    @Bind(R.id.ly_topic_comment_content)
    LinearLayout lyTopicCommentContent;
    @Bind(R.id.btn_more)
    TextView btnMore;

    /**
     * Limits the comment views built by showPreviewComments; further comments are reached through
     * btnMore.
     */
    private final int maxPreviewComments = 5;
    private TopicDetailBean topicDetail;
    private EventsBean event;

    private boolean liked = false;
    private GodPresenterImpl presenter;
    OnLikeChangeListener likeChangeListener;
    OnCommentListener commentListener;

    public TopicDetailHeadView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout straight into this ScrollView, where
        // ButterKnife.bind then finds the views.
        View root = inflater.inflate(R.layout.view_topicdetail_head, this);
        ButterKnife.bind(this, root);

        if (viewAvatarlist.getLikeImageView() != null) {
            viewAvatarlist.getLikeImageView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleLike();
                }
            });
        }

        // Attaching this view routes the presenter's results to the GodView callbacks below.
        presenter = new GodPresenterImpl();
        presenter.attachView(this);
    }

    /**
     * Keeps the event for bindTopicDetail and the like-list and comment-list taps, and loads the
     * event's link into the web view.
     */
    public void setEvent(EventsBean event) {
        this.event = event;
        viewTopic.bindEvent(this.event);
        wvContent.loadUrl(this.event.getLink());
    }

    /**
     * Precondition: detail and the event from setEvent are non-null, as both are dereferenced
     * unchecked. An empty like id means the user has not liked the topic; setLike with init true
     * sets the icons without changing the count.
     */
    public void bindTopicDetail(final TopicDetailBean detail) {
        topicDetail = detail;
        if (TextUtils.isEmpty(topicDetail.getLike_id())) {
            setLike(false, true);
        } else {
            setLike(true, true);
        }

        // Counts below zero are shown as 0.
        tvLikeCount.setText(String.format(getContext().getString(R.string.topic_detail_like_count),
                topicDetail != null && topicDetail.getNum_likes() >= 0 ?
                        topicDetail.getNum_likes() :
                        0));
        if (likeChangeListener != null) {
            likeChangeListener.onLikeChanged(
                    topicDetail != null && topicDetail.getNum_likes() >= 0 ?
                            topicDetail.getNum_likes() :
                            0, liked);
        }

        // addLikes appends, so binding twice adds the likes again; refreshAvatars then rebuilds
        // the strip from the whole list.
        viewAvatarlist.addLikes(topicDetail.getLikes());
        viewAvatarlist.refreshAvatars();

        showPreviewComments(topicDetail);

        viewTopic.bindTopic(detail);
        wvContent.setOnJWebViewOverrideUrlLoadingLinstener(new JWebView.OverrideUrlLoadingListener() {
            @Override
            public JWebView.OverrideUrlLoadingState onOverrideUrlLoading(WebView view, String url) {
                if (url.indexOf("gototaobao://") != -1) {
                    url = url.split("//")[1];
                    for (TopicDetailBean.ItemsBean item : detail.getItems()) {
                        if (url.equals(item.getId())) {
                            TaobaoLauncher.openUrl(view.getContext(), item.getTaobao_url());
                            return JWebView.OverrideUrlLoadingState.Ture;
                        }
                    }
                    return JWebView.OverrideUrlLoadingState.Default;
                } else if (url.indexOf("event://") != -1) {
                    String id = url.split("//")[1];
                    id = id.indexOf("?") > 0 ? id.substring(0, id.indexOf("?")) : id;
                    TopicDetailActivity.start(getContext(), id);
                    return JWebView.OverrideUrlLoadingState.Ture;
                } else if (url.indexOf("://") != -1) {
                    return JWebView.OverrideUrlLoadingState.Ture;
                } else {
                    return JWebView.OverrideUrlLoadingState.Default;
                }
            }
        });

        // The detail's own link loads only when the event has no link.
        if (TextUtils.isEmpty(event.getLink()))
            wvContent.loadUrl(detail.getLink());
    }

    /**
     * Builds views for at most maxPreviewComments comments in list order, e.g. 8 comments give 5
     * views, and labels btnMore with the full getNum_comments total. A null detail or comment list
     * returns before btnMore is touched.
     */
    private void showPreviewComments(TopicDetailBean detail) {
        if (detail == null || detail.getComments() == null)
            return;
        List<CommentBean> comments = detail.getComments();
        int size = Math.min(comments.size(), maxPreviewComments);
        for (int i = 0; i < size; i++) {
            CommentBean comment = comments.get(i);
            addCommentView(false, comment);
        }

        btnMore.setVisibility(View.VISIBLE);
        btnMore.setText(String.format(getContext().getString(R.string.topic_detail_commentlist_more),
                detail.getNum_comments()));
    }

    /**
     * Each view is tagged with its comment id so onCommentDeleted can find it; top true inserts at
     * index 0 for a fresh comment, false appends in preview order.
     */
    private void addCommentView(boolean top, final CommentBean comment) {
        if (comment == null || topicDetail == null)
            return;
        CommentItemView commentItemView = new CommentItemView(getContext());
        commentItemView.setTag(comment.getId());
        if (top) {
            lyTopicCommentContent.addView(commentItemView, 0);
        } else {
            lyTopicCommentContent.addView(commentItemView);
        }
        commentItemView.setComment(comment);
        commentItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeds only when requireLogin returns true: tapping one's own comment asks for
                // confirmation and then requests deletion, answered in onCommentDeleted; tapping
                // another user's comment passes the author to onAvatarClick.
                if (UserSession.getInstance().requireLogin(getContext())) {
                    if (!TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
                        if (UserSession.getInstance().getUserId().equals(comment.getUser().getId())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setMessage(getContext().getString(R.string.topic_detail_comment_del));
                            builder.setNegativeButton(getContext().getString(R.string.common_cancel), null);
                            builder.setPositiveButton(getContext().getString(R.string.common_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (getContext() instanceof BaseActivity) {
                                        ((BaseActivity) getContext()).showLoading();
                                    }
                                    presenter.deleteComment(comment.getId());
                                }
                            });
                            builder.show();
                        } else if (commentListener != null) {
                            commentListener.onAvatarClick(comment.getUser());
                        }
                    }
                }
            }
        });

        btnMore.setVisibility(View.VISIBLE);
        btnMore.setText(String.format(getContext().getString(R.string.topic_detail_commentlist_more),
                topicDetail.getNum_comments()));
    }

    /**
     * Precondition: topicDetail is non-null, as its count is read first. With init false the count
     * moves one step toward the new state, e.g. 10 becomes 11 on like or 9 on unlike; with init
     * true it is only stored again. Unliking also removes the user's own avatars from the strip.
     */
    public void setLike(boolean liked, boolean init) {
        this.liked = liked;
        int likecount = topicDetail.getNum_likes();
        if (this.liked) {
            if (!init) {
                likecount++;
            }
            ivShareLike.setImageResource(R.mipmap.icon_share_liked);
            if (viewAvatarlist.getLikeImageView() != null) {
                viewAvatarlist.getLikeImageView().setImageResource(R.drawable.icon_likebar_like_liked);
            }
        } else {
            if (!init) {
                likecount--;
            }
            viewAvatarlist.removeOwnLikes();
            ivShareLike.setImageResource(R.mipmap.icon_share_like);
            if (viewAvatarlist.getLikeImageView() != null) {
                viewAvatarlist.getLikeImageView().setImageResource(R.drawable.icon_likebar_like_unlike);
            }
        }
        // Writing the count back lets later setLike calls and the label start from it.
        topicDetail.setNum_likes(likecount);
        if (likeChangeListener != null) {
            likeChangeListener.onLikeChanged(likecount, this.liked);
        }

        tvLikeCount.setText(String.format(getContext().getString(R.string.topic_detail_like_count),
                topicDetail != null && topicDetail.getNum_likes() >= 0 ?
                        topicDetail.getNum_likes() :
                        0));
    }

    public void setLikeChangeListener(OnLikeChangeListener likeChangeListener) {
        this.likeChangeListener = likeChangeListener;
    }

    /**
     * Returns early when requireLogin fails or no detail is bound. The loading indicator shown
     * here is hidden by the like and unlike callbacks. Unliking sends the stored like id, set by
     * bindTopicDetail's data or onLikeSuccess.
     */
    private void toggleLike() {
        if (!UserSession.getInstance().requireLogin(getContext()))
            return;
        if (topicDetail == null)
            return;

        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).showLoading();
        }
        if (liked) {
            presenter.unlike(topicDetail.getLike_id());
        } else {
            LikeRequestBody like = new LikeRequestBody.Builder()
                    .setPost_id(topicDetail.getId())
                    .setPost_type(NetConstants.PostType.EVENT.value())
                    .build();
            presenter.like(like);
        }
    }

    /**
     * A missing detail or empty content only shows a toast; otherwise a comment on this event post
     * is sent, answered by onCommentSuccess or onCommentError.
     */
    public void sendComment(String content) {
        if (!UserSession.getInstance().requireLogin(getContext()))
            return;

        if (topicDetail == null) {
            ToastUtil.show(getResources().getString(R.string.topic_detail_comment_send_fail));
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.show(getResources().getString(R.string.topic_detail_comment_none));
        } else {
            CommentRequestBody comment = new CommentRequestBody.Builder()
                    .setPost_id(topicDetail.getId())
                    .setPost_type(NetConstants.PostType.EVENT.value())
                    .setMsg(content)
                    .build();
            presenter.comment(comment);
        }
    }

    public ImageView getIvShareWechat() {
        return ivShareWechat;
    }

    public ImageView getIvShareWechatmoments() {
        return ivShareWechatmoments;
    }

    @OnClick(R.id.tv_like_count)
    public void tv_like_countClick() {
        TopicLikeListActivity.start(getContext(), event.getId());
    }

    @OnClick(R.id.btn_more)
    public void btn_moreClick() {
        TopicCommentListActivity.start(getContext(), event.getId());
    }

    @OnClick(R.id.iv_share_like)
    public void iv_share_like() {
        toggleLike();
    }

    /**
     * setLike with init false raises the count by one; the returned id is kept so a later unlike
     * can name it, and the result, accepted as a LikeBean, goes first in the avatar strip before
     * it is rebuilt.
     */
    @Override
    public void onLikeSuccess(GodLikeResultBean like) {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideLoading();
        }
        liked = true;
        setLike(true, false);

        topicDetail.setLike_id(like.getId());
        viewAvatarlist.addLikeFirst(like);
        viewAvatarlist.refreshAvatars();
    }

    @Override
    public void onLikeError() {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideLoading();
        }
    }

    /**
     * The like id is cleared before setLike lowers the count and removes the user's own avatars.
     */
    @Override
    public void onUnlikeSuccess(GodLikeResultBean like) {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideLoading();
        }
        liked = false;
        topicDetail.setLike_id("");
        setLike(false, false);
    }

    @Override
    public void onUnlikeError() {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideLoading();
        }
        ToastUtil.show(getResources().getString(R.string.topic_detail_unlike_fail));
    }

    /**
     * Acts only with a bound detail: the new comment goes first in the model list, created if
     * null, the count rises by one with negatives clamped to 0, e.g. -3 + 1 gives 0, and its view
     * is inserted at the top.
     */
    @Override
    public void onCommentSuccess(GodCommentResultBean item) {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideLoading();
        }
        if (topicDetail != null) {
            if (topicDetail.getComments() == null) {
                topicDetail.setComments(new ArrayList<CommentBean>());
            }
            topicDetail.getComments().add(0, item);

            int commentCount = topicDetail.getNum_comments() + 1;
            topicDetail.setNum_comments(commentCount > 0 ? commentCount : 0);
            addCommentView(true, item);

            if (commentListener != null) {
                commentListener.onCommentSent();
            }

            ToastUtil.show(getResources().getString(R.string.topic_detail_comment_success));
        }
    }

    @Override
    public void onCommentError() {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideLoading();
        }
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideLoading();
        }
    }

    /**
     * Removes each comment view whose tag equals the deleted id, lowering the stored comment count
     * and relabelling btnMore per removal. An empty id returns once the loading indicator is
     * hidden.
     */
    @Override
    public void onCommentDeleted(String id) {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideLoading();
        }
        if (TextUtils.isEmpty(id) || lyTopicCommentContent == null) {
            return;
        }
        synchronized (lyTopicCommentContent) {
            for (int i = 0; i < lyTopicCommentContent.getChildCount(); i++) {
                Object tag = lyTopicCommentContent.getChildAt(i).getTag();
                if (!id.equals(tag)) {
                    continue;
                }
                lyTopicCommentContent.removeViewAt(i);
                int commentCount = topicDetail.getNum_comments();
                topicDetail.setNum_comments(--commentCount);
                btnMore.setText(String.format(getContext().getString(R.string.topic_detail_commentlist_more),
                        topicDetail.getNum_comments()));
            }
        }
    }

    @Override
    public void onDeleteError() {

    }

    public void setOnCommentListener(OnCommentListener commentListener) {
        this.commentListener = commentListener;
    }
}
