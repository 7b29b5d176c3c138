/*
 * Adds a fixed pixel gap to the right of and below every RecyclerView item.
 */
package spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 每个条目右边和下边留出固定间距（px）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and top stay 0, so in a grid the first row and column touch the edges, while gaps
        // appear between and after items.
        outRect.set(0, 0, horizontalSpace, verticalSpace);
    }
}
