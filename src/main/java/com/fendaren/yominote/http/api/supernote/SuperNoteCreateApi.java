/*
 * Names the note-creation endpoint; its id field is never assigned here, so it stays 0.
 */
package com.fendaren.yominote.http.api.supernote;

import com.fendaren.yominote.http.api.BaseApi;

/**
 * 创建超级笔记的API
 * */
public class SuperNoteCreateApi extends BaseApi {

    private long id;

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/super/note/create";
    }

}
