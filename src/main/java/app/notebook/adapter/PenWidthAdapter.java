/*
 * Shows pen stroke widths from PenAttrCreator.StrokeItem. Each row has an on or off background
 * image and an indicator whose height follows the width. Selection works as in the colour list:
 * items carry the flag, and selectedPosition is picked up when a selected item is bound.
 */
package app.notebook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fendaren.yominote.R;
import com.fendaren.yominote.utils.notebook.PenAttrCreator;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class PenWidthAdapter extends BaseQuickAdapter<PenAttrCreator.StrokeItem, QuickViewHolder> {

    public static final Companion companion = new Companion(null);
    private static final int SIZE_LARGE = 5;
    private static final int SIZE_MEDIUM = 3;
    private static final int SIZE_SMALL = 1;
    private int selectedPosition = -1;

    public PenWidthAdapter() {
        super();
    }

    /**
     * Clears the old item before setting the new one, then rebinds both rows. selectedPosition is
     * updated only when the new row is rebound. Passing the current position returns at once.
     */
    public final void updateSelection(int newPos) {
        int oldPosition = selectedPosition;
        if (oldPosition == newPos) {
            return;
        }
        PenAttrCreator.StrokeItem oldItem = getItem(oldPosition);
        if (oldItem != null) {
            oldItem.setSelected(false);
        }
        PenAttrCreator.StrokeItem newItem = getItem(newPos);
        if (newItem != null) {
            newItem.setSelected(true);
        }
        notifyItemChanged(oldPosition);
        notifyItemChanged(newPos);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder viewHolder, int position, PenAttrCreator.StrokeItem item) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (item == null) return;
        boolean isSelected = item.getSelected();
        // Selected rows use img_pen_caliber_on and all others use img_pen_caliber_off.
        viewHolder.setImageResource(R.id.img_pen_stroke_bg, isSelected ? R.drawable.img_pen_caliber_on : R.drawable.img_pen_caliber_off);
        float strokeWidth = item.getWidth();
        View view = viewHolder.getView(R.id.img_pen_stroke_describe_bg);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Height grows with width only. Width 2 gives 4 at any position, and that product is
        // passed to MathKt.roundToInt.
        layoutParams.height = kotlin.math.MathKt.roundToInt(strokeWidth * 2);
        view.setLayoutParams(layoutParams);
        // Stores the bound row's adapter position; updateSelection reads it on its next call to
        // find the old item.
        if (isSelected) {
            selectedPosition = viewHolder.getBindingAdapterPosition();
        }
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new QuickViewHolder(R.layout.item_pen_attr_stroke, viewGroup);
    }

    /**
     * Has no members of its own; the DefaultConstructorMarker constructor only forwards to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
