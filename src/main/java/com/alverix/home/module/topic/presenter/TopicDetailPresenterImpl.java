/*
 * Fetches one topic's detail by id and hands it to the view. It unwraps with unwrapResponse,
 * unlike the any-response and list-response unwrapping used by the other presenters here. Failure
 * is signalled by passing null to showTopicDetail, so the view must treat null as a load error.
 */
package com.alverix.home.module.topic.presenter;

import com.alverix.home.base.mvp.BasePresenterImpl;
import com.alverix.home.component.exception.ApiException;
import com.alverix.home.component.exception.ErrorCallback;
import com.alverix.home.component.rx.RxUtils;
import com.alverix.home.model.remote.api.TopicService;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.vo.data.TopicDetailBean;
import com.alverix.home.module.topic.contract.TopicDetailContract;

import rx.functions.Action1;

public class TopicDetailPresenterImpl extends BasePresenterImpl<TopicDetailContract.TopicDetailView> implements TopicDetailContract.TopicDetailPresenter {

    @Override
    public void loadTopicDetail(String id) {
        ApiClient.create(TopicService.class).getTopicDetail(id)
                .compose(RxUtils.<TopicDetailBean>applySchedulers())
                .compose(RxUtils.<TopicDetailBean>unwrapResponse())
                .subscribe(new Action1<TopicDetailBean>() {
                    @Override
                    public void call(TopicDetailBean bean) {
                        if (view != null) {
                            view.showTopicDetail(bean);
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        // The ApiException is not forwarded; null is the only failure signal the
                        // view receives.
                        if (view != null) {
                            view.showTopicDetail(null);
                        }
                    }
                });
    }
}
