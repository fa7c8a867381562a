/*
 * Couples a presenter that loads one topic by id with a view that receives the detail, or null
 * when loading fails.
 */
package com.alverix.home.module.topic.contract;

import com.alverix.home.base.mvp.BasePresenter;
import com.alverix.home.base.mvp.BaseView;
import com.alverix.home.model.vo.data.TopicDetailBean;

public class TopicDetailContract {

    public interface TopicDetailPresenter extends BasePresenter<TopicDetailView> {
        void loadTopicDetail(String id);
    }

    public interface TopicDetailView extends BaseView {
        void showTopicDetail(TopicDetailBean topicDetailBean);
    }
}
