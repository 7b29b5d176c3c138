/*
 * Request that turns images into a PDF; the list field is marked HttpIgnore, so EasyHttp does not
 * send it as a parameter.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

import java.util.List;

import com.hjq.http.annotation.HttpIgnore;

/**
 * 将图片转化成PDF
 */
public class NotebookGeneratePDFPost extends BaseApi {
    @HttpIgnore
    private List<String> list;

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/img/imgToPdf";
    }
}
