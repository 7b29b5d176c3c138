/*
 * Writes a CacheNoteModel to ObjectBox in one collect call that both starts and completes the put.
 * It then gives the note its store and saves pending changes in the note's dots list. The returned
 * id is assigned to the note's _id before the relation is handled.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CacheNoteModel 的 ObjectBox 游标类，同时写入 dots 关联。
 */
public final class CacheNoteModelCursor extends Cursor<CacheNoteModel> {
    private final static CacheNoteModel_.CacheNoteModelIdGetter idGetter = CacheNoteModel_.idGetter;

    // 各属性的 id
    private final static int bookIdOffset = CacheNoteModel_.bookIdProperty.id;
    private final static int logicBookIdOffset = CacheNoteModel_.logicBookIdProperty.id;
    private final static int imgUrlOffset = CacheNoteModel_.imgUrlProperty.id;
    private final static int pageIndexOffset = CacheNoteModel_.pageIndexProperty.id;

    public CacheNoteModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CacheNoteModel_.INSTANCE, boxStore);
    }

    @Override
    public long getId(CacheNoteModel entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(CacheNoteModel entity) {
        // A null imgUrl is passed with id 0 so no value is written for it, and the three longs
        // always go in.
        int __id2 = entity.imgUrl != null ? imgUrlOffset : 0;

        // 收集字段
        long __id = entity._id = collect313311(cursor, entity._id, 3, __id2, entity.imgUrl, 0, null, 0, null, 0, null, bookIdOffset, entity.bookId, logicBookIdOffset, entity.logicBookId, pageIndexOffset, entity.pageIndex, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // 处理关系
        attachBoxStore(entity);
        // Runs after the note's own put, so the note already has its id when its dots are linked
        // to it. The store attached just above lets the ToMany resolve against this store.
        checkApplyToManyToDb(entity.dots, CacheDotModel.class);  // 写入 dots 关联

        return __id;
    }

    /**
     * Puts the cursor's store on the note's transient field, so it is kept only in memory.
     */
    private void attachBoxStore(CacheNoteModel entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Returned by CacheNoteModel_.getCursorFactory so ObjectBox can create a cursor for each
     * transaction.
     */
    static final class CacheNoteModelCursorFactory implements CursorFactory<CacheNoteModel> {
        @Override
        public Cursor<CacheNoteModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CacheNoteModelCursor(tx, cursor, boxStore);
        }
    }
}
