/*
 * QuickViewHolder subclass that only forwards a layout resource id and parent to its base
 * constructor.
 */
package app.notebook.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter4.viewholder.QuickViewHolder;

public final class NotebookHolder extends QuickViewHolder {
    public NotebookHolder(int layoutResId, ViewGroup parent) {
        super(layoutResId, parent);
    }
}
