/*
 * Shows note rows inside a swipe menu layout, each with a title, an update time, a source label,
 * detail text and a collect icon. SwipeItem holds the row data, and its collect flag is its one
 * mutable field. The adapter's single swipeEnabled flag is pushed into each row's SwipeMenuLayout
 * when the row binds.
 */
package app.notebook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fendaren.yominote.R;
import com.fendaren.yominote.view.SwipeMenuLayout;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class SwipeAdapter extends BaseQuickAdapter<SwipeAdapter.SwipeItem, QuickViewHolder> {
    /**
     * Starts as true and is read again on every bind.
     */
    private boolean swipeEnabled = true;

    public SwipeAdapter() {
        super();
    }

    /**
     * Affects only rows bound after the call, because the setter does not notify the adapter. Rows
     * already on screen keep their old setting until they are rebound.
     */
    public final void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder viewHolder, int position, SwipeItem item) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (item == null) {
            return;
        }

        // A from value equal to 1 picks the first fixed label; any other value, null included,
        // picks the second.
        viewHolder.setText(R.id.tv_title2, item.getName())
                .setText(R.id.tv_date2, item.getUpdateTime())
                .setText(R.id.tv_from2, (item.getFrom()) != null && (item.getFrom()).intValue() == 1 ? "来自自建" : "来自分享")
                .setText(R.id.tv_content2, item.getDetail());
        ((SwipeMenuLayout) viewHolder.getView(R.id.item_swipe_menu)).setSwipeEnable(this.swipeEnabled);

        // The icon follows isCollect, so after setCollect the row needs a rebind to show the new
        // state.
        viewHolder.setImageResource(R.id.item_collect_iv, item.isCollect() ? R.drawable.icon_note_collect_on : R.drawable.icon_note_collect);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new QuickViewHolder(R.layout.item_home_note, viewGroup);
    }

    /**
     * Row data in which name, updateTime, from and detail may all be null. Equality covers every
     * field including collect, so after toggling collect the item no longer equals a copy made
     * before the change.
     */
    public static final class SwipeItem {
        private final long id;
        private final String name;
        private final String updateTime;
        private final Integer from;
        private final String detail;
        private boolean collect;

        public SwipeItem(long id, String name, String updateTime, Integer from, String detail, boolean collect) {
            this.id = id;
            this.name = name;
            this.updateTime = updateTime;
            this.from = from;
            this.detail = detail;
            this.collect = collect;
        }

        public final String getDetail() {
            return this.detail;
        }

        public final Integer getFrom() {
            return this.from;
        }

        public final long getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final String getUpdateTime() {
            return this.updateTime;
        }

        public final boolean isCollect() {
            return this.collect;
        }

        public final void setCollect(boolean collect) {
            this.collect = collect;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SwipeItem)) {
                return false;
            }
            SwipeItem swipeItem = (SwipeItem) other;
            if (this.id != swipeItem.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, swipeItem.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.updateTime, swipeItem.updateTime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.from, swipeItem.from)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.detail, swipeItem.detail)) {
                return false;
            }
            return this.collect == swipeItem.collect;
        }

        @Override
        public int hashCode() {
            // A null name, time, source or detail adds 0, and collect adds 1 when true. Example:
            // id 0 with all nulls and collect true stays 0 through each step and ends at 1.
            int hash = Long.hashCode(this.id) * 31;
            String str = this.name;
            int hashCode2 = (hash + (str == null ? 0 : str.hashCode())) * 31;
            String str2 = this.updateTime;
            int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
            Integer num = this.from;
            int hashCode4 = (hashCode3 + (num == null ? 0 : num.hashCode())) * 31;
            String str3 = this.detail;
            int hashCode5 = (hashCode4 + (str3 != null ? str3.hashCode() : 0)) * 31;
            int hashCode6 = this.collect ? 1 : 0;
            int hash2 = hashCode6;
            if (hashCode6 != 0) {
                hash2 = 1;
            }

            return hashCode5 + hash2;
        }

        @Override
        public String toString() {
            return "Bean(id=" + this.id + ", name=" + this.name + ", updateTime=" + this.updateTime + ", from=" + this.from + ", detail=" + this.detail + ", isCollect=" + this.collect + ")";
        }
    }
}
