/*
 * Abstract RecyclerView decoration that reserves space and paints coloured bars on the sides of
 * each item, as described per layout position by the subclass's getItemStyle. getItemOffsets
 * converts each enabled side's dp width to pixels and insets the item by that amount. onDraw walks
 * the attached children, asks for the same style, and draws each enabled side as a filled
 * rectangle just outside the item's margins. A null style falls back to new
 * DividerBuilder().build(). One Paint is reused for every rectangle and recoloured before each
 * draw.
 */
package com.fendaren.yominote.utils.rv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.decoration.DividerSides;
import ui.decoration.DividerBuilder;
import ui.decoration.DimenUtils;

/**
 * RecyclerView的自定义Decoration
 */
public abstract class RvDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared across all draws; only its colour changes between rectangles.
     */
    private Paint paint;
    protected Context context;

    public RvDecoration(Context context){
        this.context=context;
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Called from both getItemOffsets and onDraw for the same position. It must return matching
     * styles there, or the drawn bars will not sit in the space that was reserved. Returning null
     * selects the builder's default.
     */
    public abstract DividerSides getItemStyle(int position);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final DividerSides dividerStyle = getItemStyle(((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition());
        DividerSides dividerSides = dividerStyle == null ? new DividerBuilder().build() : dividerStyle;

        // A disabled side contributes 0, so no gap is reserved on that side even if a width is
        // set.
        int left = dividerSides.getLeft().isEnabled() ? DimenUtils.dpToPxCompat(context, dividerSides.getLeft().getWidth()) : 0;
        int top = dividerSides.getTop().isEnabled() ? DimenUtils.dpToPxCompat(context, dividerSides.getTop().getWidth()) : 0;
        int right = dividerSides.getRight().isEnabled() ? DimenUtils.dpToPxCompat(context, dividerSides.getRight().getWidth()) : 0;
        int bottom = dividerSides.getBottom().isEnabled() ? DimenUtils.dpToPxCompat(context, dividerSides.getBottom().getWidth()) : 0;

        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // Only children currently attached to the RecyclerView are visited, so items off screen
        // are not drawn.
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            DividerSides style = getItemStyle(((RecyclerView.LayoutParams) childView.getLayoutParams()).getViewLayoutPosition());
            if (style == null) {
                style = new DividerBuilder().build();
            }
            if (style.getLeft().isEnabled()) {
                int lineWidth = DimenUtils.dpToPxCompat(context, style.getLeft().getWidth());
                // Start and end offsets go through the same dp-to-pixel conversion as the width
                // before being passed to the draw helpers.
                int offsetStartY = DimenUtils.dpToPxCompat(context, style.getLeft().getStartOffset());
                int offsetEndY = DimenUtils.dpToPxCompat(context, style.getLeft().getEndOffset());

                drawLeftDivider(childView, c, parent, style.getLeft().getColor(), lineWidth, offsetStartY, offsetEndY);
            }

            if (style.getTop().isEnabled()) {
                int lineWidth = DimenUtils.dpToPxCompat(context, style.getTop().getWidth());
                int offsetStartX = DimenUtils.dpToPxCompat(context, style.getTop().getStartOffset());
                int offsetEndX = DimenUtils.dpToPxCompat(context, style.getTop().getEndOffset());

                drawTopDivider(childView, c, parent, style.top.getColor(), lineWidth, offsetStartX, offsetEndX);
            }

            if (style.getRight().isEnabled()) {
                int lineWidth = DimenUtils.dpToPxCompat(context, style.getRight().getWidth());
                int offsetStartY = DimenUtils.dpToPxCompat(context, style.getRight().getStartOffset());
                int offsetEndY = DimenUtils.dpToPxCompat(context, style.getRight().getEndOffset());

                drawRightDivider(childView, c, parent, style.getRight().getColor(), lineWidth, offsetStartY, offsetEndY);
            }

            if (style.getBottom().isEnabled()) {
                int lineWidth = DimenUtils.dpToPxCompat(context, style.getBottom().getWidth());
                int offsetStartX = DimenUtils.dpToPxCompat(context, style.getBottom().getStartOffset());
                int offsetEndX = DimenUtils.dpToPxCompat(context, style.getBottom().getEndOffset());

                drawBottomDivider(childView, c, parent, style.getBottom().getColor(), lineWidth, offsetStartX, offsetEndX);
            }
        }
    }

    /**
     * 上分割线
     */
    private void drawTopDivider(View view, Canvas c, RecyclerView parent, int dividerColor, int dividerWidth, int offsetStartX, int offsetEndX) {
        int startX;
        int endX;
        int startY;
        int endY;

        // An offset of zero or less extends that end past the item by one bar width, so horizontal
        // and vertical bars meet at the corners. A positive offset instead pulls that end inward.
        // Example: width 3, start 0 and end 10 give startX = left - leftMargin - 3 and endX =
        // right + rightMargin - 10.
        if (offsetStartX <= 0) {
            startX = -dividerWidth;
        } else {
            startX = offsetStartX;
        }

        if (offsetEndX <= 0) {
            endX = dividerWidth;
        } else {
            endX = -offsetEndX;
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        startX = view.getLeft() - layoutParams.leftMargin + startX;
        endX = view.getRight() + layoutParams.rightMargin + endX;

        // The bar's bottom edge sits on the outer edge of the top margin and extends upward by its
        // width. That fills the band reserved by the top inset when the two widths match.
        endY = view.getTop() - layoutParams.topMargin;

        // Canvas.drawRect takes left, top, right, bottom, so the order of startY and endY matters.
        startY = endY - dividerWidth;

        paint.setColor(dividerColor);

        c.drawRect(startX, startY, endX, endY, paint);
    }

    /**
     * 左分割线
     */
    private void drawLeftDivider(View view, Canvas c, RecyclerView parent, int dividerColor, int dividerWidth, int offsetStartY, int offsetEndY) {
        int startY;
        int endY;
        int startX;
        int endX;

        // Same end rule as the top bar, applied along the vertical axis.
        if (offsetStartY <= 0) {
            startY = -dividerWidth;
        } else {
            startY = offsetStartY;
        }

        if (offsetEndY <= 0) {
            endY = dividerWidth;
        } else {
            endY = -offsetEndY;
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        startY = view.getTop() - layoutParams.topMargin + startY;
        endY = view.getBottom() + layoutParams.bottomMargin + endY;

        // The right edge of the bar touches the outer edge of the left margin, and the bar grows
        // leftward into the left inset.
        endX = view.getLeft() - layoutParams.leftMargin;

        startX = endX - dividerWidth;

        paint.setColor(dividerColor);

        c.drawRect(startX, startY, endX, endY, paint);
    }

    /**
     * 右分割线
     */
    private void drawRightDivider(View view, Canvas c, RecyclerView parent, int dividerColor, int dividerWidth, int offsetStartY, int offsetEndY) {
        int startY;
        int endY;
        int startX;
        int endX;

        if (offsetStartY <= 0) {
            startY = -dividerWidth;
        } else {
            startY = offsetStartY;
        }

        if (offsetEndY <= 0) {
            endY = dividerWidth;
        } else {
            endY = -offsetEndY;
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        startY = view.getTop() - layoutParams.topMargin + startY;
        endY = view.getBottom() + layoutParams.bottomMargin + endY;

        // The bar starts at the outer edge of the right margin and grows rightward into the right
        // inset.
        startX = view.getRight() + layoutParams.rightMargin;

        endX = startX + dividerWidth;

        paint.setColor(dividerColor);

        c.drawRect(startX, startY, endX, endY, paint);
    }

    /**
     * 下分割线
     */
    private void drawBottomDivider(View view, Canvas c, RecyclerView parent, int dividerColor, int dividerWidth, int offsetStartX, int offsetEndX) {
        int startX;
        int endX;
        int startY;
        int endY;

        if (offsetStartX <= 0) {
            startX = -dividerWidth;
        } else {
            startX = offsetStartX;
        }

        // Zero or less extends the right end by one bar width, while a positive value pulls it in
        // by that many pixels.
        if (offsetEndX <= 0) {
            endX = dividerWidth;
        } else {
            endX = -offsetEndX;
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        startX = view.getLeft() - layoutParams.leftMargin + startX;
        endX = view.getRight() + layoutParams.rightMargin + endX;

        // The bar starts at the outer edge of the bottom margin and grows downward into the bottom
        // inset.
        startY = view.getBottom() + layoutParams.bottomMargin;

        endY = startY + dividerWidth;

        paint.setColor(dividerColor);

        c.drawRect(startX, startY, endX, endY, paint);
    }


}
