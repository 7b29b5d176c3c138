/*
 * Writes CacheDotModel objects into ObjectBox by packing each field, keyed by its property id,
 * into three chained native collect calls per entity. The ids come from CacheDotModel_, so both
 * files must list the same properties. The nested factory is what CacheDotModel_ hands to
 * ObjectBox to create a cursor inside a transaction.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CacheDotModelCursor: CacheDotModel 的 ObjectBox 游标类
 */
public final class CacheDotModelCursor extends Cursor<CacheDotModel> {
    // id 获取器
    private final static CacheDotModel_.CacheDotModelIdGetter idGetter = CacheDotModel_.idGetter;

    // 各属性的 id
    private final static int penColorOffset = CacheDotModel_.penColorProperty.id;
    /**
     * Each offset is a property id read once when the class loads, not a byte position, and put
     * passes it next to the value.
     */
    private final static int penSizeOffset = CacheDotModel_.penSizeProperty.id;
    private final static int logicBookIdOffset = CacheDotModel_.logicBookIdProperty.id;
    private final static int linewidthOffset = CacheDotModel_.linewidthProperty.id;
    private final static int xOffset = CacheDotModel_.xProperty.id;
    private final static int yOffset = CacheDotModel_.yProperty.id;
    private final static int fxOffset = CacheDotModel_.fxProperty.id;
    private final static int fyOffset = CacheDotModel_.fyProperty.id;
    private final static int counterOffset = CacheDotModel_.counterProperty.id;
    private final static int sectionIDOffset = CacheDotModel_.sectionIDProperty.id;
    private final static int ownerIDOffset = CacheDotModel_.ownerIDProperty.id;
    private final static int bookIDOffset = CacheDotModel_.bookIDProperty.id;
    private final static int pageIDOffset = CacheDotModel_.pageIDProperty.id;
    private final static int timelongOffset = CacheDotModel_.timelongProperty.id;
    private final static int forceOffset = CacheDotModel_.forceProperty.id;
    private final static int angleOffset = CacheDotModel_.angleProperty.id;
    private final static int typeOffset = CacheDotModel_.typeProperty.id;
    private final static int abXOffset = CacheDotModel_.abXProperty.id;
    private final static int abYOffset = CacheDotModel_.abYProperty.id;


    public CacheDotModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CacheDotModel_.INSTANCE, boxStore);
    }

    @Override
    public long getId(CacheDotModel entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(CacheDotModel entity) {
        // A null string is passed with id 0, the same as the unused slots, so no value is written
        // for it.
        int __id17 = entity.penColor != null ? penColorOffset : 0;
        int __id18 = entity.linewidth != null ? linewidthOffset : 0;

        // Flag 1 starts the put with id 0, and this call carries both strings, logicBookId,
        // timelong, the four coordinates and penSize.
        collect313311(this.cursor, 0, 1, __id17, entity.penColor, __id18, entity.linewidth, 0, null, 0, null, logicBookIdOffset, entity.logicBookId, timelongOffset, entity.timelong, xOffset, entity.x, yOffset, entity.y, fxOffset, entity.fx, fyOffset, entity.fy, penSizeOffset, entity.penSize, 0, 0.0);
        // Flag 0 continues the same put with the remaining ints and ab_x, and it must stay between
        // the first and the completing call.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, counterOffset, entity.counter, sectionIDOffset, entity.sectionID, ownerIDOffset, entity.ownerID, bookIDOffset, entity.bookID, pageIDOffset, entity.pageID, forceOffset, entity.force, abXOffset, entity.ab_x, 0, 0.0);
        // Only this call sends the entity's _id, with flag 2 to complete the put, and ObjectBox
        // returns the stored id, which is a new one when _id is 0.
        long __id = collect313311(this.cursor, entity._id, 2, 0, null, 0, null, 0, null, 0, null, angleOffset, entity.angle, typeOffset, entity.type, 0, 0L, 0, 0, 0, 0, 0, 0, abYOffset, entity.ab_y, 0, 0.0);

        // Writing the id back makes a later put of the same object update its row instead of
        // inserting another.
        entity._id = __id;
        return __id;
    }

    /**
     * Returned by CacheDotModel_.getCursorFactory so ObjectBox can build a cursor for each
     * transaction.
     */
    static final class CacheDotModelCursorFactory implements CursorFactory<CacheDotModel> {
        @Override
        public Cursor<CacheDotModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CacheDotModelCursor(tx, cursor, boxStore);
        }
    }
}
