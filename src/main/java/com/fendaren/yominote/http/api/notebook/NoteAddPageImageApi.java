package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

import annotation.RequestParam;

/**
 * Unlike the mine requests, this constructor makes no doGet or doPost call.
 */
public class NoteAddPageImageApi extends BaseApi {

    @RequestParam
    private String createBy;

    @RequestParam
    private String createTime;

    @RequestParam
    private String updateBy;

    @RequestParam
    private String updateTime;

    @RequestParam
    private int pageNum;

    private long bookId;

    @RequestParam
    private String imgStr;

    /**
     * Only pageNum, bookId and imgStr are set here, so the four create and update fields keep
     * their null default.
     */
    public NoteAddPageImageApi(int pageNum, long bookId, String imgStr) {
        this.pageNum = pageNum;
        this.bookId = bookId;
        this.imgStr = imgStr;
    }

    @Override
    public String getUrl() {
        return "hebccc-cloud-notes/notes/pageimg/addPageImg";
    }
}
