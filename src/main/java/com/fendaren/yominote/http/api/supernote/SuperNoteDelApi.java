/*
 * Targets the note-delete endpoint, carrying the id passed to the constructor in its noteId field.
 */
package com.fendaren.yominote.http.api.supernote;

import com.fendaren.yominote.http.api.BaseApi;

/**
 * 超级笔记删除
 * */
public class SuperNoteDelApi extends BaseApi {

    private long noteId;

    public SuperNoteDelApi(long id) {
        this.noteId = id;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/super/note/delete";
    }

}
