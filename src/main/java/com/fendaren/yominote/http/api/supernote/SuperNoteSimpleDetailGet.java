/*
 * Requests the note overview list for one notebook, given by a boxed bookId that the constructor
 * accepts even when null.
 */
package com.fendaren.yominote.http.api.supernote;

import com.fendaren.yominote.http.api.BaseApi;

public class SuperNoteSimpleDetailGet extends BaseApi {

    private final Long bookId;

    public SuperNoteSimpleDetailGet(Long bookId) {
        this.bookId=bookId;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/super/note/overview/list";
    }


}
