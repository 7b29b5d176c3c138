/*
 * Entity for a user's notebook: a bookId, a bookIdLogic and logicBookName, a state flag, a cover
 * image URL and an update time kept as text, with _id as the primary key. UserNotebookModelCursor
 * reads the private fields through the getters, so every stored private field has one.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.annotation.Entity;

/**
 * @Description: 个人笔记本
 */
@Entity
public class UserNotebookModel {
    /**
     * 主键id
     */
    public long _id;

    private long bookId;

    /**
     * 逻辑id
     */
    private long bookIdLogic;

    /**
     * 逻辑名称
     */
    private String logicBookName;

    /**
     * state is the only field with a setter. The other private fields are set only through the
     * six-argument constructor.
     */
    private boolean state;

    //笔记本图片url
    private String coverImgUrl;

    //笔记本最后修改时间
    private String updateTime;

    public UserNotebookModel() {

    }

    /**
     * _id is left at 0, so the first put inserts this object and assigns its id.
     */
    public UserNotebookModel(long bookId, long bookIdLogic, String logicBookName, boolean state, String coverImgUrl, String updateTime) {
        this.bookId = bookId;
        this.bookIdLogic = bookIdLogic;
        this.logicBookName = logicBookName;
        this.state = state;
        this.coverImgUrl = coverImgUrl;
        this.updateTime = updateTime;

    }

    public long getBookId() {
        return bookId;
    }

    public long getBookIdLogic() {
        return bookIdLogic;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getLogicBookName() {
        return logicBookName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Builds JSON-like text from _id, bookId, bookIdLogic and state only; the name, cover URL
        // and update time are left out.
        return "{" +
                "\"_id\":" + _id +
                ",\"bookId\":" + bookId +
                ",\"bookIdLogic\":" + bookIdLogic +
                ",\"state\":" + state +
                '}';
    }
}
