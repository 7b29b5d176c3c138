/*
 * Binds a WeChat account via notes/user/bindwechat, passing headimgurl, nickname, openid, sex and
 * unionid to doPost from the constructor.
 */
package com.fendaren.yominote.http.api.login;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class WeChatBindApi extends BaseApi {

    @HttpIgnore
    private final String headimgurl;
    @HttpIgnore
    private final String nickname;
    @HttpIgnore
    private final String openid;
    @HttpIgnore
    private final String sex;
    @HttpIgnore
    private final String unionid;

    public WeChatBindApi(String headimgurl, String nickname, String openid, String sex, String unionid) {
        this.headimgurl = headimgurl;
        this.nickname = nickname;
        this.openid = openid;
        this.sex = sex;
        this.unionid = unionid;
        // doPost receives six arguments here, with the instance itself fifth, between sex and
        // unionid.
        doPost(headimgurl, nickname, openid, sex, this, unionid);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/user/bindwechat";
    }
}
