/*
 * A bottom-sheet action list: a RecyclerView of string rows, with an optional title row, and a
 * separate cancel button, drawn over a blurred copy of the host activity's content. Options set
 * before showing (items, title, colors, cancel text and listener) are kept in fields and applied
 * in onCreate. There a QuickAdapterHelper places the optional TitleAdapter ahead of the
 * ItemAdapter. Tapping an item or cancel dismisses the dialog first, then passes the position and
 * text, or the click, to the stored listener.
 */
package com.fendaren.yominote.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.viewholder.QuickViewHolder;

import com.lxj.xpopup.core.BottomPopupView;
import com.fendaren.yominote.R;

import ui.decoration.EdgeSpacingDecoration;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.BaseSingleItemAdapter;
import com.chad.library.adapter4.QuickAdapterHelper;

public final class CommListIosDialog extends BottomPopupView {

    private String cancelText = "取消";
    /**
     * The list is kept by reference and handed to ItemAdapter in onCreate; setItems replaces it
     * and, once the adapter exists, submits the new list.
     */
    private List<String> items = new ArrayList();

    private ICommItemClickListener itemClickListener;

    private ItemAdapter itemAdapter;
    private TitleAdapter titleAdapter;
    private QuickAdapterHelper helper;

    private RecyclerView recyclerView;
    private TextView cancelView;
    private OnClickListener cancelClickListener;

