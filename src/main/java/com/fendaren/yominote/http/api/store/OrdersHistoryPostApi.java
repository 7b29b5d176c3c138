/*
 * Paged request for the order history. page and size are final and set once, and the nested Result
 * pairs one page's OrdersBean list with a total count.
 */
package com.fendaren.yominote.http.api.store;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;
import java.util.List;

/**
 * 历史订单
 */
public class OrdersHistoryPostApi extends BaseApi {

    private final int page;
    private final int size;

    public OrdersHistoryPostApi(int page, int size) {
        this.page = page;
        this.size = size;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/order/getList";
    }

    public static class Result implements Serializable {

        private List<OrdersBean> list;
        /**
         * total is held apart from list, so it can differ from the number of entries in one page.
         */
        private long total;

        public List<OrdersBean> getList() {
            return list;
        }

        public long getTotal() {
            return total;
        }
    }

}
