package com.alverix.home.model.vo.god;

import com.alverix.home.model.vo.item.LikeBean;

/**
 * 活动和分享的点赞结果
 */
public class GodLikeResultBean extends LikeBean {

}
