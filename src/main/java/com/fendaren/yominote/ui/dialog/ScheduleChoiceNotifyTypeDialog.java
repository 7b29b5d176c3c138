package com.fendaren.yominote.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.lxj.xpopup.core.CenterPopupView;
import com.fendaren.yominote.R;

import c2.b_2;

import listener.OnNotifyTypeSelectListener;

import java.util.ArrayList;
import java.util.List;

import w1.f_2;

/**
 * Centered list of notify types. A tap reports the position and text to the listener, then calls
 * q().
 */
public final class ScheduleChoiceNotifyTypeDialog extends CenterPopupView {
    /**
     * -1 means nothing is highlighted, and rows keep their layout defaults.
     */
    private int checkPosition;
    private List<String> content;
    private OnNotifyTypeSelectListener selectListener;

    public ScheduleChoiceNotifyTypeDialog(Context context) {
        super(context);
        this.checkPosition = -1;
        // setContent has to be called before F(), because the adapter is given the list that is
        // set at that moment.
        this.content = new ArrayList<>();
    }

    private void onItemClick(NotifyTypeAdapter adapter, int position) {
        OnNotifyTypeSelectListener onNotifyTypeSelectListener = this.selectListener;
        if (onNotifyTypeSelectListener != null) {
            // The listener is optional; q() runs either way.
            onNotifyTypeSelectListener.onSelect(position, adapter.getItem(position));
        }
        this.q();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_choice_notify_type;
    }

    @Override
    protected void F() {
        super.F();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        NotifyTypeAdapter notifyTypeAdapter = new NotifyTypeAdapter(this.content);
        recyclerView.setAdapter(notifyTypeAdapter);
        notifyTypeAdapter.M((quickAdapter, view, position) -> onItemClick(notifyTypeAdapter, position));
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

    private final class NotifyTypeAdapter extends f_2<String, b_2> {
        NotifyTypeAdapter(List<String> list) {
            super(list);
        }

        @Override
        protected void y(b_2 holder, int position, String item) {
            holder.g(R.id.type_name, item);
            // When a position is set, every row is restyled: the chosen row gets a tinted
            // background and purple text, and the others get 0 and grey. Recycled rows therefore
            // never keep an old highlight.
            if (checkPosition != -1) {
                ((ShadowLayout) holder.a(R.id.notify_type_shadow_layout)).setLayoutBackground(checkPosition == position ? Color.parseColor("#1484609E") : 0);
                holder.h(R.id.type_name, Color.parseColor(checkPosition == position ? "#FF84609E" : "#FF666666"));
            }
        }

        @Override
        protected b_2 A(Context context, ViewGroup parent, int viewType) {
            return new b_2(R.layout.item_notify_type, parent);
        }
    }
}
