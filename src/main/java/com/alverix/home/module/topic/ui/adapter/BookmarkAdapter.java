/*
 * Fills one recycled row per bookmark with its poster, title, editor avatar, editor name and like
 * count.
 */
package com.alverix.home.module.topic.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alverix.home.R;
import com.alverix.home.base.ui.loading.BaseLoadingAdapter;
import com.alverix.home.component.image.ImageLoaders;
import com.alverix.home.model.vo.item.BookmarkBean;
import com.alverix.home.widget.AvatarView;

import java.util.List;

public class BookmarkAdapter extends BaseLoadingAdapter<BookmarkBean> {
    public BookmarkAdapter(List data) {
        super(R.layout.item_topic_bookmark, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookmarkBean item) {
        // A null item skips binding, so the recycled row keeps its old content. The title turns
        // each slash into a line break ("A/B" shows as two lines), and a missing editor leaves the
        // avatar and name empty.
        if (item != null) {
            ImageLoaders.load((ImageView) holder.getView(R.id.view_topic),item.getPoster());
            ((TextView)(holder.getView(R.id.tv_recome_title))).setText(TextUtils.isEmpty(item.getTitle())?"":(item.getTitle().replace("/","\n")));
            ((AvatarView)(holder.getView(R.id.iv_recome_avatar))).setRoundImage(item.getEditor()==null?"":item.getEditor().getAvatar());
            ((TextView)(holder.getView(R.id.tv_recome_name))).setText(item.getEditor()==null?"":item.getEditor().getNickname());
            ((TextView)(holder.getView(R.id.tv_recome_like_count))).setText(""+item.getNum_likes());
        }
    }
}
