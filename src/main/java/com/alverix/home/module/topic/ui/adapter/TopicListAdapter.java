package com.alverix.home.module.topic.ui.adapter;

import com.chad.library.a.a.b_2;
import com.alverix.home.R;
import com.alverix.home.base.ui.loading.BaseLoadingAdapter;
import com.alverix.home.model.vo.item.EventsBean;
import com.alverix.home.widget.TopicImageView;

import java.util.List;

/**
 * Binds topic list rows; the like count is shown as plain digits.
 */
public class TopicListAdapter extends BaseLoadingAdapter<EventsBean> {
    public TopicListAdapter(List data) {
        super(R.layout.item_topiclist, data);
    }

    @Override
    protected void convert(b_2 holder, EventsBean item) {
        if (item != null) {
            ((TopicImageView) (holder.c(R.id.view_topic))).bindEvent(item);
            holder.a(R.id.tv_summary, item.getSummary());
            holder.a(R.id.tv_like, item.getNum_likes() + "");
        }
    }
}
