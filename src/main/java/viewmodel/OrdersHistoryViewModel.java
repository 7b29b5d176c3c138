/*
 * Pages through the order history ten at a time and publishes the accumulated list. loadOrders
 * asks for page 0 on refresh and otherwise for the next page. It appends the reply to the private
 * list, advances pageIndex and posts a copy.
 */
package viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fendaren.yominote.http.api.store.OrdersBean;
import com.fendaren.yominote.http.api.store.OrdersHistoryPostApi;
import com.fendaren.yominote.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.List;

import state.OrdersState;

/**
 * 购买记录：按页加载订单（每页10条），refresh 从第0页重新开始。
 */
public class OrdersHistoryViewModel extends ViewModel {
    private final MutableLiveData<OrdersState> ordersState = new MutableLiveData<>();
    private final List<OrdersBean> orders = new ArrayList<>();
    private int pageIndex = 0;

    public LiveData<OrdersState> getOrdersState() {
        return ordersState;
    }

    /**
     * @param owner 请求所属的生命周期，null 表示不随页面取消
     */
    public void loadOrders(boolean refresh, LifecycleOwner owner) {
        // page is captured before the request, so the reply advances pageIndex from the page that
        // was actually asked for.
        int page = refresh ? 0 : pageIndex;
        EasyHttp.post(owner)
                .api(new OrdersHistoryPostApi(page, 10))
                .request(new OnHttpListener<HttpData<OrdersHistoryPostApi.Result>>() {
                    @Override
                    public void onSucceed(HttpData<OrdersHistoryPostApi.Result> data) {
                        OrdersHistoryPostApi.Result result = data.getResult();
                        // A reply without a list is handled like a failure and shows the fixed
                        // failure text.
                        if (result == null || result.getList() == null) {
                            onFail(new Exception(data.getMessage()));
                            return;
                        }
                        if (refresh) {
                            orders.clear();
                        }
                        orders.addAll(result.getList());
                        pageIndex = page + 1;
                        OrdersState state = new OrdersState();
                        state.success = true;
                        // A copy is posted so observers never see later appends.
                        state.orders = new ArrayList<>(orders);
                        // Example with a total of 23: after pages 0, 1 and 2 return 10, 10 and 3
                        // orders, 23 >= 23 sets noMore.
                        state.noMore = orders.size() >= result.getTotal();
                        ordersState.setValue(state);
                    }

                    @Override
                    public void onFail(Exception e) {
                        OrdersState state = new OrdersState();
                        // Failure leaves orders and pageIndex unchanged, so the same page can be
                        // requested again. The server's message is not shown.
                        state.message = "订单加载失败";
                        ordersState.setValue(state);
                    }
                });
    }
}
