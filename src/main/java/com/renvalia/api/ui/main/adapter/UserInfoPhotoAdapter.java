/*
 * Shows a profile's album as rounded thumbnails and reports taps by position. Image entries load
 * img_url, and video entries pass video_url to the same loader. setDataList replaces the list and
 * redraws every row.
 */
package com.renvalia.api.ui.main.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalia.api.R;
import com.renvalia.api.ui.setting.model.UserProfileModel;
import com.renvalia.api.utils.glide.GlideImageUtil;

import java.util.List;

public class UserInfoPhotoAdapter extends RecyclerView.Adapter<UserInfoPhotoAdapter.MyHolder> {

    /**
     * This context is used for every image load, in place of each view's own context.
     */
    private Context mContext;
    private List<UserProfileModel.AlbumDTO> mData;
    /**
     * Called with no null check on each tap, so the constructor must receive a non-null listener.
     */
    private OnClickListener onClickListener;


    public UserInfoPhotoAdapter(Context context, List<UserProfileModel.AlbumDTO> list, OnClickListener onClickListener) {
        this.mContext = context;
        this.mData = list;
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onViewClick(int position);
    }

    /**
     * Redraws all rows through notifyDataSetChanged; a null list shows nothing.
     */
    public void setDataList(List<UserProfileModel.AlbumDTO> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_userinfo_photo, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, final int position) {

        UserProfileModel.AlbumDTO albumDTO = mData.get(position);
        // is_video 0 means an image, and any other value uses the video URL; 6 is the corner
        // radius in both cases.
        if (albumDTO.getIs_video() == 0) {
            GlideImageUtil.getInstance().showRoundImageView(mContext, albumDTO.getImg_url(), myHolder.iv_photo, 6);
        } else {
            Log.e(">>>", "albumDTO.getVideo_url():" + albumDTO.getVideo_url());
            GlideImageUtil.getInstance().showRoundImageView(mContext, albumDTO.getVideo_url(), myHolder.iv_photo, 6);
        }
        myHolder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onClickListener.onViewClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one layout, so every row shares MyHolder.
        return 0;
    }

    /**
     * Finds the thumbnail view by id once for each inflated row.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;

        public MyHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_item_photo);
        }
    }
}
