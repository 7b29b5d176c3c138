/*
 * Request that creates a notebook from a book id and a cover value; both final fields are sent as
 * request parameters, since neither carries HttpIgnore.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

/**
 * 创建笔记本
 */
public class NotebookCreatePost extends BaseApi {
    private final long bookId;
    private final String cover;
    public NotebookCreatePost(long bookId,String cover) {
        this.bookId = bookId;
        this.cover = cover;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notesbook/create";
    }
}
