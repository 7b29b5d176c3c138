/*
 * Calls the notes/user/logoff path through BaseApi with no parameters.
 */
package com.fendaren.yominote.http.api.login;

import com.fendaren.yominote.http.api.BaseApi;

public class UnregisterApiPost extends BaseApi {
    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/user/logoff";
    }
}
