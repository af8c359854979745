/*
 * Generic RecyclerView adapter. onCreateViewHolder inflates the subclass's getItemRes layout and
 * passes the view to createHolder, and onBindViewHolder forwards to bindHolder. The item count
 * comes from the list held by reference, so a null list shows zero rows.
 */
package com.renvalia.api.ui.main.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalia.api.ui.main.widget.holder.BaseHolder;

import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses give the item layout, build the holder and bind
 * one position.
 */
public abstract class BaseAdapter<H extends BaseHolder, T> extends RecyclerView.Adapter<H> {

    protected Context mContext;
    protected List<T> list;

    public BaseAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Replaces the list; the caller notifies the change.
     */
    public void setList(List<T> list) {
        this.list = list;
    }

    protected abstract int getItemRes();

    protected abstract H createHolder(View itemView);

    protected abstract void bindHolder(H holder, int position);

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so the layout params from the XML apply.
        View itemView = LayoutInflater.from(mContext).inflate(getItemRes(), parent, false);
        return createHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
