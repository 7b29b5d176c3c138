/*
 * Read-only view of one past order: item name, cover, quantity, total, and a numeric status turned
 * into display text.
 */
package com.fendaren.yominote.http.api.store;

import java.io.Serializable;

public class OrdersBean implements Serializable {

    private String id;
    private int num;
    private String skucover;
    private String skuname;
    private long status;

    public String getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public String getSkucover() {
        return skucover;
    }

    public String getSkuname() {
        return skuname;
    }

    public String getStatusDesc() {
        // Status 1 gives "已支付" (paid) and 2 gives "已过期" (expired). Any other value, such as 0 or
        // 3, falls through to "未支付" (unpaid).
        if (status == 1) {
            return "已支付";
        }
        if (status == 2) {
            return "已过期";
        }
        return "未支付";
    }

    public double getSumprice() {
        return sumprice;
    }

    private double sumprice;


}