    private int cancelTextColor = Color.parseColor("#8467a4");
    private int contentTextColor = Color.parseColor("#a481b1");

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_blur_dialog_comm_list_ios;
    }

    public CommListIosDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // The popup's own background blur is turned off; the blur here comes from the two
        // BlurViews set up at the end of onCreate.
        this.popupInfo.hasBlurBg = false;
        this.popupInfo.shadowBgColor = Color.parseColor("#33000000");
        super.init();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        this.cancelView = this.findViewById(R.id.dialog_comm_ios_cancel_btn);
        this.recyclerView = this.findViewById(R.id.dialog_comm_list_rv);
        this.setCancelTextColor(this.cancelTextColor);
        this.setCancelText(this.cancelText);
        this.setCancelClickListener(this.cancelClickListener);
        int entryColor = this.contentTextColor;
        List<String> items = this.items;
        this.itemAdapter = new CommListIosDialog.ItemAdapter(entryColor, items);
        this.helper = (new QuickAdapterHelper.Builder(this.itemAdapter)).build();
        // The title row exists only if setTitle was called before onCreate, and it is added in
        // front of the item rows.
        TitleAdapter title = this.titleAdapter;
        if (title != null) {
            QuickAdapterHelper helper = this.helper;
            TitleAdapter itemAdapter = this.titleAdapter;
            helper.addBeforeAdapter(itemAdapter);
        }

        ItemAdapter entryAdapter = this.itemAdapter;
        if (entryAdapter != null) {
            // The item is looked up and null-checked at click time, and the dialog is dismissed
            // before itemClickListener receives the position and text.
            entryAdapter.setOnItemClickListener((adapter, view, position) -> {
                ItemAdapter current = this.itemAdapter;
                if (current != null) {
                    String item = current.getItem(position);
                    if (item != null) {
                        dismissWith(() -> {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(position, item);
                            }
                        });
                    }
                }
            });
        }

        RecyclerView  recyclerView = this.recyclerView;
        if(recyclerView!=null)
            recyclerView.addItemDecoration(new EdgeSpacingDecoration(getContext(), Color.parseColor("#cccccc"), 0.0F, 2.0F) {
                @Override
                protected int getSpanCount() {
                    CommListIosDialog.ItemAdapter adapter = null;
                    int count = 0;
                    // Returns the total row count, items plus one when a title exists; for example
                    // 3 items with a title give 4, without a title 3, and a missing adapter counts
                    // as 0 items.
                    return (CommListIosDialog.this.titleAdapter != null) ?
                            (count = (adapter = itemAdapter) != null ? adapter.getItemCount() : 0) + 1: (adapter = itemAdapter) != null ? adapter.getItemCount() : 0;
                }
            });

        recyclerView = this.recyclerView;
        if (recyclerView != null) {
            QuickAdapterHelper helper = this.helper;
            // The RecyclerView gets the helper's combined adapter rather than itemAdapter, so the
            // title row is shown as well.
            recyclerView.setAdapter(helper.getAdapter());
        }

        // The layout has two BlurViews, and each is set up the same way through setBlurView.
        View blurView = this.findViewById(R.id.blur_view);
        this.setBlurView((BlurView)blurView);
        blurView = this.findViewById(R.id.blur_view2);
        this.setBlurView((BlurView)blurView);
    }

    /**
     * After onCreate, submitList updates the shown rows; before it, the list is only stored for
     * onCreate to use.
     */
    public final CommListIosDialog setItems(@NonNull List<String> items) {
        this.items = items;
        BaseQuickAdapter<String, QuickViewHolder> adapter = this.itemAdapter;
        if (adapter != null) {
            adapter.submitList(items);
        }

        return this;
    }

    public final CommListIosDialog setCancelText(@NonNull String cancelText) {
        this.cancelText = cancelText;
        TextView cancelView = this.cancelView;
        if (cancelView != null) {
            cancelView.setText(cancelText);
        }

        return this;
    }

    public final CommListIosDialog setItemClickListener(@NonNull CommListIosDialog.ICommItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    /**
     * Unlike most setters here it returns void, so it cannot be chained.
     */
    public final void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        TextView cancelView = this.cancelView;
        if (cancelView != null) {
            cancelView.setTextColor(cancelTextColor);
        }

    }

    /**
     * The color is only stored: ItemAdapter copies it into a final field when built in onCreate,
     * so later calls do not recolor the rows.
     */
    public final void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    /**
     * Must be called before the dialog is created, because onCreate is the only place the title
     * adapter is added to the helper.
     */
    public final CommListIosDialog setTitle(@NonNull String title) {
        this.titleAdapter = new CommListIosDialog.TitleAdapter(title);
        return this;
    }

    /**
     * Blurs the host activity's content view at radius 20, clearing each frame with the window
     * background first.
     */
    private final void setBlurView(BlurView blurView) {
        View decorView = this.getHostWindow().getDecorView();
        ViewGroup rootView = (ViewGroup)decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();
        blurView.setupWith(rootView, new RenderScriptBlur(this.getContext())).setFrameClearDrawable(windowBackground).setBlurRadius(20.0F);
    }

    /**
     * The handler is bound only if cancelView exists, and onCreate calls this again so a listener
     * set earlier is bound then. The lambda reads cancelClickListener after dismissal, so a null
     * listener still dismisses.
     */
    public final CommListIosDialog setCancelClickListener(@Nullable OnClickListener listener) {
        cancelClickListener = listener;
        if (cancelView != null) {
            cancelView.setOnClickListener(v -> dismissWith(() -> {
                if (cancelClickListener != null)
                    cancelClickListener.onClick(v);
            }));
        }
        return this;
    }

    public interface ICommItemClickListener {
        void onItemClick(int position, @NonNull String item);
    }

    /**
     * Binds plain item rows in the shared row layout: shows item_tv with the fixed color and hides
     * title_tv.
     */
    private static final class ItemAdapter extends BaseQuickAdapter<String, QuickViewHolder> {
        private final int textColor;

        @Override
        protected void onBindViewHolder(QuickViewHolder holder, int param, String item) {
            holder.setTextColor(R.id.item_tv, this.textColor);
            holder.setVisible(R.id.item_tv, true);
            holder.setVisible(R.id.title_tv, false);
            holder.setText(R.id.item_tv, item);
        }

        protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            return new QuickViewHolder(R.layout.layout_comm_list_item, parent);
        }

        public ItemAdapter(int textColor, @NonNull List<String> items) {
            super((List)items);
            this.textColor = textColor;
        }
    }

    /**
     * A single-row adapter for the title, using the same row layout as the items but showing
     * title_tv instead of item_tv.
     */
    private static final class TitleAdapter extends BaseSingleItemAdapter<String, QuickViewHolder> {
        public TitleAdapter(@NonNull String item) {
            super(item);
        }

        protected void onBindViewHolder(QuickViewHolder holder, String item) {
            holder.setVisible(R.id.title_tv, true);
            holder.setVisible(R.id.item_tv, false);
            holder.setText(R.id.title_tv, item);
        }

        protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            return new QuickViewHolder(R.layout.layout_comm_list_item, parent);
        }
    }
}
