/*
 * Fills one recycled row per recommended event with its poster, title (slashes become line
 * breaks), editor avatar, editor name and like count. It also shows the separator image on every
 * row but the last.
 */
package com.alverix.home.module.topic.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alverix.home.R;
import com.alverix.home.base.ui.loading.BaseLoadingAdapter;
import com.alverix.home.component.image.ImageLoaders;
import com.alverix.home.model.vo.item.RecomEventBean;
import com.alverix.home.widget.AvatarView;

import java.util.List;

public class RecomEventAdapter extends BaseLoadingAdapter<RecomEventBean> {
    public RecomEventAdapter(List data) {
        super(R.layout.item_topic_recomevent, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecomEventBean item) {
        // There is no null check here, so a null item throws at the first getter. A missing
        // editor_info only leaves the avatar and name empty.
        ImageLoaders.load((ImageView) holder.getView(R.id.view_topic), item.getPoster());
        ((TextView) (holder.getView(R.id.tv_recome_title))).setText(TextUtils.isEmpty(item.getTitle()) ? "" : (item.getTitle().replace("/", "\n")));
        ((AvatarView) (holder.getView(R.id.iv_recome_avatar))).setRoundImage(item.getEditor_info() == null ? "" : item.getEditor_info().getAvatar());
        ((TextView) (holder.getView(R.id.tv_recome_name))).setText(item.getEditor_info() == null ? "" : item.getEditor_info().getNickname());
        ((TextView) (holder.getView(R.id.tv_recome_like_count))).setText("" + item.getNum_likes());
        // Compares the row position with getItemCount() - 1. With 3 items, position 2 hides the
        // separator and positions 0 and 1 show it.
        ImageView spit = (ImageView) holder.getView(R.id.ic_spit);
        // The separator is hidden after the last item
        if (holder.getLayoutPosition() == getItemCount() - 1) {
            spit.setVisibility(View.GONE);
        } else {
            // A recycled row may have been hidden as the last row, so visibility is set back
            // explicitly.
            spit.setVisibility(View.VISIBLE);
        }
    }
}
