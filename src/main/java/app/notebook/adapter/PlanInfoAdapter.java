/*
 * Lists plans from PlanInfoData and writes each plan's name and date into the two text views of
 * the item_schedule_detailed_list layout.
 */
package app.notebook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fendaren.yominote.R;
import com.fendaren.yominote.http.api.schedule.PlanInfoData;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class PlanInfoAdapter extends BaseQuickAdapter<PlanInfoData, QuickViewHolder> {
    public PlanInfoAdapter() {
        super();
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder viewHolder, int position, PlanInfoData item) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // A null item returns before any text is set, so the recycled row keeps whatever it showed
        // before.
        if (item == null) return;

        viewHolder.setText(R.id.tv_name, item.getPlanName());
        viewHolder.setText(R.id.tv_date, item.getPlanDate());
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new QuickViewHolder(R.layout.item_schedule_detailed_list, viewGroup);
    }
}
