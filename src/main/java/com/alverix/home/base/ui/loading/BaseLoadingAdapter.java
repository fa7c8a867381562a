/*
 * Quick-adapter base that, while creating view holders, looks for a loading_text view and fills it
 * with the common loading string.
 */
package com.alverix.home.base.ui.loading;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alverix.home.R;

import java.util.List;

/**
 * 可以显示loading的Adapter
 *
 */
public abstract class BaseLoadingAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseLoadingAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // The lookup repeats until a view containing loading_text is found; later holders skip it.
        // A found view that isn't a TextView is kept but left unchanged.
        if(loadingView == null && view != null){
            loadingView = view.findViewById(R.id.loading_text);//fixme: loading_text写死的
            if(loadingView instanceof TextView){
                ((TextView) loadingView).setText(loadingView.getContext().getString(R.string.common_loading_text));
            }
        }
        return new BaseViewHolder(view);
    }

    View loadingView;


}
