/*
 * A cached note page holding book ids, a page index, an image address and a to-many list of cached
 * dots saved through CacheNoteModel_.dotsRelation.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

/**
 * 笔记对象，一本笔记记录：
 * 1. 书本ID
 * 2. 页数
 * 3. 图片信息
 * 4. 笔迹
 */
@Entity
public class CacheNoteModel {
    public long _id;

    public long bookId;
    public long logicBookId;
    public long pageIndex;
    public String imgUrl;

    // 对象关联
    public ToMany<CacheDotModel> dots = new ToMany<>(this, CacheNoteModel_.dotsRelation);

    /**
     * Set by CacheNoteModelCursor.put to the cursor's store when the note is written.
     */
    transient BoxStore __boxStore;
}
