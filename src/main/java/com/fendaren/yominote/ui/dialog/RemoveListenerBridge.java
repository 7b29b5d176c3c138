/*
 * Forwards removeNote calls to whichever NoteRemoveListener is currently bound, so callers can
 * keep one stable object while the real receiver is bound and later cleared; with nothing bound,
 * calls are dropped.
 */
package com.fendaren.yominote.ui.dialog;

import com.blankj.utilcode.util.LogUtils;

/**
 * 笔记移除监听桥接对象
 */
public class RemoveListenerBridge implements NoteRemoveListener {
    /**
     * 笔记移除监听
     */
    private NoteRemoveListener listener;

    /**
     * 绑定笔记移除监听
     */
    public void bindListener(NoteRemoveListener listener) {
        this.listener = listener;
    }

    /**
     * 清除笔记移除监听
     */
    public void clearListener() {
        LogUtils.i("已经解绑控制器");
        this.listener = null;
    }

    @Override
    public void removeNote(long noteId) {
        if (this.listener != null) {
            this.listener.removeNote(noteId);
        }
    }

}
