/*
 * Shows a RecyclerView grid of picked media in which each AlbumModel's type picks the tile: type 0
 * loads its path as a rounded image, type 1 loads a video frame as the cover with a play icon, and
 * type 2 shows an upload tile. Taps on media tiles and on the upload tile are passed to the
 * PhotoItemClickListener. Delete taps call removeVideoItem, which edits the shared list in place
 * and rebinds every row. The adapter holds the list passed to the constructor, so the caller and
 * the adapter work on the same entries.
 */
package com.renvalia.api.ui.setting.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.renvalia.api.R;
import com.renvalia.api.ui.login.model.AlbumModel;
import com.renvalia.api.utils.CommonUtil;
import com.renvalia.api.utils.glide.GlideUtils;
import com.renvalia.api.utils.glide.RequestOptionsUtil;

import java.security.MessageDigest;
import java.util.List;

public class SelectPhotoVideoAdapter extends RecyclerView.Adapter<SelectPhotoVideoAdapter.SelectPhotoVH> {

    /**
     * Request codes exposed for callers that start a photo or video picker; this adapter never
     * reads them.
     */
    public static final int REQUEST_CODE_PICK_PHOTO = 111;
    public static final int REQUEST_CODE_PICK_VIDEO = 222;
    public Context mContext;
    public List<AlbumModel> mSelectPhotoItemList;
    private static final String TAG="SelectPhotoAdapter";

    public PhotoItemClickListener getListener() {
        return mListener;
    }

