/*
 * Turns the multi-type adapter into a single-layout one. The constructor registers one delegate
 * that accepts every item, reports the stored layout id and passes binding back to this class.
 * Plain updates reach bindItem, and updates with payloads reach bindItemWithPayloads, which by
 * default does a full bindItem.
 */
package ui.adapter;

import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import java.util.List;

public abstract class BaseDelegateAdapter<T> extends MultiItemTypeAdapter<T> {
    /**
     * The single delegate returns this for every position, so all rows share this layout.
     */
    private int layoutId;

    public BaseDelegateAdapter(List<? extends T> data, int layoutId) {
        super(data);
        this.layoutId = layoutId;
        // Single delegate that accepts every item and forwards binding to this adapter
        addItemDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemLayoutId() {
                return getLayoutId();
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Because it always matches, the adapter has exactly one view type.
                return true;
            }

            @Override
            public void convertWithPayloads(ViewHolder holder, T item, int position, List<? extends Object> payloads) {
                bindItemWithPayloads(holder, item, position, payloads);
            }

            @Override
            public void convert(ViewHolder holder, T item, int position) {
                bindItem(holder, item, position);
            }
        });
    }

    protected final int getLayoutId() {
        return this.layoutId;
    }

    /**
     * Override to apply a partial update from the payloads; the default ignores them and rebinds
     * the whole item.
     */
    protected void bindItemWithPayloads(ViewHolder holder, T item, int position, List<? extends Object> payloads) {
        bindItem(holder, item, position);
    }


    protected abstract void bindItem(ViewHolder holder, T item, int position);
}
