/*
 * Binds each DetailedTaskListPost.Result into an nb_task_item row: its title, its expiry time, and
 * a state icon chosen from its finish flag.
 */
package app.notebook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fendaren.yominote.R;
import com.fendaren.yominote.http.api.detailed.DetailedTaskListPost;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class DetailedTaskAdapter extends BaseQuickAdapter<DetailedTaskListPost.Result, QuickViewHolder> {
    public DetailedTaskAdapter() {
        super();
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, DetailedTaskListPost.Result item) {
        holder.setText(R.id.task_title, item != null ? item.getTitle() : null);
        holder.setText(R.id.deadline_tv, item != null ? item.getExpireTime() : null);
        // An isFinish of 0 shows the unselect icon. Any other value shows selected, and so does a
        // null item. Example: isFinish 1 gives R.mipmap.selected.
        holder.setImageResource(R.id.task_state_icon_iv, (item != null && item.getIsFinish() == 0) ? R.mipmap.unselect : R.mipmap.selected);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.nb_task_item, parent);
    }
}
