/*
 * Keeps a list of picked photo or video items and shows them in a grid, with one extra add cell at
 * the end while the list is below curMaxPhotoCount. Every count, view type and bind decision comes
 * from the size of mPhotoList against that maximum, so adding, deleting, moving or changing the
 * maximum all notify the adapter. The add cell calls the listener to pick more media, and items
 * report taps with their current position. After an upload, the caller records the server URL on
 * the matching item, and getUploadPhotoPathList later collects these URLs.
 */
package com.renvalia.api.ui.setting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvalia.api.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Grid of picked photos followed by an "add" slot while fewer than the maximum are picked. Each
 * photo remembers the server URL its upload returned (updateItemPath).
 */
public class SelectPhotoAdapter extends RecyclerView.Adapter<SelectPhotoAdapter.SelectPhotoVH> {

    /**
     * These values serve both as item types and as RecyclerView view types, so they must stay
     * distinct.
     */
    public static final int TYPE_PHOTO = 111;
    public static final int TYPE_VIDEO = 222;
    public static final int TYPE_ADD = 333;

    private final Context mContext;
    /**
     * true: the add slot asks for a video (onSelectVideoClick) instead of photos.
     */
    private final boolean isVideo;
    private final List<SelectPhotoItem> mPhotoList = new ArrayList<>();
    /**
     * Upper bound on items; the add cell appears only while the list holds fewer.
     */
    private int curMaxPhotoCount = 9;
    private PhotoItemClickListener mListener;

    public SelectPhotoAdapter(Context context, boolean isVideo) {
        mContext = context;
        this.isVideo = isVideo;
    }

    public void setCurMaxPhotoCount(int curMaxPhotoCount) {
        this.curMaxPhotoCount = curMaxPhotoCount;
        // This only changes whether the add cell shows. Lowering the maximum below the current
        // size keeps the extra items, so a maximum of 3 with 5 held shows 5 cells and no add cell.
        notifyDataSetChanged();
    }

    public void setListener(PhotoItemClickListener listener) {
        mListener = listener;
    }

    public List<SelectPhotoItem> getNormalPhotoList() {
        // Returns the backing list itself, so changes made through it alter the grid without
        // notifying the adapter.
        return mPhotoList;
    }

    public List<String> getNormalPhotoPathList() {
        // Local paths in grid order, one per item, including items not yet uploaded.
        List<String> paths = new ArrayList<>();
        for (SelectPhotoItem item : mPhotoList) {
            paths.add(item.getPath());
        }
        return paths;
    }

    /**
     * The server URLs recorded so far, in grid order.
     */
    public List<String> getUploadPhotoPathList() {
        List<String> urls = new ArrayList<>();
        for (SelectPhotoItem item : mPhotoList) {
            // Items without a recorded URL are skipped, so three photos where only the second is
            // unuploaded yield two URLs.
            if (!TextUtils.isEmpty(item.uploadPath)) {
                urls.add(item.uploadPath);
            }
        }
        return urls;
    }

    /**
     * Records serverUrl on the photo whose path is localPath or absolutePath.
     */
    public void updateItemPath(String localPath, String absolutePath, String serverUrl) {
        for (SelectPhotoItem item : mPhotoList) {
            // Stops at the first match; if no item matches, no URL is recorded.
            if (TextUtils.equals(item.getPath(), localPath) || TextUtils.equals(item.getPath(), absolutePath)) {
                item.uploadPath = serverUrl;
                return;
            }
        }
    }

