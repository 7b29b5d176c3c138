/*
 * Shows a list of plain strings, one per txt_layout row, writing each string into the name_tv text
 * view.
 */
package app.notebook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fendaren.yominote.R;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class StringAdapter extends BaseQuickAdapter<String, QuickViewHolder> {

    public StringAdapter() {
        super();
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, String item) {
        // The string is passed straight through, so a null entry reaches setText as null.
        holder.setText(R.id.name_tv, item);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.txt_layout, parent);
    }
}
