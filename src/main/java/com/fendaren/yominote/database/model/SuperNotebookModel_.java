/*
 * Metadata ObjectBox uses for SuperNotebookModel: the class, the cursor factory, the id getter and
 * a Property for each of the six fields. SuperNotebookModelCursor copies the ids of the five
 * non-id properties into static fields for put, so the ids here decide where each value is
 * written. The store reads the rest through the getters.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SuperNotebookModel_ implements EntityInfo<SuperNotebookModel> {
    public static final Class<SuperNotebookModel> entityClass = SuperNotebookModel.class;

    public static final CursorFactory<SuperNotebookModel> cursorFactory = new SuperNotebookModelCursor.SuperNotebookModelCursorFactory();
    static final SuperNotebookModelIdGetter idGetter = new SuperNotebookModelIdGetter();

    /**
     * This must precede the Property fields. Each of them is built with this instance, and static
     * fields initialize in source order.
     */
    public static final SuperNotebookModel_ instance = new SuperNotebookModel_();

    /**
     * The arguments are: position in allProperties, property id, Java type, field name, an id flag
     * and the stored name. Only this property is marked as the id.
     */
    public static final Property<SuperNotebookModel> idProperty = new Property<>(instance, 0, 1, long.class, "_id", true, "_id");

    public static final Property<SuperNotebookModel> bookIdProperty = new Property<>(instance, 1, 2, long.class, "bookId");

    public static final Property<SuperNotebookModel> nameProperty = new Property<>(instance, 2, 3, String.class, "name");

    public static final Property<SuperNotebookModel> noteNumbProperty = new Property<>(instance, 3, 4, String.class, "noteNumb");

    public static final Property<SuperNotebookModel> sourceProperty = new Property<>(instance, 4, 5, int.class, "source");

    /**
     * This property is declared as boolean here, while the cursor sends its value as 1L or 0L.
     */
    public static final Property<SuperNotebookModel> isHomeShowProperty = new Property<>(instance, 5, 6, boolean.class, "isHomeShow");

    /**
     * The order follows each property's position argument, 0 through 5.
     */
    public static final Property<SuperNotebookModel>[] allProperties = new Property[]{
            idProperty,
            bookIdProperty,
            nameProperty,
            noteNumbProperty,
            sourceProperty,
            isHomeShowProperty
    };

    public static final Property<SuperNotebookModel> primaryKey = idProperty;

    @Override
    public Property<SuperNotebookModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<SuperNotebookModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<SuperNotebookModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<SuperNotebookModel> getIdProperty() {
        return idProperty;
    }

    @Override
    public String getEntityName() {
        return "SuperNotebookModel";
    }

    @Override
    public Class<SuperNotebookModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "SuperNotebookModel";
    }

    @Override
    public int getEntityId() {
        // Fixed entity id the store receives for this type. It differs from the values the other
        // entity classes return.
        return 7;
    }

    static final class SuperNotebookModelIdGetter implements IdGetter<SuperNotebookModel> {
        @Override
        public long getId(SuperNotebookModel object) {
            return object._id;
        }
    }
}
