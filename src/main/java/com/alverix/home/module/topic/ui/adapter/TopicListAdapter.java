/*
 * Binds each event to a row: the topic image view draws the event, and text views show its summary
 * and like count.
 */
package com.alverix.home.module.topic.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alverix.home.R;
import com.alverix.home.base.ui.loading.BaseLoadingAdapter;
import com.alverix.home.model.vo.item.EventsBean;
import com.alverix.home.widget.TopicImageView;

import java.util.List;

public class TopicListAdapter extends BaseLoadingAdapter<EventsBean> {
    public TopicListAdapter(List data) {
        super(R.layout.item_topiclist, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EventsBean item) {
        // A null item skips binding, so the recycled row keeps its old content.
        if (item != null) {
            ((TopicImageView) (holder.getView(R.id.view_topic))).bindEvent(item);
            holder.setText(R.id.tv_summary, item.getSummary());
            // The like count becomes text through string concatenation; 12 shows as "12".
            holder.setText(R.id.tv_like, item.getNum_likes() + "");
        }
    }
}
