/*
 * Saves text with a title and an overview to the superNote path; all four fields lack HttpIgnore
 * and are sent as request parameters.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

public class Save2SuperNoteApi extends BaseApi {

    private long bookId;
    private String text;

    private String title;

    private String overview;

    public Save2SuperNoteApi(long bookId, String text, String title, String overview) {
        this.bookId = bookId;
        this.text = text;
        this.title = title;
        this.overview = overview;
    }

    /**
     * bookId is not set here, so it keeps the long default of 0, and a request built this way
     * sends a book id of zero.
     */
    public Save2SuperNoteApi(String text, String title, String overview) {
        this.text = text;
        this.title = title;
        this.overview = overview;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/content/save/superNote";
    }
}
