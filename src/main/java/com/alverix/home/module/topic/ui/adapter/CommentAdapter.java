/*
 * Binds each comment to a row from one layout and passes the comment to the row's comment view,
 * which does all the drawing.
 */
package com.alverix.home.module.topic.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alverix.home.R;
import com.alverix.home.base.ui.loading.BaseLoadingAdapter;
import com.alverix.home.model.vo.item.CommentBean;
import com.alverix.home.widget.comment.CommentItemView;

import java.util.List;

public class CommentAdapter extends BaseLoadingAdapter<CommentBean> {
    public CommentAdapter(List data) {
        super(R.layout.item_topic_commentlist, data);
    }

    /**
     * The item goes to the view unchecked, so a null comment reaches setComment as null.
     */
    @Override
    protected void convert(BaseViewHolder holder, CommentBean item) {
        ((CommentItemView)holder.getView(R.id.view_comment)).setComment(item);
    }
}
