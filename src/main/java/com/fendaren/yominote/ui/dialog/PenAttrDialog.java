/*
 * An abstract shadow popup, as wide as the screen, that lists pen widths and colors in two
 * RecyclerViews. The option lists come from the constructor and are submitted to their adapters
 * when the popup is created. Tapping an item updates that adapter's selection and reports the
 * item's value through onWidthChanged or onColorChanged, which subclasses implement.
 */
package com.fendaren.yominote.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.fendaren.yominote.R;
import com.fendaren.yominote.utils.notebook.PenAttrCreator;

import app.notebook.adapter.PenColorAdapter;
import app.notebook.adapter.PenWidthAdapter;

import java.util.List;

import com.blankj.utilcode.util.ScreenUtils;

import com.chad.library.adapter4.BaseQuickAdapter;

public abstract class PenAttrDialog extends PartShadowPopupView {

    /**
     * The adapters exist for the popup's whole life but are attached to their lists only in
     * onCreate.
     */
    private final PenWidthAdapter widthAdapter = new PenWidthAdapter();
    private final PenColorAdapter colorAdapter = new PenColorAdapter();

    private final List<PenAttrCreator.StrokeItem> widthOptions;
    private final List<PenAttrCreator.ColorItem> colorOptions;

    public PenAttrDialog(@NonNull Context context, List<PenAttrCreator.StrokeItem> widthOptions, List<PenAttrCreator.ColorItem> colorItems) {
        super(context);
        this.widthOptions = widthOptions;
        this.colorOptions = colorItems;
    }

    private void setupColorList() {
        RecyclerView recyclerView = findViewById(R.id.color_list);
        // With no item animator, a selection change redraws rows without a change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(colorAdapter);
        colorAdapter.submitList(colorOptions);
        colorAdapter.setOnItemClickListener(this::onColorSelected);
        // Tapping the color_ref_id child does the same as tapping the whole row, so either target
        // selects the color.
        colorAdapter.addOnItemChildClickListener(R.id.color_ref_id, this::onColorButtonClick);
    }

    private void setupWidthList() {
        RecyclerView recyclerView = findViewById(R.id.width_list);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(widthAdapter);
        widthAdapter.submitList(widthOptions);
        widthAdapter.setOnItemClickListener(this::onWidthSelected);
    }

    /**
     * The adapter's selection is updated before the subclass is told, using the item at the tapped
     * position.
     */
    private void onColorSelected(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        colorAdapter.updateSelection(position);
        onColorChanged(colorAdapter.getItem(position).getColor());
    }

    private void onColorButtonClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        colorAdapter.updateSelection(position);
        onColorChanged(colorAdapter.getItem(position).getColor());
    }

    private void onWidthSelected(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        widthAdapter.updateSelection(position);
        PenAttrCreator.StrokeItem item = widthAdapter.getItem(position);
        onWidthChanged(item.getWidth());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setupColorList();
        setupWidthList();
    }

    /**
     * Subclasses implement these to apply the chosen width or color. They are called on every tap,
     * including a repeat tap on the item already chosen.
     */
    public abstract void onWidthChanged(float width);

    public abstract void onColorChanged(int color);

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pen_attr;
    }

    @Override
    protected int getPopupWidth() {
        // The popup spans the full screen width reported by ScreenUtils.
        return ScreenUtils.getScreenWidth();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        LogUtils.i("属性修改弹窗Dismiss");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("属性修改弹窗destroy");
    }
}
