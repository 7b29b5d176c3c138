/*
 * Shows a mixed list of Object items. getItemViewType maps each item to a view type,
 * onCreateViewHolder picks the matching layout, and onBindViewHolder fills that layout after
 * checking the item's class again.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.fendaren.yominote.R;

import java.util.List;

/**
 * 商品详情列表：第一行是价格和名称（HeaderItem），之后每行一张详情图（ImageItem）。
 */
public class ProductDetailAdapter extends BaseQuickAdapter<Object, QuickViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_IMAGE = 1;

    /**
     * Anything that is not a HeaderItem gets TYPE_IMAGE, including objects of other classes, and
     * onBindViewHolder leaves those rows unbound.
     */
    @Override
    protected int getItemViewType(int position, List<?> list) {
        return list.get(position) instanceof HeaderItem ? TYPE_HEADER : TYPE_IMAGE;
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, Object item) {
        if (item instanceof HeaderItem) {
            HeaderItem header = (HeaderItem) item;
            // The price is a double, so 12.5 shows as "¥12.5" and 12 shows as "¥12.0".
            holder.setText(R.id.item_product_price, "¥" + header.price);
            holder.setText(R.id.item_product_name, header.shopName);
        } else if (item instanceof ImageItem) {
            ImageView image = holder.getView(R.id.item_product_detail_img);
            Glide.with(image).load(((ImageItem) item).url).into(image);
        }
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(viewType == TYPE_HEADER ? R.layout.item_product_detail_info : R.layout.item_product_detail_img, parent);
    }

    /**
     * Row model whose final fields are set only in the constructor.
     */
    public static class HeaderItem {
        final double price;
        final String shopName;

        public HeaderItem(double price, String shopName) {
            this.price = price;
            this.shopName = shopName;
        }
    }

    public static class ImageItem {
        final String url;

        public ImageItem(String url) {
            this.url = url;
        }
    }
}
