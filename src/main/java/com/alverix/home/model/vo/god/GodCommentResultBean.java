package com.alverix.home.model.vo.god;

import com.alverix.home.model.vo.item.CommentBean;

/**
 * 活动和分享的评论结果
 */
public class GodCommentResultBean extends CommentBean{

}
