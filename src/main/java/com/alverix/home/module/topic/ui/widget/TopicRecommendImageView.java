/*
 * Replaces the inflation step of TopicImageView with one that inflates the smaller
 * view_topic_image_little layout into this view and binds its annotated fields. The three
 * constructors all lead to the superclass's three-argument constructor.
 */
package com.alverix.home.module.topic.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.alverix.home.R;
import com.alverix.home.widget.TopicImageView;

public class TopicRecommendImageView extends TopicImageView {

    public TopicRecommendImageView(Context context) {
        this(context, null);
    }

    public TopicRecommendImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicRecommendImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_topic_image_little, this);
        ButterKnife.bind(this, view);
    }
}
