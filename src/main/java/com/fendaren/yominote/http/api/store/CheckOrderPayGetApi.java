/*
 * Looks up an order's payment state. The order number goes into the URL path rather than being
 * sent as a field, and the nested Result carries the reply, of which only tradeState is exposed.
 */
package com.fendaren.yominote.http.api.store;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;

import com.hjq.http.annotation.HttpIgnore;

public class CheckOrderPayGetApi extends BaseApi {

    @HttpIgnore final String outTradeNo;

    public CheckOrderPayGetApi(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    @Override
    public String getApi() {
        // outTradeNo is final and set in the constructor, so the path is fixed for each instance;
        // for "X1" it ends in "/getOrderByDdh/X1".
        return "hebccc-cloud-shop/order/getOrderByDdh/" + outTradeNo;
    }

    public static class Result implements Serializable {

        private String appid;
        private String mchid;
        private String outTradeNo;
        private String transactionId;
        private String tradeType;
        private String tradeState;
        private String tradeStateDesc;
        private String bankType;
        private String attach;
        private String successTime;
        private Object payer;
        private Object amount;
        private Object promotionDetail;

        public String getTradeState() {
            return tradeState;
        }
    }
}
