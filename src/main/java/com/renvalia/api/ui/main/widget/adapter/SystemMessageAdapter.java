/*
 * Binds each SystemMessageModel.Items to a row with title, time, content and an optional jump
 * label, and forwards row taps to a listener. The list is held by reference, so the caller edits
 * it and then notifies the adapter.
 */
package com.renvalia.api.ui.main.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalia.api.R;
import com.renvalia.api.ui.main.model.SystemMessageModel;

import java.util.List;

/**
 * System notices: title, time and content; a notice with a jump also shows its jump text. A tap
 * on a row goes to the listener.
 */
public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.ViewHolder> {

    private final Context mContext;
    private final List<SystemMessageModel.Items> list;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnClickListener listener;

    public SystemMessageAdapter(Context context, List<SystemMessageModel.Items> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_system_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SystemMessageModel.Items items = list.get(position);
        holder.title.setText(items.getTitle());
        // Prefers the formatted time string. When it is null or empty, the raw created_at value is
        // shown as is.
        holder.time.setText(TextUtils.isEmpty(items.getTimeStr()) ? items.getCreated_at() : items.getTimeStr());
        holder.content.setText(items.getCont());
        SystemMessageModel.Items.JumpDTO jump = items.getJump();
        // The jump label is set back to visible explicitly because a recycled holder keeps the
        // visibility of the row it showed before.
        if (jump != null) {
            holder.jump.setVisibility(View.VISIBLE);
            // A jump with an empty or null title falls back to the b2_system_message_jump string
            // resource.
            holder.jump.setText(TextUtils.isEmpty(jump.getJump_title()) ? mContext.getString(R.string.b2_system_message_jump) : jump.getJump_title());
        } else {
            holder.jump.setVisibility(View.GONE);
        }
        // The lambda captures this row's item, so the listener gets the bound item. The listener
        // field is read at tap time, so a later setListener also applies to rows already bound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewClick(items);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnClickListener {
        void onViewClick(SystemMessageModel.Items items);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder, so binding a row does no findViewById.
         */
        TextView title, time, content, jump;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_system_message_title);
            time = itemView.findViewById(R.id.tv_system_message_time);
            content = itemView.findViewById(R.id.tv_system_message_content);
            jump = itemView.findViewById(R.id.tv_system_message_jump);
        }
    }
}
