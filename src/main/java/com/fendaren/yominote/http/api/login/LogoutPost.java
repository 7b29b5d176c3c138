/*
 * Logs out through the notes/user/logout path, with no fields or constructor arguments.
 */
package com.fendaren.yominote.http.api.login;

import com.fendaren.yominote.http.api.BaseApi;

public class LogoutPost extends BaseApi {
    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/user/logout";
    }
}
