/*
 * A placeholder for empty data that inflates its message layout during construction and lets
 * callers replace the title and the description text. Every constructor funnels into the
 * three-argument one, so the text views are bound before any setter can run.
 */
package com.alverix.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alverix.home.R;

/**
 * 空数据提示组件
 */
public class CommonEmptyView extends RelativeLayout {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_desc)
    TextView tvTitleDesc;

    public CommonEmptyView(Context context) {
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEmptyView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root adds the layout's views as children here, so the binder
        // finds them by searching this view.
        View view = inflater.inflate(R.layout.view_empty_message, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Relies on construction having bound tvTitle; the description setter relies on tvTitleDesc in
     * the same way.
     */
    public void setTvTitle(String msg){
        tvTitle.setText(msg);
    }

    public void setTvTitleDesc(String msg){
        tvTitleDesc.setText(msg);
    }

}
