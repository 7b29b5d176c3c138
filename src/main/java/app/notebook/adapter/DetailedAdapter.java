/*
 * Binds each DetailedListPost.Result into an nb_detailed_item row, showing its name, progress and
 * creation time. Every row uses the same layout and there is a single view type.
 */
package app.notebook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fendaren.yominote.R;
import com.fendaren.yominote.http.api.detailed.DetailedListPost;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class DetailedAdapter extends BaseQuickAdapter<DetailedListPost.Result, QuickViewHolder> {
    public DetailedAdapter() {
        super();
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, DetailedListPost.Result item) {
        // A null item passes null to all three text views instead of leaving them with their old
        // values.
        holder.setText(R.id.task_title, item != null ? item.getName() : null);
        holder.setText(R.id.record_tv, item != null ? item.getProgress() : null);
        holder.setText(R.id.deadline_tv, item != null ? item.getCreateTime() : null);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.nb_detailed_item, parent);
    }
}
