/*
 * Shows topic detail items as rows with a round thumbnail and a name.
 */
package com.alverix.home.module.topic.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alverix.home.R;
import com.alverix.home.base.ui.loading.BaseLoadingAdapter;
import com.alverix.home.model.vo.data.TopicDetailBean;
import com.alverix.home.widget.AvatarView;

import java.util.List;

public class GoodsGuideAdapter extends BaseLoadingAdapter<TopicDetailBean.ItemsBean> {
    public GoodsGuideAdapter(List data) {
        super(R.layout.item_topic_goodsguide, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TopicDetailBean.ItemsBean item) {
        // A null item skips binding, so the recycled row keeps its old thumbnail and name.
        if (item != null) {
            ((AvatarView) (holder.getView(R.id.view_avatar))).setRoundImage(item.getThumbnail());
            holder.setText(R.id.tv_name, item.getName());
        }
    }
}
