/*
 * Request that uploads pen dot data for a notebook: bookId, dotBookId and the list of dot strings
 * all lack HttpIgnore, so each is sent as a request parameter.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

import java.util.List;

/**
 *  上传点阵信息
 */
public class NotebookAddDotsPost extends BaseApi {
    private final long bookId;
    private final List<String> data;

    private final long dotBookId;

    public NotebookAddDotsPost(long bookId,long dotBookId, List<String> data) {
        this.bookId = bookId;
        this.data = data;
        this.dotBookId = dotBookId;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/content/pen/addNotes";
    }
}
