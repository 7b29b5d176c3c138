/*
 * Builds an order request for the shop order path from delivery details, quantity, sku id and two
 * amounts. Every field is plain, and none is marked @HttpIgnore.
 */
package com.fendaren.yominote.http.api.store;

import com.fendaren.yominote.http.api.BaseApi;

/**
 * 微信支付下单
 */
public class OrderForWXPostApi extends BaseApi {
    private String consignee;
    private String addess;
    private int num;
    private String phone;
    private long skuid;
    private double sfje;
    private double sumprice;

    /**
     * Mind the parameter order: addess comes before consignee, the reverse of the field order.
     */
    public OrderForWXPostApi(String addess, String consignee, int num, String phone, long skuid, double sfje, double sumprice) {
        this.consignee = consignee;
        this.addess = addess;
        this.num = num;
        this.phone = phone;
        this.skuid = skuid;
        this.sfje = sfje;
        this.sumprice = sumprice;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-shop/order/add";
    }
}