    public void addPhotoItem(SelectPhotoItem item) {
        // Silently ignored once the maximum is reached.
        if (mPhotoList.size() < curMaxPhotoCount) {
            mPhotoList.add(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Items beyond the maximum are dropped.
     */
    public void addPhotoItem(List<SelectPhotoItem> items) {
        for (SelectPhotoItem item : items) {
            // Fills only up to the maximum, so a maximum of 9 with 7 held and 4 offered adds the
            // first 2.
            if (mPhotoList.size() >= curMaxPhotoCount) {
                break;
            }
            mPhotoList.add(item);
        }
        notifyDataSetChanged();
    }

    public void itemMove(int from, int to) {
        // Adjacent swaps shift the range so the item lands at to and the others slide one step;
        // [A,B,C] moved from 0 to 2 gives [B,C,A], matching notifyItemMoved.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mPhotoList, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mPhotoList, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
    }

    private boolean hasAddSlot() {
        return mPhotoList.size() < curMaxPhotoCount;
    }

    @Override
    public int getItemCount() {
        // A maximum of 9 with 3 items gives 4 cells, the last being the add cell; with 9 items
        // there are 9 cells.
        return mPhotoList.size() + (hasAddSlot() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the items is the add cell.
        if (position >= mPhotoList.size()) {
            return TYPE_ADD;
        }
        return mPhotoList.get(position).type;
    }

    @NonNull
    @Override
    public SelectPhotoVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All view types share one layout, and onBindViewHolder sets each icon's visibility per
        // type.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo_layout, parent, false);
        return new SelectPhotoVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectPhotoVH holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivPlay.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivSource.setImageResource(R.mipmap.icon_update_img);
            holder.ivSource.setOnClickListener(v -> {
                if (mListener == null) {
                    return;
                }
                if (isVideo) {
                    mListener.onSelectVideoClick();
                } else {
                    // Passes how many items are already held.
                    mListener.onSelectPhotoClick(mPhotoList.size());
                }
            });
            return;
        }
        SelectPhotoItem item = mPhotoList.get(position);
        boolean video = item.type == TYPE_VIDEO;
        holder.ivPlay.setVisibility(video ? View.VISIBLE : View.GONE);
        Glide.with(mContext).load(item.getPath()).centerCrop().into(holder.ivSource);
        holder.ivSource.setOnClickListener(v -> {
            // Read at tap time because moves use notifyItemMoved without rebinding, so the
            // position seen at bind time can be stale.
            int pos = holder.getAdapterPosition();
            if (mListener == null || pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (video) {
                mListener.onNormalVideoClick(pos, item);
            } else {
                mListener.onNormalPhotoClick(pos, item);
            }
        });
        holder.ivDelete.setVisibility(View.VISIBLE);
        holder.ivDelete.setImageResource(R.mipmap.icon_pic_clear);
        holder.ivDelete.setOnClickListener(v -> {
            // Removes the captured item object rather than a position, so a moved item is still
            // the one deleted. A full refresh follows because the add cell may reappear.
            mPhotoList.remove(item);
            notifyDataSetChanged();
        });
    }

    public static class SelectPhotoVH extends RecyclerView.ViewHolder {
        ImageView ivSource, ivDelete, ivPlay;

        public SelectPhotoVH(View itemView) {
            super(itemView);
            ivSource = itemView.findViewById(R.id.item_photo_iv_source);
            ivDelete = itemView.findViewById(R.id.item_photo_iv_delete);
            ivPlay = itemView.findViewById(R.id.item_iv_play_media);
        }
    }

    public static class SelectPhotoItem {
        private String path;
        private int type;
        /**
         * The server URL set by updateItemPath; empty until then.
         */
        private String uploadPath;

        /**
         * isPhoto false makes a video item.
         */
        public static SelectPhotoItem newInstance(String path, boolean isPhoto) {
            SelectPhotoItem item = new SelectPhotoItem();
            item.path = path;
            // The type decides whether the play icon shows and which tap callback fires.
            item.type = isPhoto ? TYPE_PHOTO : TYPE_VIDEO;
            return item;
        }

        public String getPath() {
            return path;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public interface PhotoItemClickListener {
        void onSelectPhotoClick(int curItemPhotoCount);

        void onNormalPhotoClick(int position, SelectPhotoItem item);

        void onNormalVideoClick(int position, SelectPhotoItem item);

        void onSelectVideoClick();
    }
}
