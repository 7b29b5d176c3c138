/*
 * A centered popup that lists strings. Tapping a row sends its position and text to the select
 * listener and then dismisses the popup. setCheckPosition marks one row to highlight, and the
 * default of -1 leaves every row as its layout draws it. The setters should be called before the
 * popup is created, because onCreate builds the adapter from the content list at that point.
 */
package com.fendaren.yominote.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.lxj.xpopup.core.CenterPopupView;
import com.fendaren.yominote.R;

import com.chad.library.adapter4.viewholder.QuickViewHolder;

import listener.OnNotifyTypeSelectListener;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter4.BaseQuickAdapter;

public final class ScheduleChoiceNotifyTypeDialog extends CenterPopupView {
    /**
     * -1 means no row is checked, and binding then sets no colors at all.
     */
    private int checkPosition;
    private List<String> content;
    private OnNotifyTypeSelectListener selectListener;

    public ScheduleChoiceNotifyTypeDialog(Context context) {
        super(context);
        this.checkPosition = -1;
        // Empty by default, so the adapter gets an empty list if setContent is never called.
        this.content = new ArrayList<>();
    }

    /**
     * The listener, if one is set, is called first; the popup is dismissed whether or not a
     * listener is set.
     */
    private void onItemClick(NotifyTypeAdapter adapter, int position) {
        OnNotifyTypeSelectListener onNotifyTypeSelectListener = this.selectListener;
        if (onNotifyTypeSelectListener != null) {
            onNotifyTypeSelectListener.onSelect(position, adapter.getItem(position));
        }
        this.dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_choice_notify_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // The adapter keeps the list passed here, so a later setContent changes the field but not
        // the rows already shown.
        NotifyTypeAdapter notifyTypeAdapter = new NotifyTypeAdapter(this.content);
        recyclerView.setAdapter(notifyTypeAdapter);
        notifyTypeAdapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(notifyTypeAdapter, position));
    }

    public final void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    public final void setContent(List<String> content) {
        this.content = content;
    }

    public final void setOnSelectListener(OnNotifyTypeSelectListener listener) {
        this.selectListener = listener;
    }

    private final class NotifyTypeAdapter extends BaseQuickAdapter<String, QuickViewHolder> {
        NotifyTypeAdapter(List<String> list) {
            super(list);
        }

        @Override
        protected void onBindViewHolder(QuickViewHolder holder, int position, String item) {
            holder.setText(R.id.type_name, item);
            // Once a row is checked, every bound row gets an explicit background and text color,
            // the checked one its own pair and the others a 0 background. This stops recycled
            // views from keeping an old highlight.
            if (checkPosition != -1) {
                ((ShadowLayout) holder.getView(R.id.notify_type_shadow_layout)).setLayoutBackground(checkPosition == position ? Color.parseColor("#1484609E") : 0);
                holder.setTextColor(R.id.type_name, Color.parseColor(checkPosition == position ? "#FF84609E" : "#FF666666"));
            }
        }

        @Override
        protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            return new QuickViewHolder(R.layout.item_notify_type, parent);
        }
    }
}