    public void setListener(PhotoItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Optional; every click path that uses it checks for null, so tile taps do nothing until
     * setListener is called.
     */
    public PhotoItemClickListener mListener;

    public SelectPhotoVideoAdapter(Context context, List<AlbumModel> selectPhotoItemList){
        mContext=context;
        mSelectPhotoItemList=selectPhotoItemList;
    }

    @NonNull
    @Override
    public SelectPhotoVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo_layout,parent,false);
        return new SelectPhotoVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectPhotoVH holder, final int position) {

        ImageView ivSource=holder.getSource();
        ImageView ivDelete=holder.getDelete();
        ImageView mIvPlayVideo = holder.getmIvPlayMedia();

        AlbumModel photoItem=mSelectPhotoItemList.get(position);
        // Each case sets the play and delete icon visibility itself, because a rebound holder
        // would otherwise keep the previous item's state.
        switch (photoItem.getType()){
            case 0:
                mIvPlayVideo.setVisibility(View.GONE);
                GlideUtils.loadCornersPic(photoItem.getPath(), ivSource, 2);
                ivSource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mListener!=null){
                            mListener.onlookClick(photoItem);
                        }
                    }
                });
                GlideUtils.loadImg2View(R.mipmap.icon_pic_clear,ivDelete);
                ivDelete.setVisibility(View.VISIBLE);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index captured at bind time; removeVideoItem ends with a
                        // full rebind, so each delete listener gets the current index again.
                        removeVideoItem(position);
                    }
                });
                break;
            case 1:
                mIvPlayVideo.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
                loadCover(ivSource,photoItem.getPath(),mContext);
                ivSource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mListener!=null){
                            mListener.onlookClick(photoItem);
                        }
                    }
                });
                GlideUtils.loadImg2View(R.mipmap.icon_pic_clear,ivDelete);
                // The tile switches to the upload look at once, before the list edit and the
                // rebind replace it.
                ivDelete.setOnClickListener(v -> {
                    ivDelete.setVisibility(View.GONE);
                    mIvPlayVideo.setVisibility(View.GONE);
                    GlideUtils.loadImg2View(R.mipmap.icon_update_img,ivSource);
                    removeVideoItem(position);
                });
                break;
            case 2:
                mIvPlayVideo.setVisibility(View.GONE);
                // The upload tile has no delete icon, and its tap asks the listener to start a new
                // selection.
                GlideUtils.loadImg2View(R.mipmap.icon_update_img,ivSource);
                ivDelete.setVisibility(View.GONE);
                ivSource.setOnClickListener(view -> {
                    if(mListener!=null){
                        mListener.onSelectPhotoClick();
                    }
                });
                break;
        }

    }

    /**
     * 加载封面
     */
    public static void loadCover(ImageView imageView, String url, Context context) {
        RequestOptionsUtil.getOptions(CommonUtil.dip2px(2f));
        // frameOf takes microseconds, so 1000000 asks for the frame one second into the video;
        // OPTION_CLOSEST takes the frame nearest that time rather than the nearest sync frame.
        RequestOptions requestOptions = RequestOptions.frameOf(1000000);
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(@NonNull  MessageDigest messageDigest) {
                try {
                    // Mixing the package name with a fixed label gives this transformation its own
                    // disk-cache key; an encoding exception from getBytes is only printed.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // CenterCrop followed by 4dp RoundedCorners fills the view and rounds the cover;
        // dontAnimate shows it without a fade.
        requestOptions.centerCrop().dontAnimate().transforms(new CenterCrop(),
                new RoundedCorners(CommonUtil.dip2px(4f)));
        Glide.with(context).load(url)
                .apply(requestOptions)
                .into(imageView);
    }


    @Override
    public int getItemCount() {
        return mSelectPhotoItemList.size();
    }

    /**
     * Removes the entry at position and keeps an upload tile at the end where needed. With three
     * entries whose last is media, e.g. [photo, photo, video], removing index 1 gives [photo,
     * video, upload]. With three entries ending in the upload tile, the entry is only removed. A
     * single entry becomes [upload]. Other sizes only remove, so [photo, upload] becomes [upload].
     * An index outside the list makes List.remove throw.
     */
    public void removeVideoItem(int position){

        //当加号一项不存在时添加
        if(3==mSelectPhotoItemList.size()){
            if(mSelectPhotoItemList.get(mSelectPhotoItemList.size()-1).getType()!= 2){
                mSelectPhotoItemList.remove(position);
                AlbumModel newItem=new AlbumModel();
                newItem.setType(2);
                mSelectPhotoItemList.add(newItem);
            }else{
                mSelectPhotoItemList.remove(position);
            }
        }else if(1==mSelectPhotoItemList.size()){
            mSelectPhotoItemList.remove(position);
            AlbumModel newItem=new AlbumModel();
            newItem.setType(2);
            mSelectPhotoItemList.add(newItem);
        }
        else{
            mSelectPhotoItemList.remove(position);
        }

        // A full refresh is used because every later index shifts and the click listeners hold
        // bound positions.
        notifyDataSetChanged();
    }

    /**
     * Looks up the four child views once per inflated item, so binding does no further
     * findViewById calls.
     */
    public static class SelectPhotoVH extends RecyclerView.ViewHolder{

        private ImageView mIvSource;
        private ImageView mIvDelete;
        private TextView mMaskView;
        private ImageView mIvPlayMedia;

        public ImageView getmIvPlayMedia() {
            return mIvPlayMedia;
        }

        public ImageView getSource() {
            return mIvSource;
        }

        public ImageView getDelete() {
            return mIvDelete;
        }

        public TextView getMaskView() {
            return mMaskView;
        }

        public SelectPhotoVH(View itemView) {
            super(itemView);
            mIvSource=itemView.findViewById(R.id.item_photo_iv_source);
            mIvDelete=itemView.findViewById(R.id.item_photo_iv_delete);
            mIvPlayMedia=itemView.findViewById(R.id.item_iv_play_media);
            mMaskView=itemView.findViewById(R.id.item_photo_iv_error_mask);
        }
    }

    /**
     * Returning the position gives each position its own view type, so RecyclerView reuses a
     * holder only for that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * onSelectPhotoClick comes from the upload tile; onlookClick comes from a tap on an image or
     * video tile and receives its model.
     */
    public interface PhotoItemClickListener{
        void onSelectPhotoClick();
        void onlookClick(AlbumModel photo);
    }
}
