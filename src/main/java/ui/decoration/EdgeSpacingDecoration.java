/*
 * Styles the first getSpanCount positions as one strip along the layout's orientation. The first
 * item gets an edge on its top or left side and a middle gap after it, the last gets an edge after
 * it, items between get only the gap, and later positions get invisible defaults. Orientation is
 * re-read on every getItemOffsets before the superclass call.
 */
package ui.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaren.yominote.utils.rv.RvDecoration;

/**
 * Note: 外间距装饰类
 */
public abstract class EdgeSpacingDecoration extends RvDecoration {

    /**
     * Stays -1 until the first getItemOffsets; until then getItemStyle takes the horizontal
     * branch, since only VERTICAL is tested.
     */
    private int orientation = -1;
    /**
     * Used only as the color argument of the middle-gap specs; edge specs get color 0.
     */
    private final int spacing;
    private final float edgeSize;
    private final float middleSize;
    protected abstract int getSpanCount();

    private void updateOrientation(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager also passes this check; other managers fall back to
        // getDefaultOrientation.
        if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        } else {
            orientation = getDefaultOrientation();
        }
    }

    public EdgeSpacingDecoration(Context context, int spacing, float edgeSize, float middleSize) {
        super(context);
        this.spacing = spacing;
        this.edgeSize = edgeSize;
        this.middleSize = middleSize;
    }

    protected int getDefaultOrientation() {
        return RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        updateOrientation(parent);
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public DividerSides getItemStyle(int position) {
        if (position >= getSpanCount()) {
            return new DividerBuilder().build();
        }
        DividerBuilder builder = null;
        if (orientation == LinearLayoutManager.VERTICAL) {
            // With a span count of 3 in vertical: position 0 gets the top edge and bottom gap, 1
            // the bottom gap, and 2 the bottom edge. With a span count of 1, position 0 takes this
            // branch and never gets the closing edge.
            if (position == 0) {
                builder = new DividerBuilder().setTop(true, 0, edgeSize, 0, 0).
                        setBottom(true, spacing, middleSize, 0, 0);
            } else if (position == getSpanCount() - 1) {
                builder = new DividerBuilder().setBottom(true, 0, edgeSize, 0, 0);
            } else {
                builder = new DividerBuilder().setBottom(true, spacing, middleSize, 0, 0);
            }
        } else {
            if (position == 0) {
                builder = new DividerBuilder().setLeft(true, 0, edgeSize, 0, 0)
                        .setRight(true, spacing, middleSize, 0, 0);
            } else if (position == getSpanCount() - 1) {
                builder = new DividerBuilder().setRight(true, 0, edgeSize, 0, 0);
            } else {
                builder = new DividerBuilder().setRight(true, spacing, middleSize, 0, 0);
            }
        }
        return builder.build();
    }
}
