/*
 * Base fragment whose onCreateView inflates getLayoutId() once and keeps that root view across
 * view recreations. Each time, it binds ButterKnife fields to the root, then calls initView and
 * initData in that order. onDestroyView unbinds and dismisses any loading dialog.
 */
package com.alverix.home.base.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alverix.home.base.mvp.BasePresenter;
import com.alverix.home.component.dialog.LoadingDialogs;

/**
 * Fragment基类
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    protected View rootView;

    public T presenter;
    LoadingDialogs.LoadingHandle loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached root after the view is destroyed, so subclasses see the same views
        // again, but initView and initData still rerun.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        hideLoading();
    }

    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Uses the host activity as the dialog context, so the fragment must be attached when this
        // is called.
        loadingDialog = LoadingDialogs.show(getActivity(), null, "");
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected abstract int getLayoutId();

    public abstract void initView();

    protected abstract void initData();
}
