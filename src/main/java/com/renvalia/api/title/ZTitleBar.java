/*
 * Reusable title bar that inflates a layout holding a back icon, a centred title, right-side text
 * and a right-side icon inside a RelativeLayout. The three click handlers are installed once in
 * initView and delegate to listener fields that are read at click time, so the setters can replace
 * listeners at any point after construction. When no left listener is set, the back icon falls
 * back to finishing the host Activity, which assumes the view's context is an Activity. The right
 * text and right icon do nothing without a listener. The remaining methods adjust text, colours,
 * images, visibility and the title background.
 */
package com.renvalia.api.title;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalia.api.R;

/**
 * 公共统一标题管理布局
 */
public class ZTitleBar extends LinearLayout {

	private ImageView mTBIvBack;// 回退图标

	private TextView mTBTvMid;// 标题文字

	private TextView mTBTvRight;// 标题右边文字

	private ImageView mTBIvRight;// 右边图标

	/**
	 * Null means the back icon uses its default of finishing the Activity.
	 */
	private OnClickListener leftListener;

	private OnClickListener rightListener;

	private OnClickListener rightIconListener;
	/**
	 * The background setters target this inner layout, not the LinearLayout itself.
	 */
	private RelativeLayout mRlTitle;

	public ZTitleBar(Context context) {
		this(context, null);
	}

	public ZTitleBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_titlebar, this);
		mRlTitle = view.findViewById(R.id.rl_title);
		mTBIvBack = view.findViewById(R.id.iv_title_back);
		mTBTvMid = view.findViewById(R.id.tv_title_text);
		mTBTvRight = view.findViewById(R.id.tv_title_right);
		mTBIvRight = view.findViewById(R.id.iv_title_right);

		// 默认的后退键点击事件：finish所在的Activity
		mTBIvBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 如果没有其他的设置，则为默认操作
				if (leftListener != null) {
					leftListener.onClick(v);
				} else {
				    Log.e(">>>", "aaaa");
					((Activity) getContext()).finish();
				}
			}
		});

		// 右侧文字点击事件
		mTBTvRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (rightListener != null) {
					rightListener.onClick(v);
				}
			}
		});

		// 右侧图标点击事件
		mTBIvRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (rightIconListener != null) {
					rightIconListener.onClick(v);
				}
			}
		});
	}

	public void setBackIconGone() {
		mTBIvBack.setVisibility(GONE);
	}

	public void setBackgroudResource(int resource) {
		mRlTitle.setBackgroundResource(resource);
	}

	public void setBackgroudColor(int color) {
		mRlTitle.setBackgroundColor(color);
	}

	/**
	 * Despite the name, this replaces the inner layout's background with the given drawable rather
	 * than setting a plain colour.
	 */
	public void setBackgroudColor(Drawable background) {
		mRlTitle.setBackground(background);
	}

	public void setBackIconResource(int resource) {
		mTBIvBack.setImageResource(resource);
	}

	public void setLeftIconCommonClickListener(OnClickListener listener) {
		leftListener = listener;
	}

	public void setTitleText(String text) {
		mTBTvMid.setText(text);
	}

	public void setTitleTextColor(int color) {
		mTBTvMid.setTextColor(color);
	}

	/**
	 * 显示右侧文本
	 */
	public void setTitleRightTextVisible() {
		// No method here hides the right text again once it is shown.
		mTBTvRight.setVisibility(VISIBLE);
	}

	/**
	 * 显示右侧文本
	 * @param text /用于设置右侧文本内容
	 */
	public void setTitleRightText(String text) {
		mTBTvRight.setText(text);
		// Setting the text also makes it visible, so callers need not call
		// setTitleRightTextVisible separately.
		mTBTvRight.setVisibility(VISIBLE);
	}

	/**
	 * 显示右侧文本并且可以设置内容和颜色
	 * @param context /应用上下文
	 *@param text    右侧文本内容
	 * @param color /颜色资源id
	 */
	public void setTitleRightText(Context context, String text, int color) {
		mTBTvRight.setText(text);
		mTBTvRight.setVisibility(VISIBLE);
		// Here color is a resource id resolved through the context's resources, unlike
		// setTitleRightTextColor, which takes a colour value directly.
		mTBTvRight.setTextColor(context.getResources().getColor(color));
	}

	/**
	 * 设置右侧文本的颜色
	 * @param color /颜色
	 */
	public void setTitleRightTextColor(int color) {
		mTBTvRight.setTextColor(color);
	}

	/**
	 * 右部分文字点击事件
	 * @param listener 右侧的点击事件的监听器
	 */
	public void setRightClickListener(OnClickListener listener) {
		rightListener = listener;
	}

	/**
	 * 设置右部分文字可否点击
	 * @param isClick   是否可以点击
	 */
	public void setRightClickable(boolean isClick) {
		// Affects only the right text; it has no effect on the right icon.
		mTBTvRight.setClickable(isClick);
	}

	/**
	 * 右部分按钮点击事件
	 * @param listener 右侧的监听器
	 */
	public void setRightIconClickListener(OnClickListener listener) {
		rightIconListener = listener;
	}

	/**
	 * 设置标题右侧的图片
	 * @param resourceId 图片资源id
	 */
	public void setRightIconResource(int resourceId) {
		mTBIvRight.setImageResource(resourceId);
	}

	/**
	 * 设置标题右侧的图片可见
	 */
	public void setTitleRightIconVisible() {
		// The icon is shown only through this call, and no method here hides it again.
		mTBIvRight.setVisibility(VISIBLE);
	}

}
