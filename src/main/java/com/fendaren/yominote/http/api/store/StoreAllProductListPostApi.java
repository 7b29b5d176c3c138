/*
 * Paged request for the shop product list. page and size carry no @HttpIgnore, and the nested
 * Result returns one page of ProductBean plus a total.
 */
package com.fendaren.yominote.http.api.store;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;
import java.util.List;

public class StoreAllProductListPostApi extends BaseApi {

    private int page;
    private int size;

    public StoreAllProductListPostApi(int page, int size) {
        this.page = page;
        this.size = size;
    }

    @Override
    public String getApi() {
        return"hebccc-cloud-notes/shop/getList";
    }

    /**
     * Result has the same shape as OrdersHistoryPostApi.Result: a list for one page plus a long
     * total kept separately from it.
     */
    public static class Result implements Serializable {

        private List<ProductBean> list;
        private long total;

        public List<ProductBean> getList() {
            return list;
        }

        public long getTotal() {
            return total;
        }
    }
}
