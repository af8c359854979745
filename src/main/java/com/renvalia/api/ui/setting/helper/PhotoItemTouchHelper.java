/*
 * Lets the user reorder photos by long-press drag, but only while the adapter reports edit mode.
 * ItemTouchHelper asks getMovementFlags which directions are allowed and calls onMove each time
 * the dragged item passes another. onMove hands each such move to the adapter's itemMove. Swipe
 * flags are always zero, so items never swipe away.
 */
package com.renvalia.api.ui.setting.helper;

import android.content.Context;
import android.os.Vibrator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalia.api.base.ZApplication;
import com.renvalia.api.ui.setting.adapter.MinePhotoAdapter;

/**
 * 照片排序
 */
public class PhotoItemTouchHelper extends ItemTouchHelper.Callback {

    /**
     * Shared by the callbacks: it decides when long-press drag may start and receives every move.
     */
    private MinePhotoAdapter mAdapter;  //item拖动事件处理.

    public PhotoItemTouchHelper(MinePhotoAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so the grid test must come first or grids
     * could only drag vertically. Any other manager gets no drag directions.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlag;
        // 列表和网格拖拽方式不一样
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {    //网格布局:上下左右拖动
            dragFlag = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {  //列表布局:上下拖动
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        } else {
            dragFlag = 0;
        }
        //滑动不做处理.
        return makeMovementFlags(dragFlag, 0);
    }

    /**
     * Always returns true, so ItemTouchHelper treats each swap as done; dragging the item at
     * position 2 over position 4 calls itemMove(2, 4).
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        int from = srcViewHolder.getAdapterPosition();
        int to = targetViewHolder.getAdapterPosition();
        mAdapter.itemMove(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    //长按操作
    @Override
    public boolean isLongPressDragEnabled() {
        //如果处于编辑状态 返回true 否则返回false.
        return mAdapter.isEdit();
    }

    /**
     * The holder may be null when the state returns to idle, which the guard avoids; a 70 ms buzz
     * marks the item being picked up.
     */
    @Override
    //选择item回调函数.
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        //非空闲状态时震动并设为按下.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            Vibrator vibrator = (Vibrator)ZApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(70);
            viewHolder.itemView.setPressed(true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * After the base class cleanup, the background is set to 0, a fully transparent color.
     */
    @Override
    //拖动结束后的回调函数.
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        //清除背景色.
        viewHolder.itemView.setBackgroundColor(0);
    }
}
