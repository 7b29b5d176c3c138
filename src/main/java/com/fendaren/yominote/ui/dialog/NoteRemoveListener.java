package com.fendaren.yominote.ui.dialog;

/**
 * 笔记移除监听
 */
public interface NoteRemoveListener {

    /**
     * 移除指定笔记
     */
    void removeNote(long noteId);

}
