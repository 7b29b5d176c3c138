/*
 * Describes the CacheDotModel entity to ObjectBox: its class, entity id 1, name, twenty
 * properties, how to read the id, and how to create cursors. Each Property holds its position in
 * __ALL_PROPERTIES and a property id that CacheDotModelCursor uses when writing. Static fields
 * initialize top to bottom, so INSTANCE must exist before the properties that store it.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * CacheDotModel_: CacheDotModel 的 ObjectBox 实体描述类
 */
public final class CacheDotModel_ implements EntityInfo<CacheDotModel> {

    // Identity
    public static final Class<CacheDotModel> entityClass = CacheDotModel.class;
    public static final CursorFactory<CacheDotModel> cursorFactory = new CacheDotModelCursor.CacheDotModelCursorFactory();
    static final CacheDotModelIdGetter idGetter = new CacheDotModelIdGetter();  // Id 获取器（静态）
    /**
     * Declared ahead of every Property below, because each one stores this instance, and a later
     * declaration would pass them null.
     */
    public static final CacheDotModel_ INSTANCE = new CacheDotModel_();         // 默认实例（静态）

    /**
     * The two numbers are the ordinal (the position in __ALL_PROPERTIES) and the property id, and
     * here the id is always the ordinal plus one.
     */
    public static final Property<CacheDotModel> penColorProperty = new Property<>(INSTANCE, 0, 1, String.class, "penColor");
    public static final Property<CacheDotModel> penSizeProperty = new Property<>(INSTANCE, 1, 2, float.class, "penSize");
    public static final Property<CacheDotModel> logicBookIdProperty = new Property<>(INSTANCE, 2, 3, long.class, "logicBookId");
    public static final Property<CacheDotModel> linewidthProperty = new Property<>(INSTANCE, 3, 4, String.class, "linewidth");
    public static final Property<CacheDotModel> xProperty = new Property<>(INSTANCE, 4, 5, int.class, "x");
    public static final Property<CacheDotModel> yProperty = new Property<>(INSTANCE, 5, 6, int.class, "y");
    public static final Property<CacheDotModel> fxProperty = new Property<>(INSTANCE, 6, 7, int.class, "fx");
    public static final Property<CacheDotModel> fyProperty = new Property<>(INSTANCE, 7, 8, int.class, "fy");
    public static final Property<CacheDotModel> counterProperty = new Property<>(INSTANCE, 8, 9, int.class, "counter");
    public static final Property<CacheDotModel> sectionIDProperty = new Property<>(INSTANCE, 9, 10, int.class, "sectionID");
    public static final Property<CacheDotModel> ownerIDProperty = new Property<>(INSTANCE, 10, 11, int.class, "ownerID");
    public static final Property<CacheDotModel> bookIDProperty = new Property<>(INSTANCE, 11, 12, int.class, "bookID");
    public static final Property<CacheDotModel> pageIDProperty = new Property<>(INSTANCE, 12, 13, int.class, "pageID");
    public static final Property<CacheDotModel> timelongProperty = new Property<>(INSTANCE, 13, 14, long.class, "timelong");
    public static final Property<CacheDotModel> forceProperty = new Property<>(INSTANCE, 14, 15, int.class, "force");
    public static final Property<CacheDotModel> angleProperty = new Property<>(INSTANCE, 15, 16, int.class, "angle");
    public static final Property<CacheDotModel> typeProperty = new Property<>(INSTANCE, 16, 17, int.class, "type");
    public static final Property<CacheDotModel> abXProperty = new Property<>(INSTANCE, 17, 18, float.class, "ab_x");
    public static final Property<CacheDotModel> abYProperty = new Property<>(INSTANCE, 18, 19, float.class, "ab_y");
    /**
     * The true flag marks _id as the id property, and the last argument names its column. Its
     * ordinal 19 puts it last here, while CacheNoteModel_ puts its id first.
     */
    public static final Property<CacheDotModel> idProperty = new Property<>(INSTANCE, 19, 20, long.class, "_id", true, "_id");

    /**
     * The order matches each property's ordinal, from 0 at penColor to 19 at _id. A new property
     * needs the next ordinal, an entry here, and a slot in CacheDotModelCursor.put.
     */
    public static final Property<CacheDotModel>[] __ALL_PROPERTIES = new Property[]{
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
    /**
     * The same object as idProperty, returned by getIdProperty.
     */
    public static final Property<CacheDotModel> __ID_PROPERTY = idProperty;

    @Override
    public Property<CacheDotModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public int getEntityId() {
        // Entity id 1. CacheNoteModel_ uses 2 and DotModel_ uses 3, and the dots relation in
        // CacheNoteModel_ targets this entity through INSTANCE.
        return 1;
    }

    @Override
    public String getEntityName() {
        return "CacheDotModel";
    }

    @Override
    public Class<CacheDotModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        // The database name is the same as the entity name.
        return "CacheDotModel";
    }

    @Override
    public CursorFactory<CacheDotModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<CacheDotModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<CacheDotModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Reads the public _id field that CacheDotModelCursor.put writes back.
     */
    static final class CacheDotModelIdGetter implements IdGetter<CacheDotModel> {
        @Override
        public long getId(CacheDotModel object) {
            return object._id;
        }
    }
}
