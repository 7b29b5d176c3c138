package com.fendaren.yominote.http.api.login;

import com.hjq.http.config.IRequestApi;

/**
 * Implements only IRequestApi, with no fields and no body type of its own.
 */
public class SplashImageApi implements IRequestApi {
    @Override
    public String getApi() {
        return "hebccc-cloud-notes/back/webImg/getOneForApp";
    }
}
