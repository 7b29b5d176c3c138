/*
 * Contract for one view type: its layout id, a test of whether it handles an item at a position,
 * and full or payload-based binding.
 */
package ui.adapter;

import com.lxj.easyadapter.ViewHolder;

import java.util.List;

public interface ItemViewDelegate<T> {
    public abstract int getItemLayoutId();

    public abstract boolean isForViewType(T item, int position);

    public void convertWithPayloads(final ViewHolder holder, T data, int position, List<? extends Object> payloads);

    public void convert(final ViewHolder holder, T data, int position);
}
