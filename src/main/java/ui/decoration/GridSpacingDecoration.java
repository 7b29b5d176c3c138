/*
 * Computes per-item spacing for a grid. Each side of an item gets half the spacing, so
 * neighbouring items add up to the full gap, while sides on the outer border take dividerWidth or
 * are hidden when it is 0. Span count and orientation are re-read from the GridLayoutManager on
 * every getItemOffsets, and any other manager throws. Row and column come from the raw position,
 * and getItemCount decides which positions form the last row.
 */
package ui.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaren.yominote.utils.rv.RvDecoration;

/**
 * Note: 栅格类Dec
 */
public abstract class GridSpacingDecoration extends RvDecoration {
    /**
     * Starts at 1 so the modulo in getItemStyle has a nonzero divisor before the first
     * getItemOffsets reads the real value.
     */
    private int spanCount;
    private int orientation;
    /**
     * The halves use integer division: a spacing of 5 gives 2 per side, so adjacent items end up 4
     * apart.
     */
    private final int halfHorizontalSpacing;
    private final int halfVerticalSpacing;
    protected abstract int getItemCount();
    private final int dividerWidth;

    private void updateGridInfo(RecyclerView parent) {
        RecyclerView.LayoutManager layout = parent.getLayoutManager();
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layout;
            orientation = gridLayoutManager.getOrientation();
            spanCount = gridLayoutManager.getSpanCount();
        } else {
            throw new RuntimeException("必须是GridLayoutManager");
        }
    }

    public GridSpacingDecoration(Context context,
                                 int spacing,
                                 int dividerWidth) {
        this(context, spacing, spacing, dividerWidth);
    }

    public GridSpacingDecoration(Context context,
                                 int horizontalSpacing,
                                 int verticalSpacing,
                                 int borderWidth) {
        super(context);
        this.spanCount = 1;
        this.halfHorizontalSpacing = horizontalSpacing / 2;
        this.halfVerticalSpacing = verticalSpacing / 2;
        this.dividerWidth = borderWidth;
    }

    /**
     * Its value is passed as the color argument of every spec built in getItemStyle.
     */
    protected int getHeaderCount() {
        return 0;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        updateGridInfo(parent);
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public DividerSides getItemStyle(int position) {
        boolean isFirstColumn = position % spanCount == 0;
        boolean isFirstRow = position + 1 <= spanCount;
        boolean isLastColumn = position % spanCount == spanCount - 1;
        // With 3 spans and 7 items, the last row holds 7 % 3 = 1 item. Position 6 (column 0,
        // nothing after it) is in the last row, while position 5 (column 2) is not. With 6 items
        // the count is 3, and positions 3 to 5 all qualify.
        int lastRowItemsCount = getItemCount() % spanCount == 0 ? spanCount : getItemCount() % spanCount;
        int last = position % spanCount;
        boolean isLastRow = last < lastRowItemsCount && getItemCount() - (position + 1) < spanCount;

        int headerCount = this.getHeaderCount();
        DividerSpec left = new DividerSpec(true, headerCount, (float) halfHorizontalSpacing, 0, 0);
        DividerSpec top = new DividerSpec(true, headerCount, halfVerticalSpacing, 0, 0);
        DividerSpec right = new DividerSpec(true, headerCount, halfHorizontalSpacing, 0, 0);
        DividerSpec bottom = new DividerSpec(true, headerCount, halfVerticalSpacing, 0, 0);

        DividerSides itemStyle = new DividerSides(left, top, right, bottom);
        // Border sides take dividerWidth in place of the half spacing. With spacing 10 and width
        // 0, inner sides get 5 and the first column's left side is hidden.
        if (isFirstColumn) {
            if (dividerWidth != 0) {
                left.setWidth(dividerWidth);
            } else {
                left.setVisible(false);
            }
        }
        if (isFirstRow) {
            if (dividerWidth != 0) {
                top.setWidth(dividerWidth);
            } else {
                top.setVisible(false);
            }
        }
        if (isLastColumn) {
            if (dividerWidth != 0) {
                right.setWidth(dividerWidth);
            } else {
                right.setVisible(false);
            }
        }
        if (isLastRow) {
            if (dividerWidth != 0) {
                bottom.setWidth(dividerWidth);
            } else {
                bottom.setVisible(false);
            }
        }
        return itemStyle;
    }


}
