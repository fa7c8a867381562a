/*
 * Shows a guide bar for a topic's goods and a vertical list of those goods whose height fits up to
 * nine rows. The bar holds up to four item avatars and a count of related goods. Tapping the bar
 * flips a private expanded flag and reports the new value to an optional OnToggleListener. This
 * view does not itself show or hide the list in response; the listener must act on it. Tapping a
 * list row opens that item's Taobao URL titled with its name. The constructors run initView to
 * inflate, bind and wire the list, and setGoods must come after that to fill the bar, the count
 * and the list in one pass.
 */
package com.alverix.home.module.topic.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alverix.home.R;
import com.alverix.home.util.TaobaoLauncher;
import com.alverix.home.model.vo.data.TopicDetailBean;
import com.alverix.home.module.topic.ui.adapter.GoodsGuideAdapter;
import com.alverix.home.widget.recycler.JRecyclerView;

import java.util.List;

public class TopicGoodsGuideView extends RelativeLayout {


    @Bind(R.id.avsv_goods)
    AvatarTopciGoodsHorizontalScrollView avsvGoods;
    @Bind(R.id.tv_releate_count)
    TextView tvReleateCount;
    @Bind(R.id.rl_guidebar)
    RelativeLayout rlGuidebar;
    @Bind(R.id.v_recycler_goodsguide)
    JRecyclerView vRecycler;
    @Bind(R.id.rl_guidelist)
    RelativeLayout rlGuidelist;
    private GoodsGuideAdapter adapter;
    /**
     * Limits the avatars added to the bar; the count text still uses the full number of items.
     */
    private final int maxAvatars = 4;
    /**
     * Limits the rows the list height is sized for; the adapter still receives every item.
     */
    private final int maxList = 9;

    /**
     * Receives the flag's value after each flip: true after the first tap, false after the second.
     */
    public interface OnToggleListener {
        void onToggle(boolean isExpanded);
    }

    /**
     * Null until setOnToggleListener is called; with no listener a tap still flips the flag, but
     * nobody is told.
     */
    OnToggleListener toggleListener;

    public TopicGoodsGuideView(Context context) {
        this(context, null);
    }

    public TopicGoodsGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicGoodsGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The shorter constructors delegate here. Instance field initializers, including expanded,
        // have already run by this point.
        initView(context);
    }

    /**
     * Flips the expanded state and reports the new one: the first tap expands, the next collapses.
     */
    public void toggle(){
        expanded = !expanded;
        if(toggleListener != null) toggleListener.onToggle(expanded);
    }

    protected void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this as the root puts the inflated views inside this layout, so binding
        // against view finds them.
        View view = inflater.inflate(R.layout.view_topic_goodsguide, this);
        ButterKnife.bind(this, view);
        vRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        vRecycler.setLayoutManager(linearLayoutManager);
        // Starts empty; rows appear only when setGoods appends them.
        adapter = new GoodsGuideAdapter(null);
        vRecycler.setAdapter(adapter);
        vRecycler.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Assumes the adapter's data are ItemsBean objects. A bad cast or out-of-range
                // position is caught, printed and otherwise ignored.
                try {
                    TopicDetailBean.ItemsBean itemsBean = (TopicDetailBean.ItemsBean) adapter.getData().get(position);
                    TaobaoLauncher.openUrlWithTitle(TopicGoodsGuideView.this.getContext(), itemsBean.getTaobao_url(), itemsBean.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Reached through the binder's debounced click listener on the guide bar.
     */
    @OnClick(R.id.rl_guidebar)
    void rl_guidebar(){
        toggle();
    }

    /**
     * For example, 6 items give 4 avatars, a count formatted with 6, and a list height of 6 rows.
     * 15 items give 4 avatars, a count of 15 and a height of 9 rows. A null list throws. Calling
     * this again appends more avatars and more rows, while the count and height reflect only the
     * latest call.
     */
    public void setGoods(List<TopicDetailBean.ItemsBean> items) {
        // init avatar list
        int size = Math.min(maxAvatars, items.size());
        for (int i = 0; i < size; i++) {
            avsvGoods.addItem(items.get(i));
        }
        // The resource string must contain one integer placeholder, which receives the total item
        // count.
        tvReleateCount.setText(String.format(getResources().getString(R.string.topic_detail_goods_releate_count),items.size()));

        //修改list高度
        size = Math.min(items.size(),maxList);
        // This unqualified LayoutParams is RelativeLayout's nested class, so the recycler's parent
        // in the layout must be a RelativeLayout or the cast throws.
        LayoutParams goodslayoutParams = (LayoutParams) vRecycler.getLayoutParams();
        goodslayoutParams.height = size *
                (int) getResources().getDimension(R.dimen.common_heigth_bar_little);
        vRecycler.setLayoutParams(goodslayoutParams);

        adapter.addData(items);
    }
    /**
     * Starts collapsed; only toggle changes it.
     */
    private boolean expanded = false;


    public void setOnToggleListener(OnToggleListener toggleListener){
        this.toggleListener = toggleListener;
    }
}
