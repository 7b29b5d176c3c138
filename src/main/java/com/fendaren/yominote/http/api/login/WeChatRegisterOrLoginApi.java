/*
 * Signs in or registers with WeChat profile data via notes/user/wechatLogin. It sends the same
 * five values as WeChatBindApi, in the same order, from the constructor, and Result carries the
 * returned token.
 */
package com.fendaren.yominote.http.api.login;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class WeChatRegisterOrLoginApi extends BaseApi {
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


    public WeChatRegisterOrLoginApi(String headimgurl, String nickname, String openid, String sex, String unionid) {
        this.headimgurl = headimgurl;
        this.nickname = nickname;
        this.openid = openid;
        this.sex = sex;
        this.unionid = unionid;
        doPost(headimgurl, nickname, openid, sex, this, unionid);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/user/wechatLogin";
    }

    /**
     * The fields are package-private and only token has a getter. is_new keeps its snake_case
     * name, matching the key it is read from.
     */
    public static class Result {
        String token;
        String is_new;

        public String getToken() {
            return token;
        }
    }
}
