/*
 * Sends a mark change for one note. The constructor takes the note id first and the new mark
 * second, and both become the request's fields.
 */
package com.fendaren.yominote.http.api.supernote;

import com.fendaren.yominote.http.api.BaseApi;

/**
 * 超级笔记标记接口
 * */
public class SuperNoteMarkApi extends BaseApi {

    private final int mark;
    private final long noteId;

    public SuperNoteMarkApi(long noteId, int mark) {
        this.mark = mark;
        this.noteId = noteId;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/super/note/change/mark";
    }
}
