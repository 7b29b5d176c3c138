/*
 * Shows a list of Bean rows in the nb_dir_ac_item layout, each with an optional icon and a title.
 * The list is handed to the constructor. The Class each Bean carries is exposed through getAClass
 * and is not shown in the row.
 */
package app.notebook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fendaren.yominote.R;

import java.util.List;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class BeanAdapter extends BaseQuickAdapter<BeanAdapter.Bean, QuickViewHolder> {
    public BeanAdapter(List<Bean> items) {
        super(items);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, Bean item) {
        // A null item leaves the holder unbound, so a recycled row keeps the icon and title it
        // showed before.
        if (item == null)
            return;
        // An img of -1 means no icon, and the icon view is then cleared.
        if (item.getImg() != -1)
            holder.setImageResource(R.id.icon_iv, item.getImg());
        else
            holder.setImageDrawable(R.id.icon_iv, null);
        holder.setText(R.id.title_tv, item.getTitle());
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.nb_dir_ac_item, parent);
    }

    /**
     * Immutable value that holds an icon resource id (or -1 for none), a title and a Class.
     * Equality and hashing compare all three.
     */
    public final static class Bean {
        private final int img;
        private final String title;
        private final Class<?> aClass;

        public Bean(int img, String title, Class<?> aClass) {
            this.img = img;
            this.title = title;
            this.aClass = aClass;
        }

        public final int getImg() {
            return this.img;
        }

        public final String getTitle() {
            return this.title;
        }

        public final Class<?> getAClass() {
            return this.aClass;
        }

        @Override
        public String toString() {
            return "Bean(img=" + this.img + ", title=" + this.title + ", aClass=" + this.aClass + ')';
        }

        @Override
        public int hashCode() {
            // Example: img 5 gives 5, then 5*31 plus the title hash, then that sum times 31 plus
            // the Class hash. Int overflow simply wraps.
            int result = this.img;
            result = result * 31 + this.title.hashCode();
            return result * 31 + this.aClass.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other)
                return true;
            if (!(other instanceof Bean))
                return false;
            Bean bean = (Bean) other;
            if (this.img != bean.img)
                return false;
            if (!Intrinsics.areEqual(this.title, bean.title))
                return false;
            // Class objects compare by identity, so this matches only the very same Class.
            if (!Intrinsics.areEqual(this.aClass, bean.aClass))
                return false;
            return true;
        }
    }
}
