/*
 * Lists MacItem entries in the nb_mac_item layout, each shown as one line of name and uppercased
 * address. The adapter has an empty-view slot, and addFooterView puts a clickable nb_add_mac_item
 * view into it. That view is therefore the empty view, and it is shown while the list has no
 * items.
 */
package app.notebook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fendaren.yominote.R;

import java.util.Locale;
import java.util.Objects;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class ClassAdapter extends BaseQuickAdapter<ClassAdapter.MacItem, QuickViewHolder> {
    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.nb_mac_item, parent);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, MacItem item) {
        // Example: name "Desk" and mac "aa:bb" give "Desk - AA:BB". Locale.ROOT keeps the case
        // change independent of the device language. A null item prints "null - null".
        holder.setText(R.id.t_mac_tv, new StringBuilder().append(item != null ? item.getName() : null).append(" - ").append(item != null ? item.getMac().toUpperCase(Locale.ROOT) : null).toString());
    }

    public ClassAdapter() {
        super();
        // Turns on the empty-view slot that addFooterView fills.
        this.setEmptyViewEnable(true);
    }

    public final void addFooterView(View.OnClickListener listener) {
        // The throwaway FrameLayout only supplies layout parameters for inflation. attachToRoot is
        // false, so the view is not added to it.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.nb_add_mac_item, new FrameLayout(getContext()), false);
        inflate.setOnClickListener(listener);
        this.setEmptyView(inflate);
    }

    public final static class MacItem {
        private String name;
        private String mac;

        public MacItem(String name, String mac) {
            this.name = name;
            this.mac = mac;
        }

        public final String getMac() {
            return this.mac;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other)
                return true;
            // Matches exact classes only, and both field checks are null-safe.
            if (other != null && Intrinsics.areEqual(MacItem.class, other.getClass())) {
                MacItem item = (MacItem) other;
                if (Intrinsics.areEqual(this.name, item.name) && Intrinsics.areEqual(this.mac, item.mac))
                    return true;
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(new Object[]{this.name, this.mac});
        }
    }
}
