/*
 * Tells ObjectBox how DotModel is stored: entity id 3, the name DotModel, twenty properties with
 * their ordinals and ids, the id getter and the cursor factory. DotModelCursor reads the property
 * ids from here when it writes, and the property list mirrors CacheDotModel_ entry for entry.
 * Static fields initialize top to bottom, so INSTANCE is declared before the properties that store
 * it.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * DotModel_： DotModel 的 ObjectBox 实体描述类
 * 描述 DotModel 的各个字段与持久化属性（Property）的对应关系
 */
public final class DotModel_ implements EntityInfo<DotModel> {

    // Identity
    public static final Class<DotModel> entityClass = DotModel.class;
    public static final CursorFactory<DotModel> cursorFactory = new DotModelCursor.DotModelCursorFactory();
    static final DotModelIdGetter idGetter = new DotModelIdGetter();  // Id 获取器（静态）
    /**
     * Must stay above the properties, since moving it below would hand each Property a null
     * entity.
     */
    public static final DotModel_ INSTANCE = new DotModel_();         // 默认实例（静态）

    // DotModel 属性
    public final static Property<DotModel> penColorProperty = new Property<>(INSTANCE, 0, 1, String.class, "penColor");
    public final static Property<DotModel> penSizeProperty = new Property<>(INSTANCE, 1, 2, float.class, "penSize");
    public final static Property<DotModel> logicBookIdProperty = new Property<>(INSTANCE, 2, 3, long.class, "logicBookId");
    public final static Property<DotModel> linewidthProperty = new Property<>(INSTANCE, 3, 4, String.class, "linewidth");
    public final static Property<DotModel> xProperty = new Property<>(INSTANCE, 4, 5, int.class, "x");
    public final static Property<DotModel> yProperty = new Property<>(INSTANCE, 5, 6, int.class, "y");
    public final static Property<DotModel> fxProperty = new Property<>(INSTANCE, 6, 7, int.class, "fx");
    public final static Property<DotModel> fyProperty = new Property<>(INSTANCE, 7, 8, int.class, "fy");
    public final static Property<DotModel> counterProperty = new Property<>(INSTANCE, 8, 9, int.class, "counter");
    public final static Property<DotModel> sectionIDProperty = new Property<>(INSTANCE, 9, 10, int.class, "sectionID");
    public final static Property<DotModel> ownerIDProperty = new Property<>(INSTANCE, 10, 11, int.class, "ownerID");
    public final static Property<DotModel> bookIDProperty = new Property<>(INSTANCE, 11, 12, int.class, "bookID");
    public final static Property<DotModel> pageIDProperty = new Property<>(INSTANCE, 12, 13, int.class, "pageID");
    public final static Property<DotModel> timelongProperty = new Property<>(INSTANCE, 13, 14, long.class, "timelong");
    public final static Property<DotModel> forceProperty = new Property<>(INSTANCE, 14, 15, int.class, "force");
    public final static Property<DotModel> angleProperty = new Property<>(INSTANCE, 15, 16, int.class, "angle");
    public final static Property<DotModel> typeProperty = new Property<>(INSTANCE, 16, 17, int.class, "type");
    public final static Property<DotModel> abXProperty = new Property<>(INSTANCE, 17, 18, float.class, "ab_x");
    public final static Property<DotModel> abYProperty = new Property<>(INSTANCE, 18, 19, float.class, "ab_y");
    /**
     * The extra true marks _id as the id property, and the last argument names its column.
     */
    public final static Property<DotModel> idProperty = new Property<>(INSTANCE, 19, 20, long.class, "_id", true, "_id");

    /**
     * The array follows the ordinals, so a new property needs the next ordinal, an entry here, and
     * an offset plus a collect slot in DotModelCursor.
     */
    public final static Property<DotModel>[] __ALL_PROPERTIES = new Property[]{
            penColorProperty,
            penSizeProperty,
            logicBookIdProperty,
            linewidthProperty,
            xProperty,
            yProperty,
            fxProperty,
            fyProperty,
            counterProperty,
            sectionIDProperty,
            ownerIDProperty,
            bookIDProperty,
            pageIDProperty,
            timelongProperty,
            forceProperty,
            angleProperty,
            typeProperty,
            abXProperty,
            abYProperty,
            idProperty
    };

    public final static Property<DotModel> __ID_PROPERTY = idProperty;

    @Override
    public Property<DotModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public int getEntityId() {
        // Distinct from CacheDotModel_ (1) and CacheNoteModel_ (2).
        return 3;
    }

    @Override
    public String getEntityName() {
        return "DotModel";
    }

    @Override
    public Class<DotModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        // The database name is the same as the entity name.
        return "DotModel";
    }

    @Override
    public CursorFactory<DotModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<DotModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<DotModel> getIdProperty() {
        return __ID_PROPERTY;
    }


    // 内部类：用于获取 DotModel 对象的 ID
    static final class DotModelIdGetter implements IdGetter<DotModel> {
        @Override
        public long getId(DotModel object) {
            // Reads the _id that DotModelCursor.put writes back.
            return object._id;
        }
    }
}
