/*
 * Shows one comment as a row: construction inflates the comment layout into the view itself and
 * binds its avatar, name, time and content views, and setComment then fills them from a comment
 * and the user who wrote it.
 */
package com.alverix.home.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alverix.home.R;
import com.alverix.home.util.RichTextHelper;
import com.alverix.home.util.time.TimeFormatter;
import com.alverix.home.model.vo.item.CommentBean;
import com.alverix.home.model.vo.item.UserBean;
import com.alverix.home.widget.AvatarView;

public class CommentItemView extends RelativeLayout {
    @Bind(R.id.view_comment_avatar)
    AvatarView viewCommentAvatar;
    @Bind(R.id.tv_comment_name)
    TextView tvCommentName;
    @Bind(R.id.tv_comment_time)
    TextView tvCommentTime;
    @Bind(R.id.tv_comment_content)
    TextView tvCommentContent;

    public CommentItemView(Context context) {
        this(context, null);
    }

    public CommentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors forward here with null attributes and a zero style, so initView
     * runs whichever constructor is used.
     */
    public CommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root and attaching returns this, so the binder searches the row
        // itself for the views it assigns.
        ButterKnife.bind(this, layoutInflater.inflate(R.layout.item_topic_comment, this));
    }

    public void setComment(CommentBean commentBean) {
        // A null comment leaves the row showing whatever it held before.
        if (commentBean != null) {
            UserBean commentUser = commentBean.getUser();
            viewCommentAvatar.setRoundImage(commentUser.getAvatar());
            tvCommentName.setText(commentUser.getNickname());
            tvCommentTime.setText(TimeFormatter.formatTime(commentBean.getComment_time()));
            RichTextHelper.setLinkText(tvCommentContent, commentBean.getMsg());
        }
    }
}
