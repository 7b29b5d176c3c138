/*
 * Order-creation request on the notes order path. Its five fields have no constructor, no setters
 * and no @HttpIgnore, so here they keep their default values of null and 0.
 */
package com.fendaren.yominote.http.api.store;

import com.fendaren.yominote.http.api.BaseApi;

/**
 * 创建订单
 */
public class CreateOrdersPostApi extends BaseApi {
    private String consignee;
    private String addess;
    private int num;
    private String phone;
    private long skuid;

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/order/add";
    }
}
