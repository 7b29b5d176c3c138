/*
 * Request that adds a page image to a notebook at the addPageImg path; NoteEditPageImageApi
 * extends it and reuses the same fields.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class NoteAddPageImageApi extends BaseApi {

    @HttpIgnore
    private String createBy;

    @HttpIgnore
    private String createTime;

    @HttpIgnore
    private String updateBy;

    @HttpIgnore
    private String updateTime;

    @HttpIgnore
    private int pageNum;

    /**
     * The only field here without HttpIgnore, so bookId is the only value EasyHttp turns into a
     * request parameter; pageNum and imgStr are stored but not sent that way.
     */
    private long bookId;

    @HttpIgnore
    private String imgStr;

    public NoteAddPageImageApi(int pageNum, long bookId, String imgStr) {
        this.pageNum = pageNum;
        this.bookId = bookId;
        this.imgStr = imgStr;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/pageimg/addPageImg";
    }
}
