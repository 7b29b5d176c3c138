package com.fendaren.yominote.http.api.login;

import com.fendaren.yominote.http.api.BaseApi;

import q3.b_2;

public class WeChatRegisterOrLoginApi extends BaseApi {
    @b_2
    private final String headimgurl;
    @b_2
    private final String nickname;
    @b_2
    private final String openid;
    @b_2
    private final String sex;
    @b_2
    private final String unionid;


    /**
     * Same five fields as WeChatBindApi, sent to the login path instead.
     */
    public WeChatRegisterOrLoginApi(String headimgurl, String nickname, String openid, String sex, String unionid) {
        this.headimgurl = headimgurl;
        this.nickname = nickname;
        this.openid = openid;
        this.sex = sex;
        this.unionid = unionid;
        doPost(headimgurl, nickname, openid, sex, this, unionid);
    }

    @Override
    public String a() {
        return "hebccc-cloud-notes/notes/user/wechatLogin";
    }

    /**
     * Both fields are strings, and is_new keeps the server's key spelling.
     */
    public static class Result {
        String token;
        String is_new;
    }
}
