/*
 * Drag-to-reorder for a photo list or grid in which only items of view type TYPE_PHOTO take part.
 * canMoveOrDrag is the one type test, used in two places. getMovementFlags gives other items no
 * flags, so they can't be picked up. onMove also refuses to drop a photo onto them. Accepted moves
 * go to the adapter's itemMove.
 */
package com.renvalia.api.ui.setting.helper;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalia.api.base.ZApplication;
import com.renvalia.api.ui.setting.adapter.SelectPhotoAdapter;

public class SelectPhotoTouchHelpCallback extends ItemTouchHelper.Callback {

    private SelectPhotoAdapter mAdapter;

    public SelectPhotoTouchHelpCallback(SelectPhotoAdapter adapter) {
        mAdapter = adapter;

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //不可拖拽的条目不做事件处理
        int viewType = mAdapter.getItemViewType(viewHolder.getLayoutPosition());
        boolean isCanDrag = canMoveOrDrag(viewType);
        if (!isCanDrag) {
            // With zero drag and swipe flags, ItemTouchHelper never starts a drag on this item.
            return makeMovementFlags(0, 0);
        }

        final int dragFlag;
        // 列表和网格拖拽方式不一样
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {//网格布局拖拽
            dragFlag = ItemTouchHelper.DOWN | ItemTouchHelper.UP |
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {                    //列表布局相关拖拽
            // Any non-grid layout manager, including a null one, lands here and drags only
            // vertically.
            dragFlag = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
        }
        return makeMovementFlags(dragFlag, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        // 不同的Type不让拖动
        int srcFromPosition = srcViewHolder.getAdapterPosition();
        int targetToPosition = targetViewHolder.getAdapterPosition();
        Log.w("ItemTouchHelper", "{onMove}fromPosition=" + srcFromPosition + ";toPosition=" + targetToPosition);
        // Both ends must be photos. Dragging a photo onto an item of another type returns false,
        // so the adapter is not touched and the item stays where it was.
        boolean canDrag = canMoveOrDrag(mAdapter.getItemViewType(srcFromPosition)) &&
                canMoveOrDrag(mAdapter.getItemViewType(targetToPosition));
        if (canDrag) {
            mAdapter.itemMove(srcFromPosition, targetToPosition);
            return true;
        } else {
            return false;
        }

    }


    @Override
    public boolean isLongPressDragEnabled() {
        // 允许长按拖动
        return true;
    }

    /**
     * This has no visible effect, since every flag set passes 0 for swipe directions and onSwiped
     * is empty.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        // 允许侧滑
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    /**
     * Every view type other than TYPE_PHOTO stays fixed in place.
     */
    public boolean canMoveOrDrag(int itemViewType) {
        if (SelectPhotoAdapter.TYPE_PHOTO == itemViewType) {
            return true;
        }
        return false;
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        Log.w("ItemTouchHelper", "{onSelectedChanged}actionState=" + actionState);
        // Only the drag state vibrates for 70 ms and marks the item pressed. The idle call, whose
        // holder may be null, skips this.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            Vibrator vibrator = (Vibrator) ZApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(70);
            viewHolder.itemView.setPressed(true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

}
