/*
 * Carries a folder ID and a type code, posted on the event bus when folder contents change.
 */
package com.fendaren.yominote.ui.file_directory;

/**
 * 文件夹内容变化事件
 * 有文件或文件夹发生变化时使用
 */
public class DirChangeEvent {
    long dirId; //文件夹ID
    int  type;  //0为当前文件夹, 1为选择目标文件夹

    public DirChangeEvent(int type, long dirId) {
        this.type = type;
        this.dirId = dirId;
    }
}
