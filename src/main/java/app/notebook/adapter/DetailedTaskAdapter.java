package app.notebook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fendaren.yominote.R;
import com.fendaren.yominote.http.api.detailed.DetailedTaskListPost;

import c2.b_2;
import w1.f_2;

public final class DetailedTaskAdapter extends f_2<DetailedTaskListPost.Result, b_2> {
    public DetailedTaskAdapter() {
        super(null, 1, null);
    }

    @Override
    protected void y(b_2 holder, int position, DetailedTaskListPost.Result item) {
        holder.g(R.id.task_title, item != null ? item.getTitle() : null);
        holder.g(R.id.deadline_tv, item != null ? item.getExpireTime() : null);
        // Only an explicit 0 shows the unselect icon. Any other value, and a null item, show
        // selected.
        holder.f(R.id.task_state_icon_iv, (item != null && item.getIsFinish() == 0) ? R.mipmap.unselect : R.mipmap.selected);
    }

    @Override
    protected b_2 A(Context context, ViewGroup parent, int viewType) {
        return new b_2(R.layout.nb_task_item, parent);
    }
}
