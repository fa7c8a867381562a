/*
 * A topic banner that shows a poster, a title and a category taken from either an event item or a
 * topic detail. posterLoaded is the state shared by the two binders. Once bindEvent shows an event
 * with a poster, later bindTopic calls leave the view as it is. As a result, such an event's data
 * ends up shown whichever of the two arrives second.
 */
package com.alverix.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alverix.home.R;
import com.alverix.home.component.image.ImageLoaders;
import com.alverix.home.model.vo.data.TopicDetailBean;
import com.alverix.home.model.vo.item.EventsBean;

public class TopicImageView extends RelativeLayout {

    @Bind(R.id.iv_bg)
    protected ImageView ivBg;
    @Bind(R.id.tv_title)
    protected TextView tvTitle;
    @Bind(R.id.tv_category)
    protected TextView tvCategory;

    /**
     * Set only by bindEvent and never reset, so this view keeps the event's content for its
     * lifetime.
     */
    private boolean posterLoaded=false;

    public TopicImageView(Context context) {
        this(context, null);
    }

    public TopicImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TopicImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    protected void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_topic_image, this);
        ButterKnife.bind(this, view);
    }

    public void bindEvent(EventsBean item){
        // Items without a poster are ignored entirely and leave posterLoaded false, so a later
        // topic can still fill the view.
        if(item!=null && !TextUtils.isEmpty(item.getPoster())) {
            posterLoaded=true;
            ImageLoaders.load(ivBg,item.getPoster());

            // Each slash in the title becomes a line break, so a title of A/B shows on two lines;
            // an empty or null title shows nothing.
            tvTitle.setText((TextUtils.isEmpty(item.getTitle())?"":item.getTitle().replace("/", "\n")));
            tvCategory.setText(item.getCategory());
        }
    }

    public void bindTopic(TopicDetailBean item){
        // A null item, or one that arrives after an event has shown its poster, changes nothing.
        if(item!=null && !posterLoaded){
            ImageLoaders.load(ivBg,item.getPoster());
            tvTitle.setText((TextUtils.isEmpty(item.getTitle())?"":item.getTitle().replace("/", "\n")));
            tvCategory.setText(item.getCategory());
        }
    }
}
