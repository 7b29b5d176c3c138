/*
 * Shows pen colour swatches from PenAttrCreator.ColorItem and tracks which one is selected. The
 * selected flag lives on each item. selectedPosition is picked up while binding and lets
 * updateSelection clear the old choice.
 */
package app.notebook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fendaren.yominote.R;
import com.lihang.ShadowLayout;
import com.fendaren.yominote.utils.notebook.PenAttrCreator;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class PenColorAdapter extends BaseQuickAdapter<PenAttrCreator.ColorItem, QuickViewHolder> {

    private int selectedPosition = -1;

    public PenColorAdapter() {
        super();
    }

    /**
     * Marks newPos as selected and the remembered position as unselected, then rebinds both rows.
     * selectedPosition itself changes only when the rebind of the new row runs onBindViewHolder.
     * Passing the current position does nothing.
     */
    public final void updateSelection(int newPos) {
        if (newPos == selectedPosition) return;
        PenAttrCreator.ColorItem colorItem = getItem(newPos);
        if (colorItem != null) colorItem.setSelected(true);
        PenAttrCreator.ColorItem colorItem2 = getItem(selectedPosition);
        if (colorItem2 != null) colorItem2.setSelected(false);
        notifyItemChanged(newPos);
        notifyItemChanged(selectedPosition);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder viewHolder, int position, PenAttrCreator.ColorItem item) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (item == null) return;
        // A selected swatch gets an outline in its own colour; the others get stroke colour 0,
        // which is fully transparent.
        boolean isSelected = item.getSelected();
        ((ShadowLayout) viewHolder.getView(R.id.item_color_check)).setStrokeColor(isSelected ? item.getColor() : 0);
        ((ShadowLayout) viewHolder.getView(R.id.item_color)).setLayoutBackground(item.getColor());
        // Records the row's current adapter position, so a later updateSelection knows which item
        // to clear.
        if (isSelected) {
            selectedPosition = viewHolder.getBindingAdapterPosition();
        }
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new QuickViewHolder(R.layout.item_pen_attr_color, viewGroup);
    }
}
