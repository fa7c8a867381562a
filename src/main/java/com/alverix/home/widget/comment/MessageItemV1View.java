package com.alverix.home.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alverix.home.R;
import com.alverix.home.util.time.TimeFormatter;
import com.alverix.home.component.image.ImageLoaders;
import com.alverix.home.model.vo.data.NotifyCommentBean;
import com.alverix.home.widget.AvatarView;

/**
 * Notification row that reuses item_message and additionally shows the related post's image.
 */
public class MessageItemV1View extends RelativeLayout {
    @Bind(R.id.view_avatar)
    AvatarView viewAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.iv_image)
    ImageView ivImage;

    public MessageItemV1View(Context context) {
        this(context, null);
    }

    public MessageItemV1View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageItemV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Binding depends on item_message containing iv_image, which MessageItemView never binds.
     */
    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this, layoutInflater.inflate(R.layout.item_message, this));
    }

    /**
     * Rows with a null bean or sender show no content or image; their avatar, name and time are
     * left as they were.
     */
    public void setNotifyComment(NotifyCommentBean bean) {
        // A recycled row shows none of the previous notification's content or image.
        tvContent.setText(null);
        ivImage.setVisibility(GONE);
        if (bean != null && bean.getSender() != null) {
            viewAvatar.setRoundImage(bean.getSender().getAvatar());
            tvUserName.setText(bean.getSender().getNickname());
            tvTime.setText(TimeFormatter.formatTime(bean.getCreate_time()));
            // Content and image are set only when a related item exists.
            if (bean.getRelated() != null) {
                tvContent.setText(bean.getRelated().getMsg());
                ivImage.setVisibility(VISIBLE);
                ImageLoaders.load(ivImage, bean.getRelated().getPost_image());
            }
        }
    }
}
