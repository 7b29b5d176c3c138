/*
 * Binds each order to an item_store_orders_history row: the text fields come straight from the
 * bean, and Glide loads the cover into the row's ImageView.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.fendaren.yominote.R;
import com.fendaren.yominote.http.api.store.OrdersBean;

/**
 * 购买记录列表：商品封面、名称、数量、总价和支付状态。
 */
public class OrdersAdapter extends BaseQuickAdapter<OrdersBean, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, OrdersBean item) {
        // A null item returns early, so the recycled row keeps whatever it showed before.
        if (item == null) return;
        holder.setText(R.id.item_product_name, item.getSkuname());
        // Prefixes are plain concatenation, so a num of 3 shows as "x3".
        holder.setText(R.id.item_product_number, "x" + item.getNum());
        holder.setText(R.id.item_product_price, "¥" + item.getSumprice());
        holder.setText(R.id.item_orders_state, item.getStatusDesc());
        ImageView cover = holder.getView(R.id.item_product_img);
        // Glide.with(cover) ties the load to the view, and into() replaces any earlier request on
        // the same recycled view.
        Glide.with(cover).load(item.getSkucover()).into(cover);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_store_orders_history, parent);
    }
}
