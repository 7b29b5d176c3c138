/*
 * Binds notebook rows for a BaseQuickAdapter list. onCreateViewHolder picks one layout from the
 * DirectionStyle fixed at construction, and onBindViewHolder fills whichever of the cover image,
 * title, time and bind-status label that layout contains. NotebookItem is the immutable row value,
 * and its equals and hashCode cover all six fields. Only in Vertical_Single does binding also
 * depend on the row's place in the list, which picks a divider background for a single, first,
 * last or middle row.
 */
package com.fendaren.yominote.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fendaren.yominote.R;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter4.BaseQuickAdapter;

import com.chad.library.adapter4.viewholder.QuickViewHolder;

public final class NotebookMultipleStyleAdapter extends BaseQuickAdapter<NotebookMultipleStyleAdapter.NotebookItem, QuickViewHolder> {
    /**
     * Set once in the constructor. It selects the layout for every row and turns on the
     * position-based divider logic, so one adapter instance cannot mix styles.
     */
    private final DirectionStyle style ;//方向

    public NotebookMultipleStyleAdapter(DirectionStyle style) {
        this.style = style;
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, NotebookItem item) {
        // A null item returns before any view is touched, so the holder keeps the values from its
        // previous binding.
        if (item == null)return;
        // Each view is fetched with getViewOrNull and skipped when absent, so a layout that lacks
        // one of these ids still binds the rest.
        ImageView iv_logo = holder.getViewOrNull(R.id.iv_logo);

        if(iv_logo!=null)
            Glide.with(iv_logo).load(item.getCoverUrl()).into(iv_logo);

        TextView tv_title = holder.getViewOrNull(R.id.tv_title);
        if(tv_title!=null)
            tv_title.setText(item.getName());

        TextView tv_time = holder.getViewOrNull(R.id.tv_time);
        if(tv_time!=null)
            tv_time.setText(item.getTime());

       TextView tv_type = holder.getViewOrNull(R.id.tv_type);

        if(tv_type!=null){
            // One isBind flag drives both the label drawable and its text: true gives
            // label_textvie3_bk with 已绑定, and false gives label_textvie4_bk with 未绑定.
            tv_type.setBackgroundResource(item.isBind()?R.drawable.label_textvie3_bk:R.drawable.label_textvie4_bk);
            tv_type.setText(item.isBind()? "已绑定" :"未绑定");
        }

        // Cases are checked in this order: a list of one row gets ic_vertical_single; otherwise
        // the last index gets ic_vertical_last, index 0 gets ic_vertical_first, and any other row
        // gets plain white. With 3 rows, index 0 is first, 1 is white and 2 is last. The count
        // test comes first because a lone row is both first and last. Because the result depends
        // on getItemCount, a row bound before items are added or removed keeps its old divider
        // until it is bound again.
        if (style== DirectionStyle.Vertical_Single){
            int index = holder.getBindingAdapterPosition();
            if (getItemCount()==1) {
                View view = holder.getViewOrNull(R.id.btn_divider);
                // A missing divider view ends binding here, but this is the last step, so nothing
                // else is skipped.
                if (view==null)return;
                view.setBackgroundResource(R.drawable.ic_vertical_single);
            }
            else if (index==getItemCount()-1) {
                View view = holder.getViewOrNull(R.id.btn_divider);
                if (view==null)return;
                view.setBackgroundResource(R.drawable.ic_vertical_last);
            }
            else if (index==0){
                View view = holder.getViewOrNull(R.id.btn_divider);
                if (view==null)return;
               view.setBackgroundResource(R.drawable.ic_vertical_first);
            }else {
                View view = holder.getViewOrNull(R.id.btn_divider);
                if (view==null)return;
                view.setBackgroundColor(0xffffffff);
            }
        }
    }
    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
       // viewType is ignored, so every row in one adapter shares the layout chosen by style.
       // Horizontal_Multiple inflates the same horizontal single layout as Horizontal_Single.
       switch (style){
            case Horizontal_Single:
                return new QuickViewHolder(R.layout.item_notebook_horizontal_single,parent);
            case Horizontal_Multiple:
                return new QuickViewHolder(R.layout.item_notebook_horizontal_single,parent);
            case Vertical_Single:
                return new QuickViewHolder(R.layout.item_notebook_vertical_single,parent);
            case Vertical_Multiple:
                return new QuickViewHolder(R.layout.item_notebook_vertical_multiple,parent);
            // Reached only for a DirectionStyle constant not listed above. A null style fails on
            // the switch itself with a NullPointerException.
            default: throw new NoWhenBranchMatchedException();
       }

    }

    /**横向单条,横向多条,纵向单条,纵向多条 **/
    public static enum DirectionStyle {
        Horizontal_Single,Horizontal_Multiple,Vertical_Single, Vertical_Multiple,

    }

    /**
     * Immutable row value. bookId and bookIdLogic are carried along but never displayed by this
     * adapter.
     */
    public static final class NotebookItem {
        private final long bookId; // 笔记id
        private final long bookIdLogic;
        private final String coverUrl; // 封面
        private final String name; // 笔记名
        private final String time; // 创建时间
        private final boolean isBind;  //是否已绑定

        public NotebookItem(long bookId, long bookIdLogic, String coverUrl, String name, String time, boolean isBind) {
            this.bookId = bookId;
            this.bookIdLogic = bookIdLogic;
            this.coverUrl = coverUrl;
            this.name = name;
            this.time = time;
            this.isBind = isBind;
        }

        public final long getBookId() {
            return this.bookId;
        }

        public final long getBookIdLogic() {
            return this.bookIdLogic;
        }

        public final String getCoverUrl() {
            return this.coverUrl;
        }

        public final String getName() {
            return this.name;
        }

        public final String getTime() {
            return this.time;
        }

        /**
         * Value equality over all six fields. Intrinsics.areEqual compares the strings
         * null-safely, so two items that both have a null name still match.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NotebookItem)) {
                return false;
            } else {
                NotebookItem that = (NotebookItem)other;
                if (this.bookId != that.bookId) {
                    return false;
                } else if (this.bookIdLogic != that.bookIdLogic) {
                    return false;
                } else if (!Intrinsics.areEqual(this.coverUrl, that.coverUrl)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.name, that.name)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.time, that.time)) {
                    return false;
                } else {
                    return this.isBind == that.isBind;
                }
            }
        }

        /**
         * @return 获取绑定状态
         */
        public final boolean isBind() {
            return this.isBind;
        }

        /**
         * Combines the same six fields as equals with multiplier 31, using 0 for a null string and
         * 1 or 0 for isBind, so equal items always hash alike.
         */
        public int hashCode() {
            int result = Long.hashCode(this.bookId);

            result = result * 31 + Long.hashCode(this.bookIdLogic);
            result = result * 31 + (this.coverUrl != null ? this.coverUrl.hashCode() : 0);
            result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
            result = result * 31 + (this.time != null ? this.time.hashCode() : 0);
            result = result * 31 + (this.isBind ? 1 : 0);
            return result;
        }

        @NonNull
        public String toString() {
            return "Bean(bookId=" + this.bookId + ", bookIdLogic=" + this.bookIdLogic + ", coverUrl=" + this.coverUrl + ", name=" + this.name + ", time=" + this.time + ", isBind=" + this.isBind + ")";
        }
    }
}
