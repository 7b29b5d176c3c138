// Stand-in for EasyAdapter (com.lxj.easyadapter): a RecyclerView adapter whose item views come from delegates, one per view type.
package com.lxj.easyadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ui.adapter.ItemViewDelegate;
import ui.adapter.ItemViewDelegateManager;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private final List<? extends T> data;
    private final ItemViewDelegateManager<T> delegates = new ItemViewDelegateManager<>();

    public MultiItemTypeAdapter(List<? extends T> data) {
        this.data = data;
    }

    public MultiItemTypeAdapter<T> addItemDelegate(ItemViewDelegate<T> delegate) {
        delegates.addDelegate(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        return delegates.getItemViewType(data.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = delegates.getDelegate(viewType).getItemLayoutId();
        // Holders get no click handling here, whereas EasyAdapter's adapter also passes item
        // clicks to the listener set with setOnItemClickListener.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        delegates.dispatchConvert(holder, data.get(position), position, null);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        delegates.dispatchConvert(holder, data.get(position), position, payloads);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
