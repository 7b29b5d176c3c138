/*
 * Lists templates from TemplateListApi.Result and shows the name, the overview text and a cover
 * image that Glide loads into the row's ImageView.
 */
package app.notebook.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendaren.yominote.R;
import com.bumptech.glide.Glide;
import com.fendaren.yominote.http.api.template.TemplateListApi;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class TemplateAdapter extends BaseQuickAdapter<TemplateListApi.Result, QuickViewHolder> {
    public TemplateAdapter() {
        super();
    }

    @Override
    protected void onBindViewHolder(
            QuickViewHolder viewHolder, int position, TemplateListApi.Result item) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // A null item returns before any view is touched, which leaves the recycled row's old
        // contents in place.
        if (item == null) {
            return;
        }

        viewHolder.setText(R.id.item_title, item.getTemplateName())
                .setText(R.id.item_sub_title, item.getOverview());

        ImageView imgCover = viewHolder.getView(R.id.item_img);
        // Glide ties the request to the ImageView, so when a row is recycled, this load replaces
        // any earlier load aimed at the same view.
        Glide.with(imgCover).load(item.getCoverImg()).into(imgCover);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new QuickViewHolder(R.layout.item_temp_list, viewGroup);
    }
}
