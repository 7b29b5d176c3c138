/*
 * Plain holder posted by OrdersHistoryViewModel. On failure only message is set, and orders stays
 * null.
 */
package state;

import com.fendaren.yominote.http.api.store.OrdersBean;

import java.util.List;

/**
 * 订单列表的一次加载结果：成功时 orders 是已加载的全部订单，失败时 message 是提示。
 */
public class OrdersState {
    public boolean success;
    public List<OrdersBean> orders;
    public boolean noMore;
    public String message;
}
