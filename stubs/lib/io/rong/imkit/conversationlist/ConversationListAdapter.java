// Stand-in for the IM kit's conversation list adapter (io.rong.imkit.conversationlist.ConversationListAdapter):
// the rows are made and bound by the providers registered in RongConfigCenter.conversationListConfig().
package io.rong.imkit.conversationlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imkit.widget.adapter.ViewHolder;

public class ConversationListAdapter extends RecyclerView.Adapter<ViewHolder> {

    interface OnItemClickListener {
        void onItemClick(View view, ViewHolder holder, int position);
    }

    private final List<BaseUiConversation> mDataList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Shows these items, as the kit does: its own list is cleared, then filled from data (so passing the
     * list getData() returned leaves it empty).
     */
    public void setDataCollection(List<BaseUiConversation> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The adapter's own list; changes to it show after notifyDataSetChanged().
     */
    public List<BaseUiConversation> getData() {
        return mDataList;
    }

    public BaseUiConversation getItem(int position) {
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    private static ProviderManager<BaseUiConversation> providers() {
        return RongConfigCenter.conversationListConfig().getProviderManager();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return providers().getItemViewType(mDataList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = providers().getProvider(viewType).onCreateViewHolder(parent, viewType);
        View row = holder.getConvertView();
        if (row.getLayoutParams() == null) {
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, holder, holder.getBindingAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        providers().getProvider(holder.getItemViewType())
                .bindViewHolder(holder, mDataList.get(position), position, mDataList, null);
    }
}
