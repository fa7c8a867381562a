/*
 * A settings row whose icon, title, right-side text and arrow visibility come from XML attributes
 * of the SettingItemView styleable. Construction reads those attributes, inflates the row layout
 * into this view, binds the child views and applies the values. Afterwards setRightText changes
 * the right text and shows the arrow only when that text is empty.
 */
package com.alverix.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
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

public class SettingItemView extends RelativeLayout {

	@Bind(R.id.iv_icon)
	ImageView ivIcon;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_arrow)
	ImageView ivArrow;
	@Bind(R.id.tv_right_data)
	TextView tvRightData;

	/**
	 * These fields keep the attribute values read at construction; only rightText changes later.
	 */
	private Drawable icon;
	private String title;
	private String rightText;
	private boolean hideArrow;

	public SettingItemView(Context context) {
		this(context, null);
	}

	public SettingItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		loadAttributes(context, attrs);
	}

	private void loadAttributes(Context context, AttributeSet attrs) {
		// Attributes are read through the SettingItemView styleable's index constants.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView, 0, 0);
		if (ta != null) {
			icon = ta.getDrawable(R.styleable.SettingItemView_setting_icon);
			title = ta.getString(R.styleable.SettingItemView_setting_title);
			rightText = ta.getString(R.styleable.SettingItemView_setting_right_text);
			// The arrow is hidden only when this attribute is true; it defaults to false.
			hideArrow = ta.getBoolean(R.styleable.SettingItemView_setting_hide_arrow,false);
			ta.recycle();
		}
		LayoutInflater mInflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView = mInflater.inflate(R.layout.item_setting, this);
		ButterKnife.bind(this, mView);
		ivIcon.setImageDrawable(icon);
		tvTitle.setText(title);
		// Only hiding is applied here; otherwise the arrow keeps the visibility the layout gives
		// it.
		if(hideArrow){
			ivArrow.setVisibility(View.GONE);
		}
		// An empty or absent right text leaves whatever text the layout defines.
		if(!TextUtils.isEmpty(rightText)) {
			tvRightData.setText(rightText);
		}
	}

	public void setRightText(String text){
		rightText = text;
		// Non-empty text hides the arrow, while empty or null text shows it, so after this call
		// only one of the two is visible.
		if(!TextUtils.isEmpty(text)){
			tvRightData.setText(text);
			ivArrow.setVisibility(View.GONE);
		}else{
			tvRightData.setText(text);
			ivArrow.setVisibility(VISIBLE);
		}
	}
}
