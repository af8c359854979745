/*
 * Bottom navigation bar that inflates its own layout and wires four text tabs plus an invite image
 * to a single BottomOnClickListener. Each tab click first forwards the view to the listener's
 * matching method, then updates the selected state so that only the clicked tab stays selected.
 * The invite image clears all four tabs instead. With no listener set, clicks do nothing, not even
 * a selection change. The public setters let the host change one tab's state directly without
 * touching the others.
 */
package com.renvalia.api.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalia.api.R;

/**
 * 首页导航栏布局
 */
public class ZMainBottomView extends RelativeLayout {

	private TextView mainBttomViewChat;
	private ImageView tvInvitePrize;
	private TextView mainBttomViewFind;
	private TextView mainBttomViewHome;
	private TextView mainBttomViewMine;

	/**
	 * Held in a field and read at click time, so it can be set after construction; until then tab
	 * clicks are ignored.
	 */
	private BottomOnClickListener clickListener;

	public ZMainBottomView(Context context) {
		this(context, null);
	}

	public ZMainBottomView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZMainBottomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// All three constructors reach this call, since the shorter ones delegate here, so the
		// child views exist before any setter is used.
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this view as root attaches the layout's children to it, so the
		// findViewById calls below search them.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_main_bottom, this);
		mainBttomViewChat = view.findViewById(R.id.tv_main_bottom_chat);
		tvInvitePrize = view.findViewById(R.id.tv_invite_prize);//邀请奖励
		mainBttomViewFind = view.findViewById(R.id.tv_main_bottom_find);
		mainBttomViewHome = view.findViewById(R.id.tv_main_bottom_home);
		mainBttomViewMine = view.findViewById(R.id.tv_main_bottom_view_mine);

		mainBttomViewChat.setOnClickListener(v -> {
			if (null != clickListener) {
				clickListener.chatOnClick(v);
				mainBttomViewChat.setSelected(true);
				mainBttomViewFind.setSelected(false);
				mainBttomViewHome.setSelected(false);
				mainBttomViewMine.setSelected(false);
			}
		});

		mainBttomViewFind.setOnClickListener(v -> {
			if (null != clickListener) {
				clickListener.findOnClick(v);
				mainBttomViewChat.setSelected(false);
				mainBttomViewFind.setSelected(true);
				mainBttomViewHome.setSelected(false);
				mainBttomViewMine.setSelected(false);
			}
		});

		// The invite image has no selected state of its own, so tapping it deselects all four
		// tabs; for example, home selected becomes nothing selected.
		tvInvitePrize.setOnClickListener(v -> {
			if (null != clickListener) {
				clickListener.inviteOnClick(v);
				mainBttomViewChat.setSelected(false);
				mainBttomViewFind.setSelected(false);
				mainBttomViewHome.setSelected(false);
				mainBttomViewMine.setSelected(false);
			}
		});

		mainBttomViewMine.setOnClickListener(v -> {
			if (null != clickListener) {
				clickListener.mineOnClick(v);
				mainBttomViewChat.setSelected(false);
				mainBttomViewFind.setSelected(false);
				mainBttomViewHome.setSelected(false);
				mainBttomViewMine.setSelected(true);
			}
		});

		mainBttomViewHome.setOnClickListener(v -> {
			if (null != clickListener) {
				clickListener.homeOnClick(v);
				mainBttomViewChat.setSelected(false);
				mainBttomViewFind.setSelected(false);
				mainBttomViewHome.setSelected(true);
				mainBttomViewMine.setSelected(false);
			}
		});

		// 默认首页选中
		mainBttomViewHome.setSelected(true);
	}

	/**
	 * 改变聊天按钮选中状态
	 * @param selected 是否选中
	 */
	public void setChatIconSelected(boolean selected) {
		// Only this tab changes; callers that want a single selection must clear the other tabs
		// themselves.
		mainBttomViewChat.setSelected(selected);
	}

	/**
	 * 改变发现按钮的选中状态
	 * @param selected 是否选中
	 */
	public void setFindIconSelected(boolean selected) {
		mainBttomViewFind.setSelected(selected);
	}

	/**
	 * 改变首页按钮的选中状态
	 * @param selected 是否选中
	 */
	public void setHomeIconSelected(boolean selected) {
		mainBttomViewHome.setSelected(selected);
	}

	/**
	 * 改变我的按钮的选中状态
	 * @param selected 是否选中
	 */
	public void setMineIconSelected(boolean selected) {
		mainBttomViewMine.setSelected(selected);
	}

	/**
	 * 设置点击事件的监听器
	 * @param listener 底部按钮的监听器
	 */
	public void setBottomIconOnClickListener(BottomOnClickListener listener) {
		clickListener = listener;
	}

	/**
	 * 底部按钮的监听器
	 */
	public interface BottomOnClickListener {
		void chatOnClick(View view);
		void findOnClick(View view);
		void inviteOnClick(View view);
		void mineOnClick(View view);
		void homeOnClick(View view);
	}
}
