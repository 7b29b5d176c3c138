/*
 * Shows a list of ItemBean rows, each with a name, a count and a menu icon, and gives the rows
 * rounded-corner backgrounds so the list reads as one card. BaseQuickAdapter holds the items.
 * onCreateViewHolder inflates item_super_note_book_list, and onBindViewHolder fills it in and
 * picks the background from the row's place in the list.
 */
package app.notebook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fendaren.yominote.R;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class CornerAdapter extends BaseQuickAdapter<CornerAdapter.ItemBean, QuickViewHolder> {

    /**
     * Value holder for one row. equals and hashCode cover all four fields, so two beans with the
     * same id but a different count or source compare unequal.
     */
    public static final class ItemBean {
        private final long id;
        private final String name;
        private final Integer count;
        private final Integer source;

        /**
         * name is null-checked and throws if null; count and source may be null.
         */
        public ItemBean(long id, String name, Integer count, Integer source) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.id = id;
            this.name = name;
            this.count = count;
            this.source = source;
        }

        public final Integer getCount() {
            return count;
        }

        public final long getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final Integer getSource() {
            return source;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ItemBean)) {
                return false;
            }
            ItemBean itemBean = (ItemBean) other;
            if (id != itemBean.id) {
                return false;
            }
            if (!Intrinsics.areEqual(name, itemBean.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(count, itemBean.count)) {
                return false;
            }
            return Intrinsics.areEqual(source, itemBean.source);
        }

        @Override
        public int hashCode() {
            // Uses the usual multiply-by-31 chaining, and a null count or source adds 0. Example:
            // id 1, name "a" and both nulls give ((1*31+97)*31+0)*31+0 = 123008.
            int hash = ((Long.hashCode(id) * 31) + name.hashCode()) * 31;
            Integer num = count;
            int hash2 = (hash + (num == null ? 0 : num.hashCode())) * 31;
            Integer num2 = source;

            return hash2 + (num2 != null ? num2.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Bean(id=" + id + ", name=" + name + ", count=" + count + ", source=" + source + ")";
        }
    }


    public CornerAdapter() {
        super();
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder viewHolder, int position, ItemBean item) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // The menu view is hidden only when source is exactly 0; a null source or any other value
        // keeps it visible.
        viewHolder.setText(R.id.item_super_note_title, item != null ? item.getName() : null)
                .setText(R.id.item_super_note_size, String.valueOf(item != null ? item.getCount() : null))
                .setGone(R.id.item_super_note_menu, item != null && item.getSource() != null && item.getSource().intValue() == 0);

        int decoration;
        int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();

        // The single-item case must be checked first, because with one row position 0 is both
        // first and last and needs the fully rounded drawable. With three rows, position 0 gets
        // the top-rounded shape, 2 gets the bottom-rounded one and 1 falls through to a plain
        // fill.
        if (getItemCount() == 1) {
            decoration = R.drawable.bg_box_radius_20_white;
        } else if (bindingAdapterPosition == getItemCount() - 1) {
            decoration = R.drawable.bg_box_radius_20_bottom_white;
        } else if (bindingAdapterPosition == 0) {
            decoration = R.drawable.bg_box_radius_20_top_white;
        } else {
            // -1 is the ARGB int for opaque white. Returning here skips the drawable assignment
            // below.
            viewHolder.setBackgroundColor(R.id.item_super_note_list_parent, -1);
            return;
        }
        viewHolder.setBackgroundResource(R.id.item_super_note_list_parent, decoration);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new QuickViewHolder(R.layout.item_super_note_book_list, viewGroup);
    }
}
