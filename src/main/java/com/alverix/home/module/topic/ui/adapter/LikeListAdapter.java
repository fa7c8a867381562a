/*
 * Shows the users who liked something as rows with a round avatar and a nickname. It also sets the
 * left margin of the spit image by the row's position, so the last row differs from the others.
 */
package com.alverix.home.module.topic.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alverix.home.R;
import com.alverix.home.base.ui.loading.BaseLoadingAdapter;
import com.alverix.home.model.vo.item.UserBean;
import com.alverix.home.widget.AvatarView;

import java.util.List;

public class LikeListAdapter extends BaseLoadingAdapter<UserBean> {
    public LikeListAdapter(List data) {
        super(R.layout.item_topic_likelist, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBean item) {
        if (item != null) {
            ((AvatarView) (holder.getView(R.id.view_avatar))).setRoundImage(item.getAvatar());
            holder.setText(R.id.tv_name, item.getNickname());
            ImageView spit = (ImageView) holder.getView(R.id.ic_spit);
            // The cast assumes the spit image sits in a RelativeLayout; any other parent throws
            // ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) spit.getLayoutParams();
            // The last item gets no left margin
            if (holder.getLayoutPosition() == getItemCount() - 1) {
                // Both branches set the margin because rows are recycled. A row once bound as the
                // last row would otherwise keep 0. With 5 items, position 4 gets 0.
                layoutParams.leftMargin = 0;
            } else {
                // The dimension comes back in pixels as a float and is cut down to an int.
                layoutParams.leftMargin = (int) (spit.getContext().getResources().getDimension(R.dimen.dp_medium));
            }
            // The changed params only take effect once they are set back on the view.
            spit.setLayoutParams(layoutParams);
        }
    }
}
