package ui.adapter;

import java.util.List;

public interface ItemViewDelegate<T> {
    public abstract int getItemLayoutId();

    public abstract boolean isForViewType(T item, int position);

    /**
     * The manager calls this only when payloads are non-empty, and convert otherwise.
     */
    public void convertWithPayloads(final AdapterViewHolder holder, T data, int position, List<? extends Object> payloads);

    public void convert(final AdapterViewHolder holder, T data, int position);
}
