/*
 * Lets callers change grid span sizes without losing the lookup already installed. applySpanSize
 * wraps the grid manager's current SpanSizeLookup in SpanSizeWrapper, whose getSpanSize calls the
 * supplied function with the manager, that previous lookup and the position. setFullSpanForHolder
 * covers the staggered case by marking one holder's view as full span. Both are reached through
 * the INSTANCE singleton.
 */
package ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.functions.Function3;

/**
 * 主要功能：统一封装StaggeredGridLayoutManager 和 GridLayoutManager
 */
public final class GridLayoutUtils {
    public static final GridLayoutUtils INSTANCE;

    public final void applySpanSize(RecyclerView recyclerView, Function3<? super GridLayoutManager, ? super GridLayoutManager.SpanSizeLookup, ? super Integer, Integer> fn) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only GridLayoutManager is handled; for any other manager, including
        // StaggeredGridLayoutManager, the call does nothing.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager rvLayoutManager = (GridLayoutManager) layoutManager;
            // Captured before it is replaced so the function can fall back to the old sizes;
            // calling applySpanSize twice chains wrappers, and the second one receives the first
            // as its previous lookup.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = rvLayoutManager.getSpanSizeLookup();
            rvLayoutManager.setSpanSizeLookup((GridLayoutManager.SpanSizeLookup) (new SpanSizeWrapper(fn, layoutManager, spanSizeLookup)));
            rvLayoutManager.setSpanCount(rvLayoutManager.getSpanCount());
        }

    }

    public final void setFullSpanForHolder(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Only staggered layout params carry a full-span flag, so holders under other managers are
        // left as they are.
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }

    }

    private GridLayoutUtils() {
    }

    static {
        GridLayoutUtils instance = new GridLayoutUtils();
        INSTANCE = instance;
    }

    // Passes the layout manager and the previous span size lookup to the given function
    public static final class SpanSizeWrapper extends GridLayoutManager.SpanSizeLookup {
        final Function3<GridLayoutManager, GridLayoutManager.SpanSizeLookup, Integer, Integer> function;
        final RecyclerView.LayoutManager layoutManager;
        final GridLayoutManager.SpanSizeLookup spanSizeLookup;

        @Override
        public int getSpanSize(int position) {
            // The function's result is unboxed, so a null return throws a NullPointerException
            // here.
            return ((Number) ((Function3) function).invoke(layoutManager, spanSizeLookup, position)).intValue();
        }

        SpanSizeWrapper(Function3<? super GridLayoutManager, ? super GridLayoutManager.SpanSizeLookup, ? super Integer, Integer> function,
                        final RecyclerView.LayoutManager layoutManager, final GridLayoutManager.SpanSizeLookup spanSizeLookup) {
            this.function = (Function3<GridLayoutManager, GridLayoutManager.SpanSizeLookup, Integer, Integer>) function;
            this.layoutManager = layoutManager;
            this.spanSizeLookup = spanSizeLookup;
        }
    }
}
