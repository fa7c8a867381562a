/*
 * Horizontal strip of circular thumbnails for a topic's goods items, with one thumbnail added per
 * addItem call, sized and spaced by dimensions read in initView.
 */
package com.alverix.home.module.topic.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alverix.home.R;
import com.alverix.home.component.image.ImageLoaders;
import com.alverix.home.model.vo.data.TopicDetailBean;
import com.alverix.home.widget.AvatarHorizontalScrollView;
import com.alverix.home.widget.AvatarView;

public class AvatarTopciGoodsHorizontalScrollView extends AvatarHorizontalScrollView<TopicDetailBean.ItemsBean> {

    private LinearLayout.LayoutParams itemLayoutParams;
    private int itemSize;
    private int itemMargin;

    public AvatarTopciGoodsHorizontalScrollView(Context context) {
        this(context, null);
    }

    public AvatarTopciGoodsHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarTopciGoodsHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs the parent's setup first, then reads the spacing and thumbnail size that addItem uses
     * to build its layout params.
     */
    @Override
    protected void initView() {
        super.initView();
        itemMargin = (int) getContext().getResources().getDimension(R.dimen.dp_small);
        itemSize = (int) getContext().getResources().getDimension(R.dimen.avatar_medium_low);
    }

    private boolean canAddItem() {
        return true;
    }

    /**
     * canAddItem returns true, so each call appends one more thumbnail with no width check, and
     * nothing here removes earlier ones. The layout params are built once and shared by every
     * thumbnail.
     */
    public void addItem(final TopicDetailBean.ItemsBean item) {
        if (canAddItem()) {
            if (itemLayoutParams == null) {
                itemLayoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
                itemLayoutParams.leftMargin = itemMargin;
            }
            AvatarView avatarView = new AvatarView(getContext());
            addView(avatarView, itemLayoutParams);
            ImageLoaders.loadCircle(avatarView, item.getThumbnail());
        }
    }

}
