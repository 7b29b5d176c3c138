/*
 * Binds ProductBean items into item_store_product cells: the name, the price with a "¥" prefix,
 * and the cover, which Glide loads into the cell's ImageView.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.fendaren.yominote.R;
import com.fendaren.yominote.http.api.store.ProductBean;

/**
 * 商城商品网格：封面、名称和价格。
 */
public class ProductAdapter extends BaseQuickAdapter<ProductBean, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, ProductBean item) {
        // A null item returns early and leaves the recycled cell unchanged.
        if (item == null) return;
        holder.setText(R.id.item_product_name, item.getShopName());
        holder.setText(R.id.item_product_price, "¥" + item.getPrice());
        ImageView cover = holder.getView(R.id.item_product_img);
        // Glide.with(cover) ties the load to the view, so a recycled cell's earlier request is
        // replaced.
        Glide.with(cover).load(item.getCover()).into(cover);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_store_product, parent);
    }
}
