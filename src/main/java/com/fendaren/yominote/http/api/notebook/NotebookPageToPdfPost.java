/*
 * Request that turns chosen pages of a notebook into a PDF; bookId and the list of page numbers
 * are both sent as request parameters.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

import java.util.List;

public class NotebookPageToPdfPost extends BaseApi {

    private long bookId;

    private List<Integer> pageNums;

    public NotebookPageToPdfPost(long bookId, List<Integer> pageNums) {
        this.bookId = bookId;
        this.pageNums = pageNums;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/pageimg/getPageImgToPdf";
    }
}
