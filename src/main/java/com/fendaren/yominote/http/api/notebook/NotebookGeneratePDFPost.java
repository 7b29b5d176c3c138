package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

import java.util.List;

import annotation.RequestParam;

/**
 * 将图片转化成PDF
 */
public class NotebookGeneratePDFPost extends BaseApi {
    /**
     * list holds the images to convert, and no constructor sets it.
     */
    @RequestParam
    private List<String> list;

    @Override
    public String getUrl() {
        return "hebccc-cloud-notes/img/imgToPdf";
    }
}
