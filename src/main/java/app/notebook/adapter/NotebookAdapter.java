/*
 * Lists notebooks in the nb_list_item layout as rows of title and cover image, loading each cover
 * with Glide from its NotebookInfo's coverImg. NotebookInfo is an immutable value of id, cover and
 * name. Its equality and hash cover all three fields and accept null strings.
 */
package app.notebook.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fendaren.yominote.R;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class NotebookAdapter extends BaseQuickAdapter<NotebookAdapter.NotebookInfo, QuickViewHolder> {
    public NotebookAdapter() {
        super();
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, NotebookInfo item) {

        // A null item sets null text and hands Glide a null model rather than skipping the bind.
        holder.setText(R.id.nb_list_item_title, item != null ? item.getName() : null);
        ImageView imageView = holder.getView(R.id.nb_cover);
        // Glide.with(imageView) ties the request to the view's lifecycle, and into() replaces any
        // earlier load on this recycled view.
        Glide.with(imageView).load(item != null ? item.getCoverImg() : null).into(imageView);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.nb_list_item, parent);
    }

    public final static class NotebookInfo {
        private final long id;
        private final String coverImg;
        private final String name;

        public NotebookInfo(long id, String coverImg, String name) {
            this.id = id;
            this.coverImg = coverImg;
            this.name = name;
        }

        public final long getId() {
            return this.id;
        }

        public final String getCoverImg() {
            return this.coverImg;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public String toString() {
            return "NotebookInfo(id=" + this.id + ", coverImg=" + this.coverImg + ", name=" + this.name + ')';
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds the 64-bit id into an int by XOR of its high and low halves. For
            // id 5 the result is 5.
            int result = Long.hashCode(this.id);
            // A null cover or name counts as 0, matching the null-safe checks in equals.
            return ((result * 31 + (this.coverImg == null ? 0 : this.coverImg.hashCode())) * 31 + (this.name == null ? 0 : this.name.hashCode()));
        }

        @Override
        public boolean equals(Object other) {
            if (this == other)
                return true;
            if (!(other instanceof NotebookInfo))
                return false;
            NotebookInfo info = (NotebookInfo) other;
            if (this.id != info.id)
                return false;
            if (!Intrinsics.areEqual(this.coverImg, info.coverImg))
                return false;
            if (!Intrinsics.areEqual(this.name, info.name))
                return false;
            return true;
        }
    }
}
