/*
 * Describes the request for a set of web document links; the fields of Result get Lombok getters.
 */
package com.fendaren.yominote.http.api;

import java.io.Serializable;

import lombok.Getter;

import com.hjq.http.annotation.HttpHeader;

public class AppWebUrlApi extends BaseApi {

    /**
     * Sent as a request header named no_token with the value true.
     */
    @HttpHeader
    public String no_token="true";

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/common/weburl";
    }
    @Getter
    public static class Result implements Serializable{
        //用户说明
        private String  note;
        //隐私协议
        private String privacy;
        //用户服务协议
        private String service;
        //声明
        private String statement;
        //笔记本模板链接
        private String templete;
        //Vip会员开通服务协议
        private String vip;
    }
}
