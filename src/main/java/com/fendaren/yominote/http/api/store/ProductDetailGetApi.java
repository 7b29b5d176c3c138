/*
 * Fetches one product by id by putting the id into the URL path, so id 7 gives
 * "hebccc-cloud-notes/shop/getOne/7". The field itself is marked @HttpIgnore.
 */
package com.fendaren.yominote.http.api.store;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class ProductDetailGetApi extends BaseApi {

    @HttpIgnore final long id;

    public ProductDetailGetApi(long id) {
        this.id = id;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/shop/getOne/" + id;
    }
}
