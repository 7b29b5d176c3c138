package app.notebook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fendaren.yominote.R;
import com.fendaren.yominote.http.api.detailed.DetailedListPost;

import c2.b_2;
import w1.f_2;

/**
 * Rows showing name, progress and creation time, using layout nb_detailed_item.
 */
public final class DetailedAdapter extends f_2<DetailedListPost.Result, b_2> {
    public DetailedAdapter() {
        super(null, 1, null);
    }

    @Override
    protected void y(b_2 holder, int position, DetailedListPost.Result item) {
        // A null item passes null for every field instead of skipping the row.
        holder.g(R.id.task_title, item != null ? item.getName() : null);
        holder.g(R.id.record_tv, item != null ? item.getProgress() : null);
        holder.g(R.id.deadline_tv, item != null ? item.getCreateTime() : null);
    }

    @Override
    protected b_2 A(Context context, ViewGroup parent, int viewType) {
        return new b_2(R.layout.nb_detailed_item, parent);
    }
}
