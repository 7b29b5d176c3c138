/*
 * Targets the endpoint that restores a note, holding the note id passed to the constructor as its
 * only field.
 */
package com.fendaren.yominote.http.api.supernote;

import com.fendaren.yominote.http.api.BaseApi;

/**
 * 超级笔记恢复接口
 * */
public class SuperNoteRecoverGetApi extends BaseApi {

    private final long noteId;

    public SuperNoteRecoverGetApi(long noteId) {
        this.noteId = noteId;

    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/super/note/recover";
    }
}
