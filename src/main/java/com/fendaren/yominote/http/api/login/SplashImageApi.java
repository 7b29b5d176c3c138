package com.fendaren.yominote.http.api.login;

import t3.e_2;

/**
 * Implements only e_2, with no fields and no body type of its own.
 */
public class SplashImageApi implements e_2 {
    @Override
    public String a() {
        return "hebccc-cloud-notes/back/webImg/getOneForApp";
    }
}
