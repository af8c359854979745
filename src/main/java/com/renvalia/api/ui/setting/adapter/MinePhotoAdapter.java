/*
 * Shows album photos as rounded images with a checkbox on private ones, copies checkbox changes
 * into each item's selected flag, and supports drag reordering. itemMove swaps entries in mData,
 * which must stay the same list the base adapter renders, so setDataList replaces both together.
 * An edit flag is kept for callers through setEdit and isEdit.
 */
package com.renvalia.api.ui.setting.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvalia.api.R;
import com.renvalia.api.ui.setting.model.PhotoAlbumBean;
import com.renvalia.api.utils.glide.GlideImageUtil;

import java.util.Collections;
import java.util.List;

public class MinePhotoAdapter extends BaseQuickAdapter<PhotoAlbumBean.AlbumDTO, BaseViewHolder> {

    /**
     * The same list the base adapter shows; setDataList replaces both.
     */
    private List<PhotoAlbumBean.AlbumDTO> mData;
    private boolean mIsEdit;

    public MinePhotoAdapter(int layoutResId, List<PhotoAlbumBean.AlbumDTO> data) {
        super(layoutResId, data);
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoAlbumBean.AlbumDTO item) {
        try {

            ImageView ivPhoto = helper.getView(R.id.iv_item_photo);
            TextView tvPhotoHead = helper.getView(R.id.tv_photo_head);
            CheckBox cbCheckPhoto = helper.getView(R.id.cb_check_photo);

            GlideImageUtil.getInstance().showRoundImageView(ivPhoto.getContext(), item.getImg_url(),
                    ivPhoto, 10);

            // is_private may arrive as an Integer where 1 means private, or as a Boolean where
            // true does; private photos show an unchecked box and others hide it. A value of any
            // other type, including null, leaves the checkbox as the recycled view had it.
            if (item.getIs_private() instanceof Integer) {
                if (((int) item.getIs_private()) == 1) {
                    cbCheckPhoto.setVisibility(View.VISIBLE);
                    cbCheckPhoto.setChecked(false);
                } else {
                    cbCheckPhoto.setVisibility(View.GONE);
                }
            } else if (item.getIs_private() instanceof Boolean) {
                if ((boolean) item.getIs_private()) {
                    cbCheckPhoto.setVisibility(View.VISIBLE);
                    cbCheckPhoto.setChecked(false);
                } else {
                    cbCheckPhoto.setVisibility(View.GONE);
                }
            }
            // Replaces any listener from an earlier binding and copies each check change into the
            // item's selected flag.
            cbCheckPhoto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void setDataList(List<PhotoAlbumBean.AlbumDTO> datas) {
        this.mData = datas;
        setNewData(datas);
    }

    /**
     * Moves one item by swapping it with each neighbour in turn, e.g. from 1 to 3 swaps 1 with 2
     * then 2 with 3, so the item lands at 3 and the ones between shift up by one; notifyItemMoved
     * then animates just that move. Both positions must be valid indexes of mData or the swap
     * throws.
     */
    public void itemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setEdit(boolean isEdit) {
        this.mIsEdit = isEdit;

    }

    public boolean isEdit() {
        return mIsEdit;
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a row's holder for that same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
