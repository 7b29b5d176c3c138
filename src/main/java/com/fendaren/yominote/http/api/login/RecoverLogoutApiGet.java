/*
 * Calls the notes/user/logno path through BaseApi with no parameters.
 */
package com.fendaren.yominote.http.api.login;

import com.fendaren.yominote.http.api.BaseApi;

public class RecoverLogoutApiGet extends BaseApi {
    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/user/logno";
    }
}
