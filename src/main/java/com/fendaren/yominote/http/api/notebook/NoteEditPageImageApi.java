/*
 * Same fields as NoteAddPageImageApi, and the same ones are sent, but the request goes to the
 * editPageImg path instead.
 */
package com.fendaren.yominote.http.api.notebook;

public class NoteEditPageImageApi extends NoteAddPageImageApi {
    public NoteEditPageImageApi(int pageNum, long bookId, String imgStr) {
        super(pageNum, bookId, imgStr);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/pageimg/editPageImg";
    }
}
