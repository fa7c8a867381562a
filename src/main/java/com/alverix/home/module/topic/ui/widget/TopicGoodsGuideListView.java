/*
 * Shows a vertical list of topic goods whose height is set to fit up to nine rows, and opens an
 * item's Taobao URL, titled with its name, when a row is tapped. Every constructor ends in
 * initView, which inflates the layout into this view, binds the fields, and attaches an initially
 * empty adapter and the click listener. Callers then pass data to setItems. Callers may also pass
 * a background to setSuperBackgroud, which applies it to the inner container rather than to this
 * view. Because both setters use bound fields, they only work after construction has finished.
 */
package com.alverix.home.module.topic.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alverix.home.R;
import com.alverix.home.util.TaobaoLauncher;
import com.alverix.home.model.vo.data.TopicDetailBean;
import com.alverix.home.module.topic.ui.adapter.GoodsGuideAdapter;
import com.alverix.home.widget.recycler.JRecyclerView;

import java.util.List;

public class TopicGoodsGuideListView extends RelativeLayout {


    @Bind(R.id.v_recycler_goodsguide)
    JRecyclerView vRecycler;
    @Bind(R.id.rl_guidelist)
    LinearLayout rl_guidelist;
    private GoodsGuideAdapter adapter;
    /**
     * Caps the number of rows the list height is sized for; items beyond this are still added to
     * the adapter.
     */
    private final int maxItems = 9;

    public TopicGoodsGuideListView(Context context) {
        this(context, null);
    }

    public TopicGoodsGuideListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so initView runs exactly once per instance.
     */
    public TopicGoodsGuideListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setSuperBackgroud(Drawable backgroud){
        rl_guidelist.setBackground(backgroud);
    }

    protected void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views to this layout, so the bind call
        // below finds them inside view.
        View view = inflater.inflate(R.layout.view_topic_goodsguide_list, this);
        // Must come before any use of vRecycler or rl_guidelist, which are null until bound.
        ButterKnife.bind(this, view);
        vRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        vRecycler.setLayoutManager(linearLayoutManager);
        // Starts with no data; rows appear only after setItems appends them.
        adapter = new GoodsGuideAdapter(null);
        vRecycler.setAdapter(adapter);
        vRecycler.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // The cast assumes the adapter holds ItemsBean objects. Any exception here, such
                // as a bad cast or an out-of-range position, is printed and the tap does nothing.
                try {
                    TopicDetailBean.ItemsBean itemsBean = (TopicDetailBean.ItemsBean) adapter.getData().get(position);
                    TaobaoLauncher.openUrlWithTitle(TopicGoodsGuideListView.this.getContext(), itemsBean.getTaobao_url(), itemsBean.getName());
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
     * The height is the smaller of the item count and maxItems, times one row height. For example,
     * 12 items with a 48px row give 9 × 48 = 432px, and an empty list gives height 0. A null list
     * throws. addData appends, so repeated calls accumulate rows while the height reflects only
     * the latest call's count.
     */
    public void setItems(List<TopicDetailBean.ItemsBean> items) {
        //修改list高度
        int size = Math.min(items.size(), maxItems);
        // The cast requires the recycler's parent in the inflated layout to be a LinearLayout; any
        // other parent type throws ClassCastException.
        LinearLayout.LayoutParams goodslayoutParams = (LinearLayout.LayoutParams) vRecycler.getLayoutParams();
        goodslayoutParams.height = size *
                (int) getResources().getDimension(R.dimen.common_heigth_bar_little);
        vRecycler.setLayoutParams(goodslayoutParams);

        adapter.addData(items);
    }

}
