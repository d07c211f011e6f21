/*
 * Defines a frame layout that inflates item_add_product_type, shows the special-price icon as open
 * or closed based on the flag passed to its constructor, and passes taps on its two rows to a
 * listener. The flag is read only once, while the views are built. The listener can be set at any
 * time because each click checks it for null first.
 */
package com.beltevia.foodq.app.my.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.beltevia.foodq.R;

public class AddProductTypeLayout extends FrameLayout {

	/**
	 * While null, taps on either row do nothing.
	 */
	private AddProductTypeViewOnClick addProductTypeViewOnClick;
	private LinearLayout iv_add_food_tejia;
	private LinearLayout iv_add_product_type;
	private ImageView iv_tejia_icon;

	public void setAddProductTypeViewOnClick(AddProductTypeViewOnClick addProductTypeViewOnClick) {
		this.addProductTypeViewOnClick = addProductTypeViewOnClick;
	}

	private boolean isOpenTeJia = false;


	public AddProductTypeLayout(Context context,boolean isOpenTeJia) {
		super(context);
		// Must be assigned before initViews, which reads it to pick the icon.
		this.isOpenTeJia = isOpenTeJia;
		initViews(context);
	}
	public AddProductTypeLayout(Context context, boolean isOpenTeJia,  AttributeSet attrs) {
		super(context, attrs);
		this.isOpenTeJia = isOpenTeJia;
		initViews(context);
	}



	private void initViews(Context context) {
		// Passing this as root attaches the inflated rows directly to this frame.
		View view = LayoutInflater.from(context).inflate(R.layout.item_add_product_type, this);
		iv_add_food_tejia = (LinearLayout) view.findViewById(R.id.iv_add_food_tejia);
		iv_add_product_type = (LinearLayout) view.findViewById(R.id.iv_add_product_type);
		iv_tejia_icon = (ImageView) view.findViewById(R.id.iv_tejia_icon);

		if(isOpenTeJia){
			iv_tejia_icon.setBackgroundResource(R.mipmap.icon_ts_open);
		}else{
			iv_tejia_icon.setBackgroundResource(R.mipmap.icon_ts_close);
		}

		iv_add_food_tejia.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(addProductTypeViewOnClick!=null){
					addProductTypeViewOnClick.tejiaOnclick();
				}
			}
		});

		iv_add_product_type.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(addProductTypeViewOnClick!=null){
					addProductTypeViewOnClick.editTypeOnclick();
				}
			}
		});
		ButterKnife.bind(view);
	}

	/**
	 * tejiaOnclick fires for the special-price row, editTypeOnclick for the category row.
	 */
	public interface AddProductTypeViewOnClick {

		void tejiaOnclick();

		void editTypeOnclick();

	}
}
