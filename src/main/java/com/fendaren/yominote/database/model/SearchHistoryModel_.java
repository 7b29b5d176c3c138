/*
 * Metadata ObjectBox uses for SearchHistoryModel: the entity class, the cursor factory, the id
 * getter and one Property per stored field. SearchHistoryModelCursor takes the ids of
 * searchContentProperty, businessTypeProperty and dateProperty when it puts an object. The store
 * calls the getters below to find the properties, the id property, the names and the entity id.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class SearchHistoryModel_ implements EntityInfo<SearchHistoryModel> {
    public static final Class<SearchHistoryModel> entityClass = SearchHistoryModel.class;

    public static final CursorFactory<SearchHistoryModel> cursorFactory = new SearchHistoryModelCursor.SearchHistoryModelCursorFactory();
    static final SearchHistoryModelIdGetter idGetter = new SearchHistoryModelIdGetter();

    /**
     * This is created before the Property fields, which all take this instance. Static
     * initializers run top to bottom, so moving it lower would hand them null.
     */
    public static final SearchHistoryModel_ instance = new SearchHistoryModel_();

    /**
     * Only the id property passes true for the id flag, and it also gives _id as its stored name.
     */
    public static final Property<SearchHistoryModel> idProperty = new Property<>(instance, 0, 1, long.class, "_id", true, "_id");

    public static final Property<SearchHistoryModel> searchContentProperty = new Property<>(instance, 1, 2, String.class, "searchContent");

    public static final Property<SearchHistoryModel> businessTypeProperty = new Property<>(instance, 2, 3, int.class, "businessType");

    /**
     * The cursor writes this Date as a long of milliseconds, or leaves it out when it is null.
     */
    public static final Property<SearchHistoryModel> dateProperty = new Property<>(instance, 3, 4, Date.class, "date");

    /**
     * The order matches each property's first constructor argument, 0 through 3.
     */
    public static final Property<SearchHistoryModel>[] allProperties = new Property[]{
            idProperty,
            searchContentProperty,
            businessTypeProperty,
            dateProperty,
    };

    public static final Property<SearchHistoryModel> primaryKey = idProperty;

    @Override
    public Property<SearchHistoryModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<SearchHistoryModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<SearchHistoryModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<SearchHistoryModel> getIdProperty() {
        return idProperty;
    }

    @Override
    public String getEntityName() {
        return "SearchHistoryModel";
    }

    @Override
    public Class<SearchHistoryModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "SearchHistoryModel";
    }

    @Override
    public int getEntityId() {
        return 6;
    }

    static final class SearchHistoryModelIdGetter implements IdGetter<SearchHistoryModel> {
        @Override
        public long getId(SearchHistoryModel object) {
            return object._id;
        }
    }
}
