/*
 * Binds each NotifyCommentBean to an itemlist_message_v1 row by passing it to setNotifyComment on
 * the row's MessageItemV1View; the view_item id must hold that view type or the cast fails.
 */
package com.alverix.home.module.message.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alverix.home.R;
import com.alverix.home.base.ui.loading.BaseLoadingAdapter;
import com.alverix.home.model.vo.data.NotifyCommentBean;
import com.alverix.home.widget.comment.MessageItemV1View;

import java.util.List;

public class NotifyCommentAdapter extends BaseLoadingAdapter<NotifyCommentBean> {

    public NotifyCommentAdapter(List data) {
        super(R.layout.itemlist_message_v1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyCommentBean item) {
        ((MessageItemV1View) helper.getView(R.id.view_item)).setNotifyComment(item);
    }
}
