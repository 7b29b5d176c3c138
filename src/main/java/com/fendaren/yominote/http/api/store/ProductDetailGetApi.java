package com.fendaren.yominote.http.api.store;

import com.fendaren.yominote.http.api.BaseApi;

import q3.b_2;

public class ProductDetailGetApi extends BaseApi {

    @b_2 final long id;

    public ProductDetailGetApi(long id) {
        this.id = id;
    }

    /**
     * id is appended to the path. For example, id 42 gives ".../shop/getOne/42".
     */
    @Override
    public String getUrl() {
        return "hebccc-cloud-notes/shop/getOne/" + id;
    }
}
