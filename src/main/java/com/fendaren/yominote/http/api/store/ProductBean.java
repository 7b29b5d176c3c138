/*
 * Holds one shop product. Cover, image arrays, price and name are exposed through getters, while
 * groupid, remark and status have none.
 */
package com.fendaren.yominote.http.api.store;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductBean implements Serializable {
    private String cover;
    private long id;
    private String[] image;
    private double price;
    private String[] remarkImg;
    /**
     * Gson reads the name from either a "shopName" or a "shopname" key, and writes it back as
     * "shopName".
     */
    @SerializedName(value = "shopName", alternate = "shopname")
    private String shopName;
    private long groupid;
    private String remark;
    private int status;

    public String getCover() {
        return cover;
    }

    public long getId() {
        return id;
    }

    public String[] getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public String[] getRemarkImg() {
        return remarkImg;
    }

    public String getShopName() {
        return shopName;
    }


}
