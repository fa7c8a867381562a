/*
 * Horizontal strip of circular avatars for the users who liked a topic, backed by its own list of
 * likes. Callers add likes with addLikes or addLikeFirst and then call refreshAvatars, which
 * clears the strip and rebuilds it from the list until the measured width runs out. removeOwnLikes
 * drops the current user's entries and rebuilds the strip at once.
 */
package com.alverix.home.module.topic.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alverix.home.R;
import com.alverix.home.account.UserSession;
import com.alverix.home.component.image.ImageLoaders;
import com.alverix.home.model.vo.item.LikeBean;
import com.alverix.home.widget.AvatarHorizontalScrollView;
import com.alverix.home.widget.AvatarView;

import java.util.ArrayList;
import java.util.List;

public class AvatarTopciDetailHorizontalScrollView extends AvatarHorizontalScrollView<LikeBean> {

    private LinearLayout.LayoutParams itemLayoutParams;
    private int itemSize;
    private int itemMargin;
    private ImageView likeImageView;
    private final List<LikeBean> likes = new ArrayList<>();

    public AvatarTopciDetailHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageView getLikeImageView() {
        return likeImageView;
    }

    public AvatarTopciDetailHorizontalScrollView(Context context) {
        this(context, null);
    }

    public AvatarTopciDetailHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs the parent's setup first, then reads the gap and avatar size that canFitMore and the
     * shared layout params depend on.
     */
    @Override
    protected void initView() {
        super.initView();
        itemMargin = (int) getContext().getResources().getDimension(R.dimen.dp_medium_low);
        itemSize = (int) getContext().getResources().getDimension(R.dimen.avatar_medium);
    }

    /**
     * Each avatar takes itemMargin plus itemSize, e.g. 10 + 40 = 50; at width 500 a ninth avatar
     * fits beside eight (450 < 500) but a tenth does not (500 is not below 500). An unmeasured
     * view reports width 0 and fits none.
     */
    private boolean canFitMore() {
        return getMeasuredWidth() > (getChildCount() + 1) * (itemMargin + itemSize); // 剩余宽度是否能容下1个头像
    }

    /**
     * Appends to the held list without touching the views; a null list is ignored.
     */
    public void addLikes(List<LikeBean> list) {
        if (list != null) {
            likes.addAll(list);
        }
    }

    public void refreshAvatars() {
        removeAllViews();
        for (LikeBean item : likes) {
            if (canFitMore()) {
                // One LayoutParams instance is created lazily and shared by every avatar.
                if (itemLayoutParams == null) {
                    itemLayoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
                    itemLayoutParams.leftMargin = itemMargin;
                }
                AvatarView avatarView = new AvatarView(getContext());
                addView(avatarView, itemLayoutParams);
                // Each avatar carries its LikeBean under R.id.id_tag_data.
                avatarView.setTag(R.id.id_tag_data, item);
                ImageLoaders.loadCircle(avatarView, item.getUser().getAvatar());
            } else {
                break;
            }
        }
    }

    /**
     * As with addLikes, the new entry appears only after refreshAvatars.
     */
    public void addLikeFirst(LikeBean like) {
        likes.add(0, like);
    }

    /**
     * Own likes are collected first and removed in a second loop, because removing from likes
     * while iterating it would throw ConcurrentModificationException. Without a user id nothing
     * changes and no refresh runs.
     */
    public void removeOwnLikes() {
        final String userId = UserSession.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            ArrayList<LikeBean> ownlikes = new ArrayList<>();
            for (LikeBean item : likes) {
                if (userId.equals(item.getUser().getId())) {
                    ownlikes.add(item);
                }
            }
            for (LikeBean item : ownlikes) {
                likes.remove(item);
            }

            refreshAvatars();
        }
    }

}
