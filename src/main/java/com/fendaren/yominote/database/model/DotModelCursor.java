/*
 * Writes DotModel objects to ObjectBox by packing the nineteen stored fields, each with its
 * property id from DotModel_, into three chained collect calls, then writes the returned id back.
 * The layout matches CacheDotModelCursor field for field. A change to the dot's fields needs both
 * cursors and both entity descriptions updated together.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * DotModelCursor: DotModel 的 ObjectBox 游标类
 */
public final class DotModelCursor extends Cursor<DotModel> {
    // id 获取器
    private final static DotModel_.DotModelIdGetter idGetter = DotModel_.idGetter;

    // 各属性的 id
    private final static int penColorOffset = DotModel_.penColorProperty.id;
    /**
     * Offsets are property ids, read once when the class loads.
     */
    private final static int penSizeOffset = DotModel_.penSizeProperty.id;
    private final static int logicBookIdOffset = DotModel_.logicBookIdProperty.id;
    private final static int linewidthOffset = DotModel_.linewidthProperty.id;
    private final static int xOffset = DotModel_.xProperty.id;
    private final static int yOffset = DotModel_.yProperty.id;
    private final static int fxOffset = DotModel_.fxProperty.id;
    private final static int fyOffset = DotModel_.fyProperty.id;
    private final static int counterOffset = DotModel_.counterProperty.id;
    private final static int sectionIDOffset = DotModel_.sectionIDProperty.id;
    private final static int ownerIDOffset = DotModel_.ownerIDProperty.id;
    private final static int bookIDOffset = DotModel_.bookIDProperty.id;
    private final static int pageIDOffset = DotModel_.pageIDProperty.id;
    private final static int timelongOffset = DotModel_.timelongProperty.id;
    private final static int forceOffset = DotModel_.forceProperty.id;
    private final static int angleOffset = DotModel_.angleProperty.id;
    private final static int typeOffset = DotModel_.typeProperty.id;
    private final static int abXOffset = DotModel_.abXProperty.id;
    private final static int abYOffset = DotModel_.abYProperty.id;

    public DotModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DotModel_.INSTANCE, boxStore);
    }

    @Override
    public long getId(DotModel entity) {
        return idGetter.getId(entity);
    }


    // 分三次写入点对象的全部字段，返回 _id
    @Override
    public long put(DotModel entity) {
        // A null string is passed with id 0, so that slot writes nothing.
        int __id17 = entity.penColor != null ? penColorOffset : 0;
        int __id18 = entity.linewidth != null ? linewidthOffset : 0;

        // Flag 1 starts the put with id 0, and this call carries both strings, logicBookId,
        // timelong, the four coordinates and penSize.
        collect313311(this.cursor, 0, 1, __id17, entity.penColor, __id18, entity.linewidth,
                0, null, 0, null, logicBookIdOffset, entity.logicBookId,
                timelongOffset, entity.timelong, xOffset, entity.x, yOffset, entity.y,
                fxOffset, entity.fx, fyOffset, entity.fy, penSizeOffset, entity.penSize, 0, 0.0);

        // Flag 0 continues the same put with the seven remaining ints and ab_x.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null,
                0, null, counterOffset, entity.counter,
                sectionIDOffset, entity.sectionID, ownerIDOffset, entity.ownerID, bookIDOffset, entity.bookID,
                pageIDOffset, entity.pageID, forceOffset, entity.force, abXOffset, entity.ab_x, 0, 0.0);

        // Only this call sends _id, with flag 2 to complete the put. ObjectBox assigns a new id
        // when _id is 0 and otherwise overwrites that row.
        long __id = collect313311(this.cursor, entity._id, 2, 0, null, 0, null,
                0, null, 0, null, angleOffset, entity.angle,
                typeOffset, entity.type, 0, 0L, 0, 0,
                0, 0, 0, 0, abYOffset, entity.ab_y, 0, 0.0);

        // Storing the id on the object is what makes the next put of it an update.
        entity._id = __id;
        return __id;
    }

    // 游标工厂
    static final class DotModelCursorFactory implements CursorFactory<DotModel> {

        // 创建游标
        @Override
        public Cursor<DotModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each cursor is bound to the transaction and the native cursor handle that ObjectBox
            // passes in.
            return new DotModelCursor(tx, cursor, boxStore);
        }
    }
}
