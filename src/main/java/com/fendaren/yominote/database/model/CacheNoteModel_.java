/*
 * Describes CacheNoteModel to ObjectBox as entity id 2 with five properties, and defines the
 * to-many relation from a note to cached dots. The relation reads each note's dots list through
 * its getter and targets CacheDotModel_.INSTANCE, which is what CacheNoteModelCursor uses to save
 * the links. INSTANCE is declared before the properties and the relation that store it.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * CacheNoteModel_: CacheNoteModel 的 ObjectBox 实体描述类
 */
public final class CacheNoteModel_ implements EntityInfo<CacheNoteModel> {

    // Identity
    public static final Class<CacheNoteModel> entityClass = CacheNoteModel.class;
    public static final CursorFactory<CacheNoteModel> cursorFactory = new CacheNoteModelCursor.CacheNoteModelCursorFactory();
    static final CacheNoteModelIdGetter idGetter = new CacheNoteModelIdGetter();
    public static final CacheNoteModel_ INSTANCE = new CacheNoteModel_();

    /**
     * Unlike in the dot descriptions, the id comes first here, with ordinal 0 and property id 1,
     * and the ordinals still follow the array order.
     */
    public static final Property<CacheNoteModel> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");
    public static final Property<CacheNoteModel> bookIdProperty = new Property<>(INSTANCE, 1, 2, long.class, "bookId");
    public static final Property<CacheNoteModel> logicBookIdProperty = new Property<>(INSTANCE, 2, 3, long.class, "logicBookId");
    public static final Property<CacheNoteModel> imgUrlProperty = new Property<>(INSTANCE, 3, 4, String.class, "imgUrl");
    public static final Property<CacheNoteModel> pageIndexProperty = new Property<>(INSTANCE, 4, 5, long.class, "pageIndex");

    public static final Property<CacheNoteModel>[] __ALL_PROPERTIES = new Property[]{
            idProperty,
            bookIdProperty,
            logicBookIdProperty,
            imgUrlProperty,
            pageIndexProperty
    };
    public static final Property<CacheNoteModel> __ID_PROPERTY = idProperty;

    // Relations
    public static final RelationInfo<CacheNoteModel, CacheDotModel> dotsRelation = new RelationInfo<>(INSTANCE, CacheDotModel_.INSTANCE,
            new ToManyGetter<CacheNoteModel, CacheDotModel>() {

                @Override
                public List<CacheDotModel> getToMany(CacheNoteModel entity) {
                    return entity.dots;
                }
            }, 1);

    @Override
    public Property<CacheNoteModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public int getEntityId() {
        // Entity id 2, distinct from CacheDotModel_ (1) and DotModel_ (3).
        return 2;
    }

    @Override
    public String getEntityName() {
        return "CacheNoteModel";
    }

    @Override
    public Class<CacheNoteModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "CacheNoteModel";
    }

    @Override
    public CursorFactory<CacheNoteModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<CacheNoteModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<CacheNoteModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    static final class CacheNoteModelIdGetter implements IdGetter<CacheNoteModel> {
        @Override
        public long getId(CacheNoteModel object) {
            // Reads the _id that CacheNoteModelCursor.put assigns.
            return object._id;
        }
    }
}
