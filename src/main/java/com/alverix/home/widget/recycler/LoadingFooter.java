/*
 * A list footer that shows one of four states, kept in state. setState hides the views of the
 * other states and, the first time a state needs its view, inflates it from a ViewStub and keeps
 * it in a field; later calls only toggle visibility. Normal shows nothing, Loading shows a
 * progress row, TheEnd an end view and NetWorkError an error view.
 */
package com.alverix.home.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alverix.home.R;

public class LoadingFooter extends RelativeLayout {
    /**
     * Each stays null until its state is first entered; a ViewStub replaces itself when inflated,
     * so its id can be found only once and the field must hold the result.
     */
    private View loadingView, networkErrorView, endView;
    private ProgressBar loadingProgress;
    private TextView loadingText;
    protected State state = State.Normal;

    public LoadingFooter(Context context,
                         AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initView(Context context) {
        inflate(context, R.layout.view_recycler_footer, this);
        setOnClickListener(null);
        // state is already Normal from its initializer, so this call returns at the equality check
        // and no stub is inflated.
        setState(State.Normal, true);
    }

    public State getState() {
        return state;
    }

    public void setState(State status) {
        setState(status, true);
    }

    public void setState(State status, boolean showView) {

        // Same-state calls are ignored even when showView differs: setState(Loading, false) then
        // setState(Loading, true) leaves the loading view hidden.
        if (state == status) {
            return;
        }
        state = status;
        switch (status) {
            case Normal:
                this.setOnClickListener(null);
                if (null != loadingView) {
                    loadingView.setVisibility(View.GONE);
                }
                if (null != endView) {
                    endView.setVisibility(View.GONE);
                }
                if (null != networkErrorView) {
                    networkErrorView.setVisibility(View.GONE);
                }
                break;
            case Loading:
                this.setOnClickListener(null);
                if (null != endView) {
                    endView.setVisibility(View.GONE);
                }
                if (null != networkErrorView) {
                    networkErrorView.setVisibility(View.GONE);
                }
                if (null == loadingView) {
                    ViewStub loadingViewStub = (ViewStub) findViewById(R.id.loading_viewstub);
                    loadingView = loadingViewStub.inflate();
                    loadingProgress = (ProgressBar) loadingView.findViewById(R.id.pg_loading);
                    loadingText = (TextView) loadingView.findViewById(R.id.tv_loaddata);
                }else {
                    loadingView.setVisibility(View.VISIBLE);
                }
                // showView has the last word over the line above, so setState(Loading, false)
                // inflates or keeps the view but hides it.
                loadingView.setVisibility(showView ? View.VISIBLE : View.GONE);
                loadingProgress.setVisibility(View.VISIBLE);
                break;
            case TheEnd:
                this.setOnClickListener(null);
                if (null != loadingView) {
                    loadingView.setVisibility(View.GONE);
                }
                if (null != networkErrorView) {
                    networkErrorView.setVisibility(View.GONE);
                }
                if (null == endView) {
                    ViewStub endViewStub = (ViewStub) findViewById(R.id.end_viewstub);
                    endView =
                            endViewStub.inflate();

                } else {
                    endView.setVisibility(View.VISIBLE);
                }
                endView.setVisibility(showView ? View.VISIBLE : View.GONE);
                break;
            // Unlike the other three states, this one leaves any click listener set by a caller in
            // place.
            case NetWorkError:
                if (null != loadingView) {
                    loadingView.setVisibility(View.GONE);
                }
                if (null != endView) {
                    endView.setVisibility(View.GONE);
                }
                if (null == networkErrorView) {
                    ViewStub networkErrorViewStub = (ViewStub) findViewById(R.id.network_error_viewstub);
                    networkErrorView =
                            networkErrorViewStub.inflate();

                } else {
                    networkErrorView.setVisibility(View.VISIBLE);
                }
                networkErrorView.setVisibility(showView ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Only Loading, TheEnd and NetWorkError inflate a view; Normal just hides whatever views
     * already exist.
     */
    public enum State {
        Normal,
        TheEnd,
        Loading,
        NetWorkError
    }
}
